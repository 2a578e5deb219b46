/*
 * Binds the moment_main_entrance layout, a FrameLayout root holding one ImageView, to typed
 * fields. inflate builds the tree and passes it to bind, which requires the moment_entrance_anim
 * child and casts the root. A missing child makes bind throw a NullPointerException naming its ID.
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

public final class MomentMainEntranceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView momentEntranceAnim;

  /**
   * The same object as rootView; bind fills both fields from one cast.
   */
  @NonNull
  public final FrameLayout entranceFrame;

  private MomentMainEntranceBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView momentEntranceAnim, @NonNull FrameLayout entranceFrame) {
    this.rootView = rootView;
    this.momentEntranceAnim = momentEntranceAnim;
    this.entranceFrame = entranceFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentMainEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentMainEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching keeps the return value the inflated root, while the
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.moment_main_entrance, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentMainEntranceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only ID lookup; if it returns null, id still holds this ID for the message below.
      id = R.id.moment_entrance_anim;
      ImageView momentEntranceAnim = ViewBindings.findChildViewById(rootView, id);
      if (momentEntranceAnim == null) {
        break missingId;
      }

      // The root is cast, not looked up, and throws ClassCastException if the layout's root is not
      // a FrameLayout.
      FrameLayout entranceFrame = (FrameLayout) rootView;

      return new MomentMainEntranceBinding((FrameLayout) rootView, momentEntranceAnim,
          entranceFrame);
    }
    // getResourceName turns the integer ID into its full resource name and throws
    // Resources.NotFoundException for an unknown ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
