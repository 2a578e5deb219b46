/*
 * Holds typed references to the views of the activity_set_password layout: two password EditTexts,
 * each paired with a cancel TextView, a login button, a header, a close button and a title.
 * inflate inflates the layout and passes its root to bind, or bind is called directly on a tree
 * inflated elsewhere. bind looks up all eight child views by id and throws on the first one
 * missing, so every field of a returned instance is non-null.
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

public final class ActivitySetPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLogin;

  /**
   * Typed as TextView, so only TextView methods are reachable through it without a cast.
   */
  @NonNull
  public final TextView btnPasswordCancel;

  @NonNull
  public final TextView btnSecondPasswordCancel;

  /**
   * First of two EditText fields, each resolved by its own id, so the two entries are read
   * separately.
   */
  @NonNull
  public final EditText etPassword;

  /**
   * Second EditText, bound from et_second_password, separate from etPassword.
   */
  @NonNull
  public final EditText etSecondPassword;

  @NonNull
  public final RelativeLayout headerId;

  @NonNull
  public final Button settingCloseButtonId;

  @NonNull
  public final TextView settingTitle;

  /**
   * Private; the argument order must match the call in bind, since several arguments share a type
   * and a swap would still compile.
   */
  private ActivitySetPasswordBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogin,
      @NonNull TextView btnPasswordCancel, @NonNull TextView btnSecondPasswordCancel,
      @NonNull EditText etPassword, @NonNull EditText etSecondPassword,
      @NonNull RelativeLayout headerId, @NonNull Button settingCloseButtonId,
      @NonNull TextView settingTitle) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnPasswordCancel = btnPasswordCancel;
    this.btnSecondPasswordCancel = btnSecondPasswordCancel;
    this.etPassword = etPassword;
    this.etSecondPassword = etSecondPassword;
    this.headerId = headerId;
    this.settingCloseButtonId = settingCloseButtonId;
    this.settingTitle = settingTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, because the inflater is never told to attach.
    View root = inflater.inflate(R.layout.activity_set_password, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the eight child views in the order below; each lookup first stores its id, so a null
   * result leaves id holding the absent view.
   */
  @NonNull
  public static ActivitySetPasswordBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_password_cancel;
      TextView btnPasswordCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnPasswordCancel == null) {
        break missingId;
      }

      id = R.id.btn_second_password_cancel;
      TextView btnSecondPasswordCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnSecondPasswordCancel == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      // Example: if every view before et_second_password is found but it is not, the break leaves
      // id equal to R.id.et_second_password.
      id = R.id.et_second_password;
      EditText etSecondPassword = ViewBindings.findChildViewById(rootView, id);
      if (etSecondPassword == null) {
        break missingId;
      }

      id = R.id.header_id;
      RelativeLayout headerId = ViewBindings.findChildViewById(rootView, id);
      if (headerId == null) {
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

      // Throws ClassCastException if the root is not a LinearLayout, after all lookups have
      // passed.
      return new ActivitySetPasswordBinding((LinearLayout) rootView, btnLogin, btnPasswordCancel,
          btnSecondPasswordCancel, etPassword, etSecondPassword, headerId, settingCloseButtonId,
          settingTitle);
    }
    // getResourceName yields the package:type/entry name of id, or throws
    // Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
