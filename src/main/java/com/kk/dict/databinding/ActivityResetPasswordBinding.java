/*
 * Holds typed references to the views of the activity_reset_password layout: a phone-number
 * EditText, a TextView used under a cancel-style id, two buttons, a header and a title. inflate
 * inflates the layout and passes its root to bind, which resolves each view by id, throws on the
 * first one missing, and otherwise returns an object whose fields never change.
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

public final class ActivityResetPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  /**
   * Typed as TextView, not Button, so only TextView methods are reachable through it without a
   * cast.
   */
  @NonNull
  public final TextView btnPhoneCancel;

  /**
   * An EditText, so the entered text is read through its getText.
   */
  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final RelativeLayout headerId;

  @NonNull
  public final Button settingCloseButtonId;

  @NonNull
  public final TextView settingTitle;

  /**
   * Private; bind is the only path that constructs an instance.
   */
  private ActivityResetPasswordBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull TextView btnPhoneCancel, @NonNull EditText etPhoneNumber,
      @NonNull RelativeLayout headerId, @NonNull Button settingCloseButtonId,
      @NonNull TextView settingTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPhoneCancel = btnPhoneCancel;
    this.etPhoneNumber = etPhoneNumber;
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
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses parent for layout params, since it is always told not to attach.
    View root = inflater.inflate(R.layout.activity_reset_password, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here, because addView is called on parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves six child views in a fixed order; id is updated before each lookup, so a null result
   * leaves id pointing at the view that is absent.
   */
  @NonNull
  public static ActivityResetPasswordBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_phone_cancel;
      TextView btnPhoneCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnPhoneCancel == null) {
        break missingId;
      }

      // Example: if btn_next and btn_phone_cancel are found but et_phone_number is not, id is
      // R.id.et_phone_number when the break fires.
      id = R.id.et_phone_number;
      EditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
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

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityResetPasswordBinding((LinearLayout) rootView, btnNext, btnPhoneCancel,
          etPhoneNumber, headerId, settingCloseButtonId, settingTitle);
    }
    // getResourceName gives the package:type/entry form of id for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
