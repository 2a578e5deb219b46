/*
 * Binds the ciyu_online_result_listview_item layout, a LinearLayout root with four required
 * buttons. inflate forwards the inflated root to bind, which looks up the buttons by ID in order 1
 * to 4 and throws a NullPointerException naming the first absent one. Otherwise it returns a
 * holder whose fields keep those views.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class CiyuOnlineResultListviewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final Button button3;

  @NonNull
  public final Button button4;

  @NonNull
  public final LinearLayout itemLayout;

  /**
   * itemLayout is the same object as rootView when built by bind.
   */
  private CiyuOnlineResultListviewItemBinding(@NonNull LinearLayout rootView,
      @NonNull Button button1, @NonNull Button button2, @NonNull Button button3,
      @NonNull Button button4, @NonNull LinearLayout itemLayout) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.button4 = button4;
    this.itemLayout = itemLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CiyuOnlineResultListviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CiyuOnlineResultListviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the item root; with attachToParent true the root
    // is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ciyu_online_result_listview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CiyuOnlineResultListviewItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Because id is set before each lookup, a missing button stops the block with its own ID. If
    // buttons 1 and 2 exist but button_3 does not, the message names
    // ciyu_online_result_item_button_3 and button_4 is not searched.
    missingId: {
      id = R.id.ciyu_online_result_item_button_1;
      Button button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.ciyu_online_result_item_button_2;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.ciyu_online_result_item_button_3;
      Button button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.ciyu_online_result_item_button_4;
      Button button4 = ViewBindings.findChildViewById(rootView, id);
      if (button4 == null) {
        break missingId;
      }

      // Taken from the root directly, so no lookup can fail for it.
      LinearLayout itemLayout = (LinearLayout) rootView;

      return new CiyuOnlineResultListviewItemBinding((LinearLayout) rootView, button1, button2,
          button3, button4, itemLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
