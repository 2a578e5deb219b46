/*
 * Holds typed references to the views of the activity_privacy_setting layout, so callers need not
 * look each one up by id. An instance comes from inflate, which inflates the layout and passes its
 * root to bind, or from bind called directly on a tree that is already inflated. bind resolves
 * nineteen child views by id and either returns a fully filled object or throws. Every public
 * field is therefore non-null once construction succeeds, and no field changes after the private
 * constructor runs.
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
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class ActivityPrivacySettingBinding implements ViewBinding {
  /**
   * The view that bind received, cast to LinearLayout; getRoot returns this exact object.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as LinearLayout, not Button, so only LinearLayout and View methods are reachable
   * through it without a cast; the same holds for the other button-prefixed rows below.
   */
  @NonNull
  public final LinearLayout buttonCameraSetting;

  @NonNull
  public final LinearLayout buttonNotificationSetting;

  @NonNull
  public final LinearLayout buttonOverlaySetting;

  @NonNull
  public final LinearLayout buttonPrivacyWithdraw;

  @NonNull
  public final LinearLayout buttonStorageSetting;

  @NonNull
  public final TextView cameraText;

  /**
   * A RelativeLayout bound from header_id; the other bindings in this package also bind header_id,
   * each inside its own tree.
   */
  @NonNull
  public final RelativeLayout headerId;

  @NonNull
  public final ImageView lineStorageSetting;

  @NonNull
  public final TextView notificationText;

  @NonNull
  public final TextView overlayText;

  @NonNull
  public final TextView personalAdDetailText;

  /**
   * Typed as ToggleButton, so its checked state can be read or set through this field without a
   * cast.
   */
  @NonNull
  public final ToggleButton personalAdTogglebuttonId;

  @NonNull
  public final TextView personalAdTv;

  @NonNull
  public final TextView personalWebDetailText;

  /**
   * Second ToggleButton, resolved independently of personalAdTogglebuttonId by its own id.
   */
  @NonNull
  public final ToggleButton personalWebTogglebuttonId;

  @NonNull
  public final TextView personalWebTv;

  /**
   * Bound from setting_close_button_id, an id that the push, reset-password and set-password
   * bindings also resolve in their own layouts.
   */
  @NonNull
  public final Button settingCloseButtonId;

  @NonNull
  public final TextView settingTitle;

  @NonNull
  public final TextView storageText;

  /**
   * Private, so instances come only from bind, which has already checked that each argument was
   * found before it is stored.
   */
  private ActivityPrivacySettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonCameraSetting, @NonNull LinearLayout buttonNotificationSetting,
      @NonNull LinearLayout buttonOverlaySetting, @NonNull LinearLayout buttonPrivacyWithdraw,
      @NonNull LinearLayout buttonStorageSetting, @NonNull TextView cameraText,
      @NonNull RelativeLayout headerId, @NonNull ImageView lineStorageSetting,
      @NonNull TextView notificationText, @NonNull TextView overlayText,
      @NonNull TextView personalAdDetailText, @NonNull ToggleButton personalAdTogglebuttonId,
      @NonNull TextView personalAdTv, @NonNull TextView personalWebDetailText,
      @NonNull ToggleButton personalWebTogglebuttonId, @NonNull TextView personalWebTv,
      @NonNull Button settingCloseButtonId, @NonNull TextView settingTitle,
      @NonNull TextView storageText) {
    this.rootView = rootView;
    this.buttonCameraSetting = buttonCameraSetting;
    this.buttonNotificationSetting = buttonNotificationSetting;
    this.buttonOverlaySetting = buttonOverlaySetting;
    this.buttonPrivacyWithdraw = buttonPrivacyWithdraw;
    this.buttonStorageSetting = buttonStorageSetting;
    this.cameraText = cameraText;
    this.headerId = headerId;
    this.lineStorageSetting = lineStorageSetting;
    this.notificationText = notificationText;
    this.overlayText = overlayText;
    this.personalAdDetailText = personalAdDetailText;
    this.personalAdTogglebuttonId = personalAdTogglebuttonId;
    this.personalAdTv = personalAdTv;
    this.personalWebDetailText = personalWebDetailText;
    this.personalWebTogglebuttonId = personalWebTogglebuttonId;
    this.personalWebTv = personalWebTv;
    this.settingCloseButtonId = settingCloseButtonId;
    this.settingTitle = settingTitle;
    this.storageText = storageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout bind received; the narrower return type than View spares callers a
    // cast.
    return rootView;
  }

  @NonNull
  public static ActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the layout root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attaching is
    // always false here; attaching, when asked for, is done by the addView call below instead.
    View root = inflater.inflate(R.layout.activity_privacy_setting, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it.
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view throws while the root is already a child of
    // parent.
    return bind(root);
  }

  /**
   * Looks up the views in a fixed order with ViewBindings.findChildViewById, under the given root.
   * id is reassigned before every lookup, so when a lookup returns null the break leaves id
   * holding the id of the view that was not found.
   */
  @NonNull
  public static ActivityPrivacySettingBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    // The block always ends in a return, so the code after it runs only when one of the breaks
    // fires.
    missingId: {
      id = R.id.button_camera_setting;
      LinearLayout buttonCameraSetting = ViewBindings.findChildViewById(rootView, id);
      if (buttonCameraSetting == null) {
        break missingId;
      }

      id = R.id.button_notification_setting;
      LinearLayout buttonNotificationSetting = ViewBindings.findChildViewById(rootView, id);
      if (buttonNotificationSetting == null) {
        break missingId;
      }

      id = R.id.button_overlay_setting;
      LinearLayout buttonOverlaySetting = ViewBindings.findChildViewById(rootView, id);
      if (buttonOverlaySetting == null) {
        break missingId;
      }

      id = R.id.button_privacy_withdraw;
      LinearLayout buttonPrivacyWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrivacyWithdraw == null) {
        break missingId;
      }

      id = R.id.button_storage_setting;
      LinearLayout buttonStorageSetting = ViewBindings.findChildViewById(rootView, id);
      if (buttonStorageSetting == null) {
        break missingId;
      }

      // Example: if the five rows above are found but camera_text is absent, the break leaves id
      // equal to R.id.camera_text, and the exception message names camera_text.
      id = R.id.camera_text;
      TextView cameraText = ViewBindings.findChildViewById(rootView, id);
      if (cameraText == null) {
        break missingId;
      }

      id = R.id.header_id;
      RelativeLayout headerId = ViewBindings.findChildViewById(rootView, id);
      if (headerId == null) {
        break missingId;
      }

      id = R.id.line_storage_setting;
      ImageView lineStorageSetting = ViewBindings.findChildViewById(rootView, id);
      if (lineStorageSetting == null) {
        break missingId;
      }

      id = R.id.notification_text;
      TextView notificationText = ViewBindings.findChildViewById(rootView, id);
      if (notificationText == null) {
        break missingId;
      }

      id = R.id.overlay_text;
      TextView overlayText = ViewBindings.findChildViewById(rootView, id);
      if (overlayText == null) {
        break missingId;
      }

      id = R.id.personal_ad_detail_text;
      TextView personalAdDetailText = ViewBindings.findChildViewById(rootView, id);
      if (personalAdDetailText == null) {
        break missingId;
      }

      id = R.id.personal_ad_togglebutton_id;
      // The generic return of findChildViewById is typed by the assignment, so a view with this id
      // but another class throws ClassCastException here.
      ToggleButton personalAdTogglebuttonId = ViewBindings.findChildViewById(rootView, id);
      if (personalAdTogglebuttonId == null) {
        break missingId;
      }

      id = R.id.personal_ad_tv;
      TextView personalAdTv = ViewBindings.findChildViewById(rootView, id);
      if (personalAdTv == null) {
        break missingId;
      }

      id = R.id.personal_web_detail_text;
      TextView personalWebDetailText = ViewBindings.findChildViewById(rootView, id);
      if (personalWebDetailText == null) {
        break missingId;
      }

      id = R.id.personal_web_togglebutton_id;
      ToggleButton personalWebTogglebuttonId = ViewBindings.findChildViewById(rootView, id);
      if (personalWebTogglebuttonId == null) {
        break missingId;
      }

      id = R.id.personal_web_tv;
      TextView personalWebTv = ViewBindings.findChildViewById(rootView, id);
      if (personalWebTv == null) {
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

      id = R.id.storage_text;
      TextView storageText = ViewBindings.findChildViewById(rootView, id);
      if (storageText == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root class throws
      // ClassCastException here, after all nineteen lookups have succeeded.
      return new ActivityPrivacySettingBinding((LinearLayout) rootView, buttonCameraSetting,
          buttonNotificationSetting, buttonOverlaySetting, buttonPrivacyWithdraw,
          buttonStorageSetting, cameraText, headerId, lineStorageSetting, notificationText,
          overlayText, personalAdDetailText, personalAdTogglebuttonId, personalAdTv,
          personalWebDetailText, personalWebTogglebuttonId, personalWebTv, settingCloseButtonId,
          settingTitle, storageText);
    }
    // getResourceName turns the int id into its package:type/entry name for the message; an id
    // with no matching resource throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent view in lookup order is reported, even when several are missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
