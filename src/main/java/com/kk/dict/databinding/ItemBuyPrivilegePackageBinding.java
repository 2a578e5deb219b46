/*
 * Wraps item_buy_privilege_package, whose FrameLayout root contains another FrameLayout,
 * menuLayout, plus three TextViews for name, discount and saving. inflate hands the new tree to
 * bind, which looks the four children up by id in a fixed order. It either builds the binding or
 * throws naming the first missing id.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class ItemBuyPrivilegePackageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A child FrameLayout distinct from the root: bind finds it by menu_layout among rootView's
   * descendants, so the root cannot fill it even though the types match.
   */
  @NonNull
  public final FrameLayout menuLayout;

  @NonNull
  public final TextView discountMoneyText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView saveMoneyText;

  private ItemBuyPrivilegePackageBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout menuLayout, @NonNull TextView discountMoneyText,
      @NonNull TextView nameText, @NonNull TextView saveMoneyText) {
    this.rootView = rootView;
    this.menuLayout = menuLayout;
    this.discountMoneyText = discountMoneyText;
    this.nameText = nameText;
    this.saveMoneyText = saveMoneyText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBuyPrivilegePackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBuyPrivilegePackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params; attaching waits for addView and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_buy_privilege_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBuyPrivilegePackageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.menu_layout;
      FrameLayout menuLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuLayout == null) {
        break missingId;
      }

      id = R.id.text_discount_money;
      TextView discountMoneyText = ViewBindings.findChildViewById(rootView, id);
      if (discountMoneyText == null) {
        break missingId;
      }

      // These ids use a text_ prefix, text_name rather than the name_text of
      // ItemBuyPrivilegeHistoryBinding. Check the ids when copying lookups between these classes.
      id = R.id.text_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.text_save_money;
      TextView saveMoneyText = ViewBindings.findChildViewById(rootView, id);
      if (saveMoneyText == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after the four lookups; a root of another type throws
      // ClassCastException instead of the missing-view error.
      return new ItemBuyPrivilegePackageBinding((FrameLayout) rootView, menuLayout,
          discountMoneyText, nameText, saveMoneyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
