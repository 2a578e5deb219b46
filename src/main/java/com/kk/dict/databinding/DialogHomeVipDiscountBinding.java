/*
 * Binds the dialog_home_vip_discount layout, a CardView root with one ImageView and three
 * TextViews, as final typed references. Both inflate overloads end in bind, which checks the four
 * ids in order and throws for the first one that has no matching child.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

/**
 * Instances can only come from bind, because the constructor is private.
 */
public final class DialogHomeVipDiscountBinding implements ViewBinding {
  @NonNull
  private final CardView root;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnOpen;

  @NonNull
  public final TextView textDecs1;

  @NonNull
  public final TextView textDecs2;

  private DialogHomeVipDiscountBinding(@NonNull CardView root, @NonNull ImageView btnClose,
      @NonNull TextView btnOpen, @NonNull TextView textDecs1, @NonNull TextView textDecs2) {
    this.root = root;
    this.btnClose = btnClose;
    this.btnOpen = btnOpen;
    this.textDecs1 = textDecs1;
    this.textDecs2 = textDecs2;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static DialogHomeVipDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeVipDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only shapes layout parameters here. Attachment happens afterwards
    // and only if attachToParent is true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.dialog_home_vip_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeVipDiscountBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.btn_close;
      // If the view found under btn_close is not an ImageView, this assignment throws
      // ClassCastException.
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_open;
      TextView btnOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.text_decs1;
      TextView textDecs1 = ViewBindings.findChildViewById(rootView, id);
      if (textDecs1 == null) {
        break missingId;
      }

      id = R.id.text_decs2;
      TextView textDecs2 = ViewBindings.findChildViewById(rootView, id);
      if (textDecs2 == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's top view is not a CardView.
      return new DialogHomeVipDiscountBinding((CardView) rootView, btnClose, btnOpen, textDecs1,
          textDecs2);
    }
    // The message carries the full resource name of the id recorded just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
