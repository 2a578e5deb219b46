/*
 * Binds the activity_account_erase_confirm layout: a LinearLayout root holding fifteen required
 * views, namely eight TextViews, two EditTexts, a Button, an ImageButton, a RelativeLayout and two
 * LinearLayouts. inflate creates the tree, optionally adds it to a parent, then hands it to bind.
 * bind looks up every id in declaration order and either returns a binding with all fields set or
 * throws naming the first id it could not find. The fields are final and filled only from lookups
 * that returned non-null, so callers can use them without checks.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class ActivityAccountEraseConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accountPromptText;

  @NonNull
  public final TextView btnForgetPassword;

  @NonNull
  public final TextView btnLogoff;

  @NonNull
  public final TextView btnPasswordCancel;

  @NonNull
  public final TextView btnPhoneCancel;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPhoneNumber;

  /**
   * Bound from R.id.header_id; the field name does not follow the id, so go through bind to see
   * which layout view each field maps to.
   */
  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TextView loginQq;

  @NonNull
  public final TextView loginWeibo;

  @NonNull
  public final TextView loginWechat;

  @NonNull
  public final LinearLayout phoneLoginLayout;

  @NonNull
  public final ImageButton settingCloseButton;

  @NonNull
  public final LinearLayout thirdLoginLayout;

  /**
   * Private, so bind is the only way in, and bind calls it only after every lookup has returned
   * non-null.
   */
  private ActivityAccountEraseConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull TextView accountPromptText, @NonNull TextView btnForgetPassword,
      @NonNull TextView btnLogoff, @NonNull TextView btnPasswordCancel,
      @NonNull TextView btnPhoneCancel, @NonNull Button btnStart, @NonNull EditText etPassword,
      @NonNull EditText etPhoneNumber, @NonNull RelativeLayout headerLayout,
      @NonNull TextView loginQq, @NonNull TextView loginWeibo, @NonNull TextView loginWechat,
      @NonNull LinearLayout phoneLoginLayout, @NonNull ImageButton settingCloseButton,
      @NonNull LinearLayout thirdLoginLayout) {
    this.rootView = rootView;
    this.accountPromptText = accountPromptText;
    this.btnForgetPassword = btnForgetPassword;
    this.btnLogoff = btnLogoff;
    this.btnPasswordCancel = btnPasswordCancel;
    this.btnPhoneCancel = btnPhoneCancel;
    this.btnStart = btnStart;
    this.etPassword = etPassword;
    this.etPhoneNumber = etPhoneNumber;
    this.headerLayout = headerLayout;
    this.loginQq = loginQq;
    this.loginWeibo = loginWeibo;
    this.loginWechat = loginWechat;
    this.phoneLoginLayout = phoneLoginLayout;
    this.settingCloseButton = settingCloseButton;
    this.thirdLoginLayout = thirdLoginLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountEraseConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root comes back detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountEraseConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for layout params; attaching is done by hand below, and
    // that call dereferences parent, so a null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.activity_account_erase_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountEraseConfirmBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out to the throw below, skipping the constructor,
    // while id keeps the value of the lookup that failed.
    missingId: {
      id = R.id.account_prompt_text;
      TextView accountPromptText = ViewBindings.findChildViewById(rootView, id);
      if (accountPromptText == null) {
        break missingId;
      }

      id = R.id.btn_forget_password;
      TextView btnForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnForgetPassword == null) {
        break missingId;
      }

      id = R.id.btn_logoff;
      TextView btnLogoff = ViewBindings.findChildViewById(rootView, id);
      if (btnLogoff == null) {
        break missingId;
      }

      id = R.id.btn_password_cancel;
      TextView btnPasswordCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnPasswordCancel == null) {
        break missingId;
      }

      // Field btnPhoneCancel is bound from id btn_phone_cancle, and loginWechat below from
      // login_wein; the layout's ids, not the field names, decide what is found.
      id = R.id.btn_phone_cancle;
      TextView btnPhoneCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnPhoneCancel == null) {
        break missingId;
      }

      id = R.id.btn_start;
      // The view's type comes from the local variable: findChildViewById returns a generic type,
      // so a layout view of a different class fails here with ClassCastException rather than with
      // the missing-view error.
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_phone_number;
      EditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.header_id;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.login_qq;
      TextView loginQq = ViewBindings.findChildViewById(rootView, id);
      if (loginQq == null) {
        break missingId;
      }

      id = R.id.login_weibo;
      TextView loginWeibo = ViewBindings.findChildViewById(rootView, id);
      if (loginWeibo == null) {
        break missingId;
      }

      id = R.id.login_wein;
      TextView loginWechat = ViewBindings.findChildViewById(rootView, id);
      if (loginWechat == null) {
        break missingId;
      }

      id = R.id.phone_login_layout;
      LinearLayout phoneLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLoginLayout == null) {
        break missingId;
      }

      id = R.id.setting_close_button_id;
      ImageButton settingCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (settingCloseButton == null) {
        break missingId;
      }

      id = R.id.third_login_layout;
      LinearLayout thirdLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLoginLayout == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout throws ClassCastException if bind is handed a root of
      // another class, even when every child was found.
      return new ActivityAccountEraseConfirmBinding((LinearLayout) rootView, accountPromptText,
          btnForgetPassword, btnLogoff, btnPasswordCancel, btnPhoneCancel, btnStart, etPassword,
          etPhoneNumber, headerLayout, loginQq, loginWeibo, loginWechat, phoneLoginLayout,
          settingCloseButton, thirdLoginLayout);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message, naming the first absent of the fifteen ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
