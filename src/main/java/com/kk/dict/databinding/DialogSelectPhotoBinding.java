/*
 * Gives typed access to the three text views of the dialog_select_photo layout, whose root is a
 * LinearLayout. Callers inflate through one of the two inflate overloads or pass an existing tree
 * to bind. Either way, bind checks that all three children exist before the object is built, and
 * the final fields then stay fixed for the instance's lifetime.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class DialogSelectPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView fromAlbum;

  @NonNull
  public final TextView photograph;

  private DialogSelectPhotoBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView fromAlbum, @NonNull TextView photograph) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.fromAlbum = fromAlbum;
    this.photograph = photograph;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_select_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectPhotoBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so when a lookup fails and the block is left, id still
    // names the view that was not found. The lookups search only below the root, and the cast at
    // the end requires the root to be a LinearLayout.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.from_album;
      TextView fromAlbum = ViewBindings.findChildViewById(rootView, id);
      if (fromAlbum == null) {
        break missingId;
      }

      id = R.id.photograph;
      TextView photograph = ViewBindings.findChildViewById(rootView, id);
      if (photograph == null) {
        break missingId;
      }

      return new DialogSelectPhotoBinding((LinearLayout) rootView, cancel, fromAlbum, photograph);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
