/*
 * Binds the item_study_zici_dialog layout: a LinearLayout root holding an image view img_red and a
 * text view text_title. The inflate overloads build the tree from the resource and route it
 * through bind. bind is the only place that constructs the binding, so every instance carries both
 * children already resolved.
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

public final class ItemStudyZiciDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgRed;

  @NonNull
  public final TextView textTitle;

  private ItemStudyZiciDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgRed,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imgRed = imgRed;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudyZiciDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudyZiciDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so the inflater never attaches on its own; the explicit
    // addView below is the single attach path, taken only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_study_zici_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudyZiciDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // img_red is searched first, so if both children are absent the exception names img_red.
    missingId: {
      id = R.id.img_red;
      ImageView imgRed = ViewBindings.findChildViewById(rootView, id);
      if (imgRed == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new ItemStudyZiciDialogBinding((LinearLayout) rootView, imgRed, textTitle);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
