/*
 * Caches the two children of the ac_scale_image layout, a close ImageView and a zoomable
 * PhotoView, under a FrameLayout root so each is looked up once. Both inflate overloads build the
 * tree and pass it to bind, which checks the ids in a fixed order and throws on the first one
 * absent; bind also accepts a view tree inflated elsewhere.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.kk.dict.R;

public final class AcScaleImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final PhotoView scaleImageLarge;

  private AcScaleImageBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnClose,
      @NonNull PhotoView scaleImageLarge) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.scaleImageLarge = scaleImageLarge;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcScaleImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcScaleImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from the parent without
    // adding it; the add below runs only on request, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.ac_scale_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcScaleImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.scale_image_large;
      PhotoView scaleImageLarge = ViewBindings.findChildViewById(rootView, id);
      if (scaleImageLarge == null) {
        break missingId;
      }

      return new AcScaleImageBinding((FrameLayout) rootView, btnClose, scaleImageLarge);
    }
    // id still holds the last id tried, so the message names the first missing view, e.g.
    // btn_close when neither child exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
