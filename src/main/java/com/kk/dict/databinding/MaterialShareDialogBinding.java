/*
 * Wraps the material_share_dialog layout, a LinearLayout root with two TextViews bound to the ids
 * relative_qq and relative_weixin. The inflate overloads produce the view and pass it to bind,
 * which finds both children in that order and returns a holder whose fields never change. If a
 * child is absent, the first missing one is reported through a NullPointerException naming its
 * resource.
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

public final class MaterialShareDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to relative_qq, which must be a TextView in the layout despite the id's wording. Any
   * other type fails with ClassCastException during bind.
   */
  @NonNull
  public final TextView qqText;

  @NonNull
  public final TextView weixinText;

  private MaterialShareDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView qqText,
      @NonNull TextView weixinText) {
    this.rootView = rootView;
    this.qqText = qqText;
    this.weixinText = weixinText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false gives the root the parent's layout params without attaching it. addView
    // does the attach and needs a non-null parent.
    View root = inflater.inflate(R.layout.material_share_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialShareDialogBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is relative_qq and then relative_weixin. If both are missing, only
    // relative_qq is named.
    missingId: {
      id = R.id.relative_qq;
      TextView qqText = ViewBindings.findChildViewById(rootView, id);
      if (qqText == null) {
        break missingId;
      }

      id = R.id.relative_weixin;
      TextView weixinText = ViewBindings.findChildViewById(rootView, id);
      if (weixinText == null) {
        break missingId;
      }

      // The root is cast only after both children are found.
      return new MaterialShareDialogBinding((LinearLayout) rootView, qqText, weixinText);
    }
    // Turns the failing int id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
