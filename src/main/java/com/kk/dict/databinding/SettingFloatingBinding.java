/*
 * Binds the setting_floating layout, which has three ToggleButtons, five TextViews, a
 * RelativeLayout and a Button under a RelativeLayout root. Either inflate overload creates the
 * tree and forwards it to bind, which resolves all ten children by id in a fixed order. A binding
 * is built only when none is missing; otherwise bind throws with the first missing id's resource
 * name.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

/**
 * Instances come only from bind, since the constructor is private; each holds views of one
 * inflated tree and nothing else.
 */
public final class SettingFloatingBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to RelativeLayout; it is returned by getRoot and is not one of
   * the id lookups.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * Field names do not match the layout ids here: this one is filled from
   * floating_keep_record_togglebutton_id and headerLayout from header_id, so searching the layout
   * for a field name can find nothing.
   */
  @NonNull
  public final ToggleButton floatingKeepRecordToggle;

  @NonNull
  public final TextView floatingKeepRecordText;

  @NonNull
  public final TextView floatingSettingSecondaryText;

  @NonNull
  public final TextView floatingSettingText;

  @NonNull
  public final ToggleButton floatingShowImmediatelyToggle;

  @NonNull
  public final TextView floatingShowImmediatelyText;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final Button settingCloseButton;

  @NonNull
  public final ToggleButton settingFloatingToggle;

  @NonNull
  public final TextView settingTitle;

  /**
   * Stores arguments only; bind supplies them non-null and in this order, so a new view must be
   * added at the same position in both places.
   */
  private SettingFloatingBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ToggleButton floatingKeepRecordToggle, @NonNull TextView floatingKeepRecordText,
      @NonNull TextView floatingSettingSecondaryText, @NonNull TextView floatingSettingText,
      @NonNull ToggleButton floatingShowImmediatelyToggle,
      @NonNull TextView floatingShowImmediatelyText, @NonNull RelativeLayout headerLayout,
      @NonNull Button settingCloseButton, @NonNull ToggleButton settingFloatingToggle,
      @NonNull TextView settingTitle) {
    this.rootLayout = rootLayout;
    this.floatingKeepRecordToggle = floatingKeepRecordToggle;
    this.floatingKeepRecordText = floatingKeepRecordText;
    this.floatingSettingSecondaryText = floatingSettingSecondaryText;
    this.floatingSettingText = floatingSettingText;
    this.floatingShowImmediatelyToggle = floatingShowImmediatelyToggle;
    this.floatingShowImmediatelyText = floatingShowImmediatelyText;
    this.headerLayout = headerLayout;
    this.settingCloseButton = settingCloseButton;
    this.settingFloatingToggle = settingFloatingToggle;
    this.settingTitle = settingTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  /**
   * Same as the three-argument form with a null parent and no attachment; the caller adds
   * getRoot() to a container later.
   */
  @NonNull
  public static SettingFloatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingFloatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here means the inflater uses parent, when given, only for the root's layout params;
    // attaching is done just below.
    View root = inflater.inflate(R.layout.setting_floating, parent, false);
    // A true value needs a non-null parent, since addView is called on it directly, and the root
    // is attached before its children are checked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding with all ten child fields non-null, or throws a NullPointerException naming
   * the first id not found, or a ClassCastException if a view has another class than its field.
   */
  @NonNull
  public static SettingFloatingBinding bind(@NonNull View rootView) {
    // Kept outside the labelled block so a break leaves the failing id here for the message below.
    int id;
    // Stops at the first null: if the first four lookups succeed but
    // floating_show_immediately_togglebutton_id is absent, id keeps that value and the last five
    // ids are never looked up.
    missingId: {
      id = R.id.floating_keep_record_togglebutton_id;
      ToggleButton floatingKeepRecordToggle = ViewBindings.findChildViewById(rootView, id);
      if (floatingKeepRecordToggle == null) {
        break missingId;
      }

      id = R.id.floating_keep_record_tv;
      TextView floatingKeepRecordText = ViewBindings.findChildViewById(rootView, id);
      if (floatingKeepRecordText == null) {
        break missingId;
      }

      id = R.id.floating_setting_secondary_tv;
      TextView floatingSettingSecondaryText = ViewBindings.findChildViewById(rootView, id);
      if (floatingSettingSecondaryText == null) {
        break missingId;
      }

      id = R.id.floating_setting_tv;
      TextView floatingSettingText = ViewBindings.findChildViewById(rootView, id);
      if (floatingSettingText == null) {
        break missingId;
      }

      id = R.id.floating_show_immediately_togglebutton_id;
      ToggleButton floatingShowImmediatelyToggle = ViewBindings.findChildViewById(rootView, id);
      if (floatingShowImmediatelyToggle == null) {
        break missingId;
      }

      id = R.id.floating_show_immediately_tv;
      TextView floatingShowImmediatelyText = ViewBindings.findChildViewById(rootView, id);
      if (floatingShowImmediatelyText == null) {
        break missingId;
      }

      id = R.id.header_id;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.setting_close_button_id;
      Button settingCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (settingCloseButton == null) {
        break missingId;
      }

      id = R.id.setting_floating_togglebutton_id;
      ToggleButton settingFloatingToggle = ViewBindings.findChildViewById(rootView, id);
      if (settingFloatingToggle == null) {
        break missingId;
      }

      id = R.id.setting_title;
      TextView settingTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingTitle == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the root cast happens after the children,
      // so a missing child is reported first.
      return new SettingFloatingBinding((RelativeLayout) rootView, floatingKeepRecordToggle,
          floatingKeepRecordText, floatingSettingSecondaryText, floatingSettingText,
          floatingShowImmediatelyToggle, floatingShowImmediatelyText, headerLayout,
          settingCloseButton, settingFloatingToggle, settingTitle);
    }
    // Converts the numeric id into its package:type/entry resource name so the exception names the
    // missing view by id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
