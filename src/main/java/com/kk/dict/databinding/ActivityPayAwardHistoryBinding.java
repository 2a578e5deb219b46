/*
 * Holds the views of the activity_pay_award_history layout: two sort buttons, a header with a
 * close button and title, and a RecyclerView for the history list. Callers get an instance from an
 * inflate overload, which inflates the layout and hands its root to bind, or call bind directly on
 * an existing view. bind checks the six children in a fixed order and throws on the first one
 * absent, so every public field is non-null once construction succeeds.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class ActivityPayAwardHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both sort buttons are plain Buttons found by id; bind attaches no listeners, so any sorting is
   * handled by the code that holds this binding.
   */
  @NonNull
  public final Button buttonSortAmount;

  @NonNull
  public final Button buttonSortTime;

  @NonNull
  public final RelativeLayout headerId;

  /**
   * findChildViewById returns whatever view has the id, so a view under history_recyclerview that
   * is not a RecyclerView fails in bind with ClassCastException rather than with the missing-view
   * message.
   */
  @NonNull
  public final RecyclerView historyRecyclerview;

  @NonNull
  public final ImageButton settingCloseButtonId;

  @NonNull
  public final TextView settingTitle;

  private ActivityPayAwardHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonSortAmount, @NonNull Button buttonSortTime,
      @NonNull RelativeLayout headerId, @NonNull RecyclerView historyRecyclerview,
      @NonNull ImageButton settingCloseButtonId, @NonNull TextView settingTitle) {
    this.rootView = rootView;
    this.buttonSortAmount = buttonSortAmount;
    this.buttonSortTime = buttonSortTime;
    this.headerId = headerId;
    this.historyRecyclerview = historyRecyclerview;
    this.settingCloseButtonId = settingCloseButtonId;
    this.settingTitle = settingTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayAwardHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving the caller to place getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayAwardHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects;
    // attaching happens afterwards through addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_pay_award_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayAwardHistoryBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    // A null result at any step leaves this block with id still pointing at that view, so
    // construction never sees a null argument.
    missingId: {
      id = R.id.button_sort_amount;
      Button buttonSortAmount = ViewBindings.findChildViewById(rootView, id);
      if (buttonSortAmount == null) {
        break missingId;
      }

      id = R.id.button_sort_time;
      Button buttonSortTime = ViewBindings.findChildViewById(rootView, id);
      if (buttonSortTime == null) {
        break missingId;
      }

      id = R.id.header_id;
      RelativeLayout headerId = ViewBindings.findChildViewById(rootView, id);
      if (headerId == null) {
        break missingId;
      }

      id = R.id.history_recyclerview;
      RecyclerView historyRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (historyRecyclerview == null) {
        break missingId;
      }

      id = R.id.setting_close_button_id;
      ImageButton settingCloseButtonId = ViewBindings.findChildViewById(rootView, id);
      if (settingCloseButtonId == null) {
        break missingId;
      }

      id = R.id.setting_title;
      TextView settingTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check; any other root type throws
      // ClassCastException here once all six lookups pass.
      return new ActivityPayAwardHistoryBinding((LinearLayout) rootView, buttonSortAmount,
          buttonSortTime, headerId, historyRecyclerview, settingCloseButtonId, settingTitle);
    }
    // getResourceName turns the failing int id into its full resource name, so the message reads
    // as the layout id, e.g. history_recyclerview, rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
