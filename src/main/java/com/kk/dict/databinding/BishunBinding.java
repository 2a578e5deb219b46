/*
 * Binds the bishun layout, whose LinearLayout root holds a banner FrameLayout, a VideoView and a
 * replay TextView. The inflate overloads build the view tree and pass its root to bind. bind
 * fetches the three children by ID in order and leaves the labelled block at the first one not
 * found; otherwise it stores them with the root in final fields for callers to use.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class BishunBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final VideoView videoBishun;

  @NonNull
  public final TextView videoReplay;

  private BishunBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout bannerContainer,
      @NonNull LinearLayout layout, @NonNull VideoView videoBishun, @NonNull TextView videoReplay) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.layout = layout;
    this.videoBishun = videoBishun;
    this.videoReplay = videoReplay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BishunBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BishunBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.bishun, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BishunBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.bannerContainer;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      // No lookup is made for layout because it is the root itself, so it can never be missing;
      // the root must be a LinearLayout or the cast throws.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.video_bishun;
      VideoView videoBishun = ViewBindings.findChildViewById(rootView, id);
      if (videoBishun == null) {
        break missingId;
      }

      id = R.id.video_replay;
      TextView videoReplay = ViewBindings.findChildViewById(rootView, id);
      if (videoReplay == null) {
        break missingId;
      }

      return new BishunBinding((LinearLayout) rootView, bannerContainer, layout, videoBishun,
          videoReplay);
    }
    // Only the last assigned id reaches this point; for example, a missing video_bishun reports
    // that name, and the bannerContainer already found is dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
