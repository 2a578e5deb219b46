/*
 * Binds the setting_push layout, whose root is a RelativeLayout, to nine typed child views.
 * inflate creates the tree and passes its root to bind. bind looks up each child by id in a fixed
 * order and builds the binding only when all nine are present. The three ToggleButton fields and
 * the close Button are exposed as plain public finals, so listeners and checked state are set by
 * the caller on those views. This class keeps no state of its own.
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
 * Holds final references only, so views replaced in the tree after binding are not picked up by
 * this object.
 */
public final class SettingPushBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout headerId;

  @NonNull
  public final TextView pushVibrateTv;

  @NonNull
  public final TextView pushVoiceTv;

  @NonNull
  public final Button settingCloseButtonId;

  @NonNull
  public final ToggleButton settingPushVibrateTogglebuttonId;

  @NonNull
  public final ToggleButton settingPushVoiceTogglebuttonId;

  @NonNull
  public final ToggleButton settingSubscribeTogglebuttonId;

  @NonNull
  public final TextView settingTitle;

  @NonNull
  public final TextView subscribeTv;

  /**
   * Private, so bind is the only path to an instance and the non-null contract on each field
   * holds.
   */
  private SettingPushBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout headerId,
      @NonNull TextView pushVibrateTv, @NonNull TextView pushVoiceTv,
      @NonNull Button settingCloseButtonId, @NonNull ToggleButton settingPushVibrateTogglebuttonId,
      @NonNull ToggleButton settingPushVoiceTogglebuttonId,
      @NonNull ToggleButton settingSubscribeTogglebuttonId, @NonNull TextView settingTitle,
      @NonNull TextView subscribeTv) {
    this.rootView = rootView;
    this.headerId = headerId;
    this.pushVibrateTv = pushVibrateTv;
    this.pushVoiceTv = pushVoiceTv;
    this.settingCloseButtonId = settingCloseButtonId;
    this.settingPushVibrateTogglebuttonId = settingPushVibrateTogglebuttonId;
    this.settingPushVoiceTogglebuttonId = settingPushVoiceTogglebuttonId;
    this.settingSubscribeTogglebuttonId = settingSubscribeTogglebuttonId;
    this.settingTitle = settingTitle;
    this.subscribeTv = subscribeTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingPushBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still gives the root LayoutParams that fit the
    // parent; addView below attaches only when asked.
    View root = inflater.inflate(R.layout.setting_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingPushBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be reported by name.
    int id;
    // Lookups run in field order, and the first absent view ends the search; with both
    // push_voice_tv and subscribe_tv missing, only push_voice_tv would be reported.
    missingId: {
      id = R.id.header_id;
      RelativeLayout headerId = ViewBindings.findChildViewById(rootView, id);
      if (headerId == null) {
        break missingId;
      }

      id = R.id.push_vibrate_tv;
      TextView pushVibrateTv = ViewBindings.findChildViewById(rootView, id);
      if (pushVibrateTv == null) {
        break missingId;
      }

      id = R.id.push_voice_tv;
      TextView pushVoiceTv = ViewBindings.findChildViewById(rootView, id);
      if (pushVoiceTv == null) {
        break missingId;
      }

      id = R.id.setting_close_button_id;
      Button settingCloseButtonId = ViewBindings.findChildViewById(rootView, id);
      if (settingCloseButtonId == null) {
        break missingId;
      }

      id = R.id.setting_push_vibrate_togglebutton_id;
      // A view found under this id that is not a ToggleButton fails with ClassCastException on
      // this assignment, not with the missing-view error.
      ToggleButton settingPushVibrateTogglebuttonId = ViewBindings.findChildViewById(rootView, id);
      if (settingPushVibrateTogglebuttonId == null) {
        break missingId;
      }

      id = R.id.setting_push_voice_togglebutton_id;
      ToggleButton settingPushVoiceTogglebuttonId = ViewBindings.findChildViewById(rootView, id);
      if (settingPushVoiceTogglebuttonId == null) {
        break missingId;
      }

      id = R.id.setting_subscribe_togglebutton_id;
      ToggleButton settingSubscribeTogglebuttonId = ViewBindings.findChildViewById(rootView, id);
      if (settingSubscribeTogglebuttonId == null) {
        break missingId;
      }

      id = R.id.setting_title;
      TextView settingTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingTitle == null) {
        break missingId;
      }

      id = R.id.subscribe_tv;
      TextView subscribeTv = ViewBindings.findChildViewById(rootView, id);
      if (subscribeTv == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all nine children are found.
      return new SettingPushBinding((RelativeLayout) rootView, headerId, pushVibrateTv,
          pushVoiceTv, settingCloseButtonId, settingPushVibrateTogglebuttonId,
          settingPushVoiceTogglebuttonId, settingSubscribeTogglebuttonId, settingTitle,
          subscribeTv);
    }
    // Reached only through a break, with id set to the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
