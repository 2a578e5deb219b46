/*
 * Binds a brightness overlay layout: a text, an icon, a progress bar and a content layout under a
 * LinearLayout root. Both inflate overloads pass the tree to bind. bind looks up the children in
 * order and throws with the first missing ID's resource name. The container field is not found by
 * ID; it is the root itself, so getRoot and container return the same view.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class VideoBrightnessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView brightnessText;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView brightnessIcon;

  @NonNull
  public final ProgressBar brightnessProgress;

  @NonNull
  public final LinearLayout contentLayout;

  private VideoBrightnessBinding(@NonNull LinearLayout rootView,
      @NonNull TextView brightnessText, @NonNull LinearLayout container,
      @NonNull ImageView brightnessIcon, @NonNull ProgressBar brightnessProgress,
      @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.brightnessText = brightnessText;
    this.container = container;
    this.brightnessIcon = brightnessIcon;
    this.brightnessProgress = brightnessProgress;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoBrightnessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent supplying layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoBrightnessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by the explicit addView, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.video_brightness, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoBrightnessBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that a break leaves the failing ID in it. For example, a
    // missing brightness_progressbar stops before content is looked up.
    missingId: {
      id = R.id.app_video_brightness;
      TextView brightnessText = ViewBindings.findChildViewById(rootView, id);
      if (brightnessText == null) {
        break missingId;
      }

      // The root layout itself also serves as the container view.
      LinearLayout container = (LinearLayout) rootView;

      // The root cast just above runs before the remaining lookups. A root that is not a
      // LinearLayout therefore throws ClassCastException at that point, not a missing-ID
      // NullPointerException, even if later children are also absent.
      id = R.id.app_video_brightness_icon;
      ImageView brightnessIcon = ViewBindings.findChildViewById(rootView, id);
      if (brightnessIcon == null) {
        break missingId;
      }

      id = R.id.brightness_progressbar;
      ProgressBar brightnessProgress = ViewBindings.findChildViewById(rootView, id);
      if (brightnessProgress == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // rootView is cast a second time here; the result is the same object already held in
      // container.
      return new VideoBrightnessBinding((LinearLayout) rootView, brightnessText, container,
          brightnessIcon, brightnessProgress, contentLayout);
    }
    // Only a break reaches this line; the cast above never leads here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
