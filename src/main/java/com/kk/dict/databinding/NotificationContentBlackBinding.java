/*
 * Binds the notification_content_black layout: a RelativeLayout root and two LinearLayouts looked
 * up by the same main_search_btn_id and notification_setting_btn_id as NotificationContentBinding.
 * Only the layout resource differs between the two classes, so the same code can fill either one.
 * The inflate overloads build the tree, and bind resolves and checks each child.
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

public final class NotificationContentBlackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout mainSearchButton;

  @NonNull
  public final LinearLayout notificationSettingButton;

  private NotificationContentBlackBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout mainSearchButton, @NonNull LinearLayout notificationSettingButton) {
    this.rootView = rootView;
    this.mainSearchButton = mainSearchButton;
    this.notificationSettingButton = notificationSettingButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationContentBlackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationContentBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the layout resource differs from NotificationContentBinding's inflate. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.notification_content_black, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationContentBlackBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its id.
    int id;
    // The same ids in the same order as the other notification binding, so a missing child is
    // reported under the same name in both.
    missingId: {
      id = R.id.main_search_btn_id;
      LinearLayout mainSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (mainSearchButton == null) {
        break missingId;
      }

      id = R.id.notification_setting_btn_id;
      LinearLayout notificationSettingButton = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingButton == null) {
        break missingId;
      }

      // The root is cast only after both children are found. A wrong root type throws
      // ClassCastException.
      return new NotificationContentBlackBinding((RelativeLayout) rootView, mainSearchButton,
          notificationSettingButton);
    }
    // The message carries the resource name of the first child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
