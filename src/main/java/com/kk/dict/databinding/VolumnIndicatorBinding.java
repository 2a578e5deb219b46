/*
 * Binds the volumn_indicator layout, a FrameLayout root holding one required ImageView. bind looks
 * up that image by id and throws with its resource name if it is absent. Otherwise the root is
 * cast and stored twice, as the private root and as the public container field.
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

import com.kk.dict.R;

public final class VolumnIndicatorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView entranceAnimImage;

  @NonNull
  public final FrameLayout container;

  private VolumnIndicatorBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView entranceAnimImage, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.entranceAnimImage = entranceAnimImage;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VolumnIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VolumnIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the inflated root its layout parameters. Attaching happens only through the
    // explicit addView when attachToParent is true.
    View root = inflater.inflate(R.layout.volumn_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VolumnIndicatorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.floating_entrance_anim;
      ImageView entranceAnimImage = ViewBindings.findChildViewById(rootView, id);
      if (entranceAnimImage == null) {
        break missingId;
      }

      // container is the root itself, so no lookup can fail for it. A root that is not a
      // FrameLayout throws ClassCastException here.
      FrameLayout container = (FrameLayout) rootView;

      return new VolumnIndicatorBinding((FrameLayout) rootView, entranceAnimImage, container);
    }
    // floating_entrance_anim is the only lookup that can break to this point, so the message names
    // that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
