/*
 * Binds the twelve child views of the activity_thirdparty_bind_phone layout, rooted at a
 * LinearLayout, to typed final fields so callers reach them without their own lookups. Callers
 * either inflate the layout through one of the two inflate overloads, which both end in bind, or
 * pass an already inflated view straight to bind. bind looks each view up in a fixed order and
 * either returns a fully populated instance or throws, so a constructed binding never holds a null
 * view.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class ActivityThirdpartyBindPhoneBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as LinearLayout rather
   * than plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnChangeBindWay;

  @NonNull
  public final TextView btnPhoneCancle;

  @NonNull
  public final TextView btnResend;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final TextView btnSkip;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final RelativeLayout lineAuthCode;

  @NonNull
  public final Button settingCloseButtonId;

  @NonNull
  public final TextView settingTitle;

  @NonNull
  public final TextView tvCountDown;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling this.
   */
  private ActivityThirdpartyBindPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnChangeBindWay, @NonNull TextView btnPhoneCancle,
      @NonNull TextView btnResend, @NonNull TextView btnSend, @NonNull TextView btnSkip,
      @NonNull Button btnStart, @NonNull EditText etCode, @NonNull EditText etPhoneNumber,
      @NonNull RelativeLayout lineAuthCode, @NonNull Button settingCloseButtonId,
      @NonNull TextView settingTitle, @NonNull TextView tvCountDown) {
    this.rootView = rootView;
    this.btnChangeBindWay = btnChangeBindWay;
    this.btnPhoneCancle = btnPhoneCancle;
    this.btnResend = btnResend;
    this.btnSend = btnSend;
    this.btnSkip = btnSkip;
    this.btnStart = btnStart;
    this.etCode = etCode;
    this.etPhoneNumber = etPhoneNumber;
    this.lineAuthCode = lineAuthCode;
    this.settingCloseButtonId = settingCloseButtonId;
    this.settingTitle = settingTitle;
    this.tvCountDown = tvCountDown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThirdpartyBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThirdpartyBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so the parent still supplies layout
    // params for the root but inflate returns the layout's own root rather than the parent, which
    // is what bind needs.
    View root = inflater.inflate(R.layout.activity_thirdparty_bind_phone, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on parent
    // directly and a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThirdpartyBindPhoneBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID to report it.
    int id;
    // id is reassigned before every lookup, so when a break leaves this block it still holds the
    // ID that failed; e.g. if et_code is absent, the six views before it resolve and id ends as
    // R.id.et_code.
    missingId: {
      id = R.id.btn_change_bind_way;
      // findChildViewById searches the descendants of rootView, not rootView itself, and yields
      // null when no view with that ID exists.
      TextView btnChangeBindWay = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeBindWay == null) {
        break missingId;
      }

      id = R.id.btn_phone_cancle;
      TextView btnPhoneCancle = ViewBindings.findChildViewById(rootView, id);
      if (btnPhoneCancle == null) {
        break missingId;
      }

      id = R.id.btn_resend;
      TextView btnResend = ViewBindings.findChildViewById(rootView, id);
      if (btnResend == null) {
        break missingId;
      }

      id = R.id.btn_send;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btn_skip;
      TextView btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.btn_start;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_phone_number;
      EditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.line_auth_code;
      RelativeLayout lineAuthCode = ViewBindings.findChildViewById(rootView, id);
      if (lineAuthCode == null) {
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

      id = R.id.tv_count_down;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here even after all lookups succeed.
      return new ActivityThirdpartyBindPhoneBinding((LinearLayout) rootView, btnChangeBindWay,
          btnPhoneCancle, btnResend, btnSend, btnSkip, btnStart, etCode, etPhoneNumber,
          lineAuthCode, settingCloseButtonId, settingTitle, tvCountDown);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so the exception text
    // names the missing view instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
