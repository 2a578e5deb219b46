/*
 * Wraps item_buy_privilege_history, a LinearLayout row holding three TextViews for fee, name and
 * time. inflate produces the tree, and bind resolves the three by id in that order. It returns a
 * binding holding the three views, or throws with the resource name of the first id not found.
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

public final class ItemBuyPrivilegeHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView feeText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView timeText;

  /**
   * Private; instances come only from bind, after each lookup has returned non-null.
   */
  private ItemBuyPrivilegeHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView feeText, @NonNull TextView nameText, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.feeText = feeText;
    this.nameText = nameText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBuyPrivilegeHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBuyPrivilegeHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView. With a parent and false, the row
    // gets that parent's layout params but stays detached.
    View root = inflater.inflate(R.layout.item_buy_privilege_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBuyPrivilegeHistoryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    missingId: {
      // fee_text and time_text are also used by ItemBuyPrivilegeListBinding. Each bind searches
      // only under its own rootView, so the shared ids do not clash.
      id = R.id.fee_text;
      TextView feeText = ViewBindings.findChildViewById(rootView, id);
      if (feeText == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      return new ItemBuyPrivilegeHistoryBinding((LinearLayout) rootView, feeText, nameText,
          timeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
