/*
 * Wraps item_buy_privilege_list, a LinearLayout row with five TextViews. inflate builds the row,
 * optionally attaches it, and passes it to bind. bind resolves btn_buy_again, fee_text,
 * package_name_text, privilege_name_text and time_text in that order and throws at the first
 * absent one. The resulting binding holds the root and the five views for as long as the caller
 * keeps it.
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

public final class ItemBuyPrivilegeListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as TextView despite its name, so callers reach only TextView methods through it. A
   * layout using a Button here would still bind, since Button extends TextView.
   */
  @NonNull
  public final TextView buyAgainButton;

  @NonNull
  public final TextView feeText;

  @NonNull
  public final TextView packageNameText;

  @NonNull
  public final TextView privilegeNameText;

  @NonNull
  public final TextView timeText;

  private ItemBuyPrivilegeListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buyAgainButton, @NonNull TextView feeText,
      @NonNull TextView packageNameText, @NonNull TextView privilegeNameText,
      @NonNull TextView timeText) {
    this.rootView = rootView;
    this.buyAgainButton = buyAgainButton;
    this.feeText = feeText;
    this.packageNameText = packageNameText;
    this.privilegeNameText = privilegeNameText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBuyPrivilegeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBuyPrivilegeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same inflate rule as the other bindings: false goes to the inflater and addView does the
    // attaching, so a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.item_buy_privilege_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBuyPrivilegeListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    missingId: {
      // Lookup order decides which id is reported. If btn_buy_again and package_name_text were
      // both absent, only btn_buy_again would appear in the message, because the break leaves
      // before the later lookups.
      id = R.id.btn_buy_again;
      TextView buyAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (buyAgainButton == null) {
        break missingId;
      }

      id = R.id.fee_text;
      TextView feeText = ViewBindings.findChildViewById(rootView, id);
      if (feeText == null) {
        break missingId;
      }

      id = R.id.package_name_text;
      TextView packageNameText = ViewBindings.findChildViewById(rootView, id);
      if (packageNameText == null) {
        break missingId;
      }

      id = R.id.privilege_name_text;
      TextView privilegeNameText = ViewBindings.findChildViewById(rootView, id);
      if (privilegeNameText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      return new ItemBuyPrivilegeListBinding((LinearLayout) rootView, buyAgainButton, feeText,
          packageNameText, privilegeNameText, timeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
