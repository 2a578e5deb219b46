/*
 * Binds the sdcard_item layout, a LinearLayout root, to a holder for a choice image and two text
 * views for a path and usage info. Both inflate overloads inflate the layout and pass its root to
 * bind, which can also be called with a root inflated elsewhere. bind looks up the image, the path
 * and the usage view in that order. It throws a NullPointerException naming the first ID that is
 * not found.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class SdcardItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView chooseImage;

  @NonNull
  public final TextView sdcardPath;

  @NonNull
  public final TextView usageInfo;

  private SdcardItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView chooseImage,
      @NonNull TextView sdcardPath, @NonNull TextView usageInfo) {
    this.rootView = rootView;
    this.chooseImage = chooseImage;
    this.sdcardPath = sdcardPath;
    this.usageInfo = usageInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdcardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdcardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root; attaching is manual below and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.sdcard_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdcardItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every lookup sets id first, so after a break id names the view that was missing, for example
    // text_usage_info when only that view is absent.
    missingId: {
      id = R.id.image_choose;
      ImageView chooseImage = ViewBindings.findChildViewById(rootView, id);
      if (chooseImage == null) {
        break missingId;
      }

      id = R.id.text_sdcard_path;
      TextView sdcardPath = ViewBindings.findChildViewById(rootView, id);
      if (sdcardPath == null) {
        break missingId;
      }

      id = R.id.text_usage_info;
      TextView usageInfo = ViewBindings.findChildViewById(rootView, id);
      if (usageInfo == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new SdcardItemBinding((LinearLayout) rootView, chooseImage, sdcardPath, usageInfo);
    }
    // Converts the failing numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
