/*
 * Holds typed references to the six child views of the activity_push_setting_system layout and to
 * its LinearLayout root. inflate builds the tree and hands it to bind, and bind can also be called
 * on a tree that is already inflated. bind either finds every required view or throws, so all
 * public fields are non-null in any instance that exists.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class ActivityPushSettingSystemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from the id btn_sys_notify, which is spelled differently from this field, so search the
   * layout for btn_sys_notify.
   */
  @NonNull
  public final RelativeLayout btnSynNotify;

  @NonNull
  public final RelativeLayout headerId;

  /**
   * An ImageView bound from ic_arrow.
   */
  @NonNull
  public final ImageView icArrow;

  @NonNull
  public final Button settingCloseButtonId;

  @NonNull
  public final TextView settingTitle;

  @NonNull
  public final TextView textNotify;

  /**
   * Reached only from bind, once each view has been found.
   */
  private ActivityPushSettingSystemBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout btnSynNotify, @NonNull RelativeLayout headerId,
      @NonNull ImageView icArrow, @NonNull Button settingCloseButtonId,
      @NonNull TextView settingTitle, @NonNull TextView textNotify) {
    this.rootView = rootView;
    this.btnSynNotify = btnSynNotify;
    this.headerId = headerId;
    this.icArrow = icArrow;
    this.settingCloseButtonId = settingCloseButtonId;
    this.settingTitle = settingTitle;
    this.textNotify = textNotify;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPushSettingSystemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPushSettingSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, since the inflater is always told not to attach.
    View root = inflater.inflate(R.layout.activity_push_setting_system, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the views in the fixed order below and sets id before each lookup, so a null result
   * leaves id naming the missing view.
   */
  @NonNull
  public static ActivityPushSettingSystemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    missingId: {
      // The lookup uses btn_sys_notify, and its result is stored as btnSynNotify.
      id = R.id.btn_sys_notify;
      RelativeLayout btnSynNotify = ViewBindings.findChildViewById(rootView, id);
      if (btnSynNotify == null) {
        break missingId;
      }

      id = R.id.header_id;
      RelativeLayout headerId = ViewBindings.findChildViewById(rootView, id);
      if (headerId == null) {
        break missingId;
      }

      id = R.id.ic_arrow;
      ImageView icArrow = ViewBindings.findChildViewById(rootView, id);
      if (icArrow == null) {
        break missingId;
      }

      id = R.id.setting_close_button_id;
      Button settingCloseButtonId = ViewBindings.findChildViewById(rootView, id);
      if (settingCloseButtonId == null) {
        break missingId;
      }

      id = R.id.setting_title;
      TextView settingTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingTitle == null) {
        break missingId;
      }

      id = R.id.text_notify;
      TextView textNotify = ViewBindings.findChildViewById(rootView, id);
      if (textNotify == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even after every lookup
      // succeeded.
      return new ActivityPushSettingSystemBinding((LinearLayout) rootView, btnSynNotify, headerId,
          icArrow, settingCloseButtonId, settingTitle, textNotify);
    }
    // Converts the int id to its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
