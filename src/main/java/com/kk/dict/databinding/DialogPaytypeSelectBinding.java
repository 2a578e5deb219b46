/*
 * Binds the dialog_paytype_select layout: a LinearLayout root with a close image, an "other" text
 * view, three CheckBoxes and three RelativeLayout rows named alipay, other and weixin. The inflate
 * overloads create the view tree and hand it to bind. bind looks up eight children in order and
 * fails fast on the first one missing. The binding holds references only; it sets no listeners and
 * no checked state.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

/**
 * Each payment option has two fields, a RelativeLayout row and a CheckBox, bound independently;
 * the code does not link a row to its box.
 */
public final class DialogPaytypeSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnPaytypeOther;

  @NonNull
  public final CheckBox itemAlipayCheck;

  @NonNull
  public final CheckBox itemOtherCheck;

  @NonNull
  public final CheckBox itemWeixinCheck;

  @NonNull
  public final RelativeLayout viewPaytypeAlipay;

  @NonNull
  public final RelativeLayout viewPaytypeOther;

  @NonNull
  public final RelativeLayout viewPaytypeWeixin;

  /**
   * Private, so the only way to get an instance is bind, which guarantees none of these arguments
   * is null.
   */
  private DialogPaytypeSelectBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
      @NonNull TextView btnPaytypeOther, @NonNull CheckBox itemAlipayCheck,
      @NonNull CheckBox itemOtherCheck, @NonNull CheckBox itemWeixinCheck,
      @NonNull RelativeLayout viewPaytypeAlipay, @NonNull RelativeLayout viewPaytypeOther,
      @NonNull RelativeLayout viewPaytypeWeixin) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnPaytypeOther = btnPaytypeOther;
    this.itemAlipayCheck = itemAlipayCheck;
    this.itemOtherCheck = itemOtherCheck;
    this.itemWeixinCheck = itemWeixinCheck;
    this.viewPaytypeAlipay = viewPaytypeAlipay;
    this.viewPaytypeOther = viewPaytypeOther;
    this.viewPaytypeWeixin = viewPaytypeWeixin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaytypeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaytypeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root is returned even when a parent is given; the
    // parent only shapes layout params.
    View root = inflater.inflate(R.layout.dialog_paytype_select, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaytypeSelectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The ids are tried in alphabetical order of name; the first null result sets which id the
      // exception reports.
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_paytype_other;
      TextView btnPaytypeOther = ViewBindings.findChildViewById(rootView, id);
      if (btnPaytypeOther == null) {
        break missingId;
      }

      // All three CheckBoxes are checked before any of the row layouts, so a layout missing both
      // item_other_check and view_paytype_alipay reports item_other_check.
      id = R.id.item_alipay_check;
      CheckBox itemAlipayCheck = ViewBindings.findChildViewById(rootView, id);
      if (itemAlipayCheck == null) {
        break missingId;
      }

      id = R.id.item_other_check;
      CheckBox itemOtherCheck = ViewBindings.findChildViewById(rootView, id);
      if (itemOtherCheck == null) {
        break missingId;
      }

      id = R.id.item_weixin_check;
      CheckBox itemWeixinCheck = ViewBindings.findChildViewById(rootView, id);
      if (itemWeixinCheck == null) {
        break missingId;
      }

      id = R.id.view_paytype_alipay;
      RelativeLayout viewPaytypeAlipay = ViewBindings.findChildViewById(rootView, id);
      if (viewPaytypeAlipay == null) {
        break missingId;
      }

      id = R.id.view_paytype_other;
      RelativeLayout viewPaytypeOther = ViewBindings.findChildViewById(rootView, id);
      if (viewPaytypeOther == null) {
        break missingId;
      }

      id = R.id.view_paytype_weixin;
      RelativeLayout viewPaytypeWeixin = ViewBindings.findChildViewById(rootView, id);
      if (viewPaytypeWeixin == null) {
        break missingId;
      }

      // Only reached when all eight views were found; a root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new DialogPaytypeSelectBinding((LinearLayout) rootView, btnClose, btnPaytypeOther,
          itemAlipayCheck, itemOtherCheck, itemWeixinCheck, viewPaytypeAlipay, viewPaytypeOther,
          viewPaytypeWeixin);
    }
    // getResourceName turns the failing numeric id into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
