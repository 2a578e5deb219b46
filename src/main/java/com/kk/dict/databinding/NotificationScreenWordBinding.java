/*
 * Wraps the inflated notification_screen_word layout, a RelativeLayout root with two LinearLayout
 * children, so callers use typed fields instead of ID lookups. Both inflate overloads inflate the
 * layout and then pass the root to bind. bind looks up each child by ID and builds the instance
 * through the private constructor, and it can also be called directly on a view inflated
 * elsewhere.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class NotificationScreenWordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout mainSearchBtn;

  @NonNull
  public final LinearLayout notificationSettingBtn;

  private NotificationScreenWordBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout mainSearchBtn, @NonNull LinearLayout notificationSettingBtn) {
    this.rootView = rootView;
    this.mainSearchBtn = mainSearchBtn;
    this.notificationSettingBtn = notificationSettingBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationScreenWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationScreenWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is done separately below. If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.notification_screen_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationScreenWordBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.main_search_btn_id;
      LinearLayout mainSearchBtn = ViewBindings.findChildViewById(rootView, id);
      if (mainSearchBtn == null) {
        break missingId;
      }

      id = R.id.notification_setting_btn_id;
      LinearLayout notificationSettingBtn = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingBtn == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; a root of another class throws
      // ClassCastException here instead of producing a binding.
      return new NotificationScreenWordBinding((RelativeLayout) rootView, mainSearchBtn,
          notificationSettingBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
