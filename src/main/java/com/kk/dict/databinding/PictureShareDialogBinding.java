/*
 * Binds the picture_share_dialog layout: a LinearLayout root and two TextViews, qq and weixin,
 * found under the IDs relative_qq and relative_weixin. inflate produces the root and hands it to
 * bind, which returns a binding only after both children are found.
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

public final class PictureShareDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView qq;

  @NonNull
  public final TextView weixin;

  private PictureShareDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView qq,
      @NonNull TextView weixin) {
    this.rootView = rootView;
    this.qq = qq;
    this.weixin = weixin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PictureShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PictureShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching happens through addView
    // below, so attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.picture_share_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PictureShareDialogBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    // If relative_qq is missing, the block is left at once and the message names relative_qq, even
    // when relative_weixin is missing too.
    missingId: {
      id = R.id.relative_qq;
      TextView qq = ViewBindings.findChildViewById(rootView, id);
      if (qq == null) {
        break missingId;
      }

      id = R.id.relative_weixin;
      TextView weixin = ViewBindings.findChildViewById(rootView, id);
      if (weixin == null) {
        break missingId;
      }

      return new PictureShareDialogBinding((LinearLayout) rootView, qq, weixin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
