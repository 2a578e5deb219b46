/*
 * Binds the float_screen_word_entrance layout, a LinearLayout root with two ImageViews, to typed
 * fields. inflate inflates the layout and passes the root to bind. bind finds floating_entrance,
 * then floating_word_box, and throws naming whichever is found missing first.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class FloatScreenWordEntranceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView floatingEntrance;

  @NonNull
  public final ImageView floatingWordBox;

  /**
   * Private; reachable only from bind once both images are found.
   */
  private FloatScreenWordEntranceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView floatingEntrance, @NonNull ImageView floatingWordBox) {
    this.rootView = rootView;
    this.floatingEntrance = floatingEntrance;
    this.floatingWordBox = floatingWordBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatScreenWordEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatScreenWordEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.float_screen_word_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatScreenWordEntranceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // Checked before floating_word_box, so if both are absent only floating_entrance is
      // reported.
      id = R.id.floating_entrance;
      ImageView floatingEntrance = ViewBindings.findChildViewById(rootView, id);
      if (floatingEntrance == null) {
        break missingId;
      }

      id = R.id.floating_word_box;
      ImageView floatingWordBox = ViewBindings.findChildViewById(rootView, id);
      if (floatingWordBox == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FloatScreenWordEntranceBinding((LinearLayout) rootView, floatingEntrance,
          floatingWordBox);
    }
    // id still holds the failed lookup, which is resolved to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
