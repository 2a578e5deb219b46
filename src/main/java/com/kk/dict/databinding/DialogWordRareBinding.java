/*
 * Binds the dialog_word_rare layout, whose root is a CardView, to three child views: a TextView, a
 * LinearLayout and a second TextView. The inflate overloads inflate the layout and pass its root
 * to bind. bind resolves each child by id and constructs the holder only when all three exist.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class DialogWordRareBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * A TextView, not an ImageView, so any close action must be set as a listener on text rather
   * than on an image.
   */
  @NonNull
  public final TextView btnClose;

  /**
   * A LinearLayout container, so a click listener set on it covers every view inside it.
   */
  @NonNull
  public final LinearLayout btnVipOpen;

  @NonNull
  public final TextView textBigWord;

  private DialogWordRareBinding(@NonNull CardView rootView, @NonNull TextView btnClose,
      @NonNull LinearLayout btnVipOpen, @NonNull TextView textBigWord) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnVipOpen = btnVipOpen;
    this.textBigWord = textBigWord;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWordRareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since the view is then passed to
   * parent.addView.
   */
  @NonNull
  public static DialogWordRareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_word_rare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWordRareBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.btn_close;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_vip_open;
      LinearLayout btnVipOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnVipOpen == null) {
        break missingId;
      }

      // This id is camelCase while the others are snake_case; renaming it in the XML changes the
      // R.id name used here.
      id = R.id.textBigWord;
      TextView textBigWord = ViewBindings.findChildViewById(rootView, id);
      if (textBigWord == null) {
        break missingId;
      }

      // The root is cast to CardView only after all lookups succeed, so a different root type
      // gives ClassCastException.
      return new DialogWordRareBinding((CardView) rootView, btnClose, btnVipOpen, textBigWord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
