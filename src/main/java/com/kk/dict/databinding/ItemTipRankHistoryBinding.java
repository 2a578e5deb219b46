/*
 * Binds the item_tip_rank_history layout, a LinearLayout row holding a portrait image and text
 * views for a fee, a name and a time. bind is the sole builder: it resolves fee_text, name_text,
 * time_text and user_portrait in that order, throws on the first one missing, and otherwise wraps
 * them with the root. The inflate overloads only create the view tree and hand its root to bind.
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

public final class ItemTipRankHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView feeText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final ImageView userPortrait;

  private ItemTipRankHistoryBinding(@NonNull LinearLayout rootView, @NonNull TextView feeText,
      @NonNull TextView nameText, @NonNull TextView timeText, @NonNull ImageView userPortrait) {
    this.rootView = rootView;
    this.feeText = feeText;
    this.nameText = nameText;
    this.timeText = timeText;
    this.userPortrait = userPortrait;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTipRankHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTipRankHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params to the inflated root even when the root is not attached to it.
    View root = inflater.inflate(R.layout.item_tip_rank_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTipRankHistoryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each step writes id before searching so the error path below can name whichever view was
    // absent. With three views found and user_portrait missing, the message names user_portrait.
    missingId: {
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

      id = R.id.user_portrait;
      ImageView userPortrait = ViewBindings.findChildViewById(rootView, id);
      if (userPortrait == null) {
        break missingId;
      }

      return new ItemTipRankHistoryBinding((LinearLayout) rootView, feeText, nameText, timeText,
          userPortrait);
    }
    // Reached only through a break, since the block's last statement returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
