/*
 * Binds the activity_third_party_login layout, a RelativeLayout root with fourteen required
 * descendants (twelve TextViews, one LinearLayout and one CheckBox), to final typed fields. The
 * inflate overloads inflate the layout unattached, attach it to a parent only on request, and hand
 * it to bind. bind walks the fourteen ids in field order beneath the root and constructs the
 * binding only if every lookup returns a view. The first id that finds nothing stops the walk and
 * is named in a NullPointerException, so later ids are not checked.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class ActivityThirdPartyLoginBinding implements ViewBinding {
  /**
   * Unlike most layouts in this package, the root here is a RelativeLayout, and getRoot returns
   * that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnFastLogin;

  @NonNull
  public final TextView btnPhoneLoginOther;

  @NonNull
  public final TextView loginClose;

  /**
   * The only LinearLayout among the public fields; the rest are TextViews apart from the CheckBox.
   */
  @NonNull
  public final LinearLayout loginLoginingPromptLine;

  @NonNull
  public final TextView loginPhone;

  @NonNull
  public final TextView loginPrompt;

  @NonNull
  public final TextView loginQq;

  @NonNull
  public final TextView loginWeibo;

  @NonNull
  public final TextView loginWein;

  @NonNull
  public final TextView loginingText;

  @NonNull
  public final TextView phoneNumberText;

  /**
   * The one CheckBox in the layout, looked up with the CheckBox type, so the layout must declare
   * this id on a CheckBox or subclass.
   */
  @NonNull
  public final CheckBox privacyCheckboxId;

  @NonNull
  public final TextView textUserPrivacyProtocol;

  @NonNull
  public final TextView textUserProtocol;

  /**
   * Private and reached only from bind, once all fourteen views are known to be non-null.
   */
  private ActivityThirdPartyLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnFastLogin, @NonNull TextView btnPhoneLoginOther,
      @NonNull TextView loginClose, @NonNull LinearLayout loginLoginingPromptLine,
      @NonNull TextView loginPhone, @NonNull TextView loginPrompt, @NonNull TextView loginQq,
      @NonNull TextView loginWeibo, @NonNull TextView loginWein, @NonNull TextView loginingText,
      @NonNull TextView phoneNumberText, @NonNull CheckBox privacyCheckboxId,
      @NonNull TextView textUserPrivacyProtocol, @NonNull TextView textUserProtocol) {
    this.rootView = rootView;
    this.btnFastLogin = btnFastLogin;
    this.btnPhoneLoginOther = btnPhoneLoginOther;
    this.loginClose = loginClose;
    this.loginLoginingPromptLine = loginLoginingPromptLine;
    this.loginPhone = loginPhone;
    this.loginPrompt = loginPrompt;
    this.loginQq = loginQq;
    this.loginWeibo = loginWeibo;
    this.loginWein = loginWein;
    this.loginingText = loginingText;
    this.phoneNumberText = phoneNumberText;
    this.privacyCheckboxId = privacyCheckboxId;
    this.textUserPrivacyProtocol = textUserPrivacyProtocol;
    this.textUserProtocol = textUserProtocol;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThirdPartyLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's layout_ attributes yield no
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThirdPartyLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's RelativeLayout root, which bind
    // needs. A non-null parent still shapes LayoutParams.
    View root = inflater.inflate(R.layout.activity_third_party_login, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView, so a parent
    // must be supplied to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThirdPartyLoginBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each absent view breaks out with id still set to it, skipping the return. With fourteen ids
    // checked in order, if both login_close and text_user_protocol are missing, btn_fast_login and
    // btn_phone_login_other are found first, the walk stops at login_close, and only login_close
    // appears in the message.
    missingId: {
      id = R.id.btn_fast_login;
      TextView btnFastLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnFastLogin == null) {
        break missingId;
      }

      id = R.id.btn_phone_login_other;
      TextView btnPhoneLoginOther = ViewBindings.findChildViewById(rootView, id);
      if (btnPhoneLoginOther == null) {
        break missingId;
      }

      id = R.id.login_close;
      TextView loginClose = ViewBindings.findChildViewById(rootView, id);
      if (loginClose == null) {
        break missingId;
      }

      id = R.id.login_logining_prompt_line;
      LinearLayout loginLoginingPromptLine = ViewBindings.findChildViewById(rootView, id);
      if (loginLoginingPromptLine == null) {
        break missingId;
      }

      id = R.id.login_phone;
      TextView loginPhone = ViewBindings.findChildViewById(rootView, id);
      if (loginPhone == null) {
        break missingId;
      }

      id = R.id.login_prompt;
      TextView loginPrompt = ViewBindings.findChildViewById(rootView, id);
      if (loginPrompt == null) {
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
      TextView loginWein = ViewBindings.findChildViewById(rootView, id);
      if (loginWein == null) {
        break missingId;
      }

      id = R.id.logining_text;
      // A view found under this id but of a class other than TextView throws ClassCastException
      // here instead of being reported as missing.
      TextView loginingText = ViewBindings.findChildViewById(rootView, id);
      if (loginingText == null) {
        break missingId;
      }

      id = R.id.phone_number_text;
      TextView phoneNumberText = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberText == null) {
        break missingId;
      }

      id = R.id.privacy_checkbox_id;
      CheckBox privacyCheckboxId = ViewBindings.findChildViewById(rootView, id);
      if (privacyCheckboxId == null) {
        break missingId;
      }

      id = R.id.text_user_privacy_protocol;
      TextView textUserPrivacyProtocol = ViewBindings.findChildViewById(rootView, id);
      if (textUserPrivacyProtocol == null) {
        break missingId;
      }

      id = R.id.text_user_protocol;
      TextView textUserProtocol = ViewBindings.findChildViewById(rootView, id);
      if (textUserProtocol == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the root is cast to RelativeLayout,
      // which throws ClassCastException if the layout's root is another type.
      return new ActivityThirdPartyLoginBinding((RelativeLayout) rootView, btnFastLogin,
          btnPhoneLoginOther, loginClose, loginLoginingPromptLine, loginPhone, loginPrompt, loginQq,
          loginWeibo, loginWein, loginingText, phoneNumberText, privacyCheckboxId,
          textUserPrivacyProtocol, textUserProtocol);
    }
    // getResourceName gives the package:id/entry form of the failed id, so the exception names the
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
