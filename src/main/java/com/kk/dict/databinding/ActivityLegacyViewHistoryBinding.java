/*
 * Gives typed access to the views of the activity_legacy_view_history layout. Both inflate
 * overloads build the view tree and pass it to bind. bind looks up each child once and then either
 * hands all of them to the private constructor or throws. A tree inflated elsewhere can go
 * straight to bind.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;
import com.kk.dict.view.SwipeMenuListView;

public final class ActivityLegacyViewHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonTitle;

  /**
   * Filled from R.id.favorite_listview_id. That element must be a SwipeMenuListView or a subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SwipeMenuListView favoriteListView;

  @NonNull
  public final TextView favoriteTitle;

  /**
   * Filled from R.id.title_id, not from an id named after the field.
   */
  @NonNull
  public final RelativeLayout titleLayout;

  private ActivityLegacyViewHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonTitle, @NonNull SwipeMenuListView favoriteListView,
      @NonNull TextView favoriteTitle, @NonNull RelativeLayout titleLayout) {
    this.rootView = rootView;
    this.buttonTitle = buttonTitle;
    this.favoriteListView = favoriteListView;
    this.favoriteTitle = favoriteTitle;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLegacyViewHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLegacyViewHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for root. Passing false makes it return
    // the inflated root itself instead of parent, so the attach is done by hand below.
    View root = inflater.inflate(R.layout.activity_legacy_view_history, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLegacyViewHistoryBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.button_title;
      Button buttonTitle = ViewBindings.findChildViewById(rootView, id);
      if (buttonTitle == null) {
        break missingId;
      }

      id = R.id.favorite_listview_id;
      SwipeMenuListView favoriteListView = ViewBindings.findChildViewById(rootView, id);
      if (favoriteListView == null) {
        break missingId;
      }

      id = R.id.favorite_title;
      TextView favoriteTitle = ViewBindings.findChildViewById(rootView, id);
      if (favoriteTitle == null) {
        break missingId;
      }

      id = R.id.title_id;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // Every lookup succeeded by this point. The cast requires the layout's top element to be a
      // LinearLayout, otherwise it throws ClassCastException.
      return new ActivityLegacyViewHistoryBinding((LinearLayout) rootView, buttonTitle,
          favoriteListView, favoriteTitle, titleLayout);
    }
    // Only a break reaches here, so id still holds the constant whose lookup returned null. For
    // example, if button_title and favorite_listview_id resolve but favorite_title does not, the
    // message ends with favorite_title in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
