/*
 * Binds the floating_entrance layout, a FrameLayout root containing one ImageView. inflate
 * inflates the layout and passes the root to bind. bind requires floating_entrance_anim among the
 * descendants and exposes the root both through getRoot and as floatingEntranceLayout.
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

public final class FloatingEntranceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView floatingEntranceAnim;

  /**
   * Same FrameLayout object as rootView.
   */
  @NonNull
  public final FrameLayout floatingEntranceLayout;

  /**
   * Private; bind passes the root twice, as rootView and as floatingEntranceLayout.
   */
  private FloatingEntranceBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView floatingEntranceAnim, @NonNull FrameLayout floatingEntranceLayout) {
    this.rootView = rootView;
    this.floatingEntranceAnim = floatingEntranceAnim;
    this.floatingEntranceLayout = floatingEntranceLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.floating_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingEntranceBinding bind(@NonNull View rootView) {
    // The required child is looked up; if it is missing its id is reported.
    int id;
    missingId: {
      id = R.id.floating_entrance_anim;
      ImageView floatingEntranceAnim = ViewBindings.findChildViewById(rootView, id);
      if (floatingEntranceAnim == null) {
        break missingId;
      }

      // The root layout is also exposed under its own id.
      FrameLayout floatingEntranceLayout = (FrameLayout) rootView;
      // The root is taken directly rather than searched for, since the descendant lookup does not
      // match the root itself; the cast above requires it to be a FrameLayout.
      return new FloatingEntranceBinding(floatingEntranceLayout, floatingEntranceAnim,
          floatingEntranceLayout);
    }
    // Names the missing anim id in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
