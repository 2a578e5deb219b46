/*
 * Holds typed references to the views of the activity_wyw_online_edit layout, rooted at a
 * LinearLayout. The views are four TextViews, an EditText, a CizuHeaderView, and a header
 * RelativeLayout with a close ImageButton and a title. inflate creates the tree and hands its root
 * to bind. bind checks nine child ids in turn and builds the holder only when all are present;
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.kk.dict.view.CizuHeaderView;

public final class ActivityWywOnlineEditBinding implements ViewBinding {
  /**
   * Cast from the view passed to bind, so it must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView clearButton;

  /**
   * doSubmitButton and submitButton are distinct views under btn_do_submit and btn_submit; both
   * are required, so removing either from the layout makes bind throw.
   */
  @NonNull
  public final TextView doSubmitButton;

  @NonNull
  public final TextView editAgainButton;

  @NonNull
  public final TextView submitButton;

  @NonNull
  public final EditText cizuEditText;

  @NonNull
  public final CizuHeaderView headerView;

  /**
   * A RelativeLayout under header_id. closeButton and settingTitle are looked up from the root,
   * not from this view.
   */
  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView settingTitle;

  /**
   * Private; bind is the only caller and supplies only non-null views.
   */
  private ActivityWywOnlineEditBinding(@NonNull LinearLayout rootView,
      @NonNull TextView clearButton, @NonNull TextView doSubmitButton,
      @NonNull TextView editAgainButton, @NonNull TextView submitButton,
      @NonNull EditText cizuEditText, @NonNull CizuHeaderView headerView,
      @NonNull RelativeLayout headerLayout, @NonNull ImageButton closeButton,
      @NonNull TextView settingTitle) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.doSubmitButton = doSubmitButton;
    this.editAgainButton = editAgainButton;
    this.submitButton = submitButton;
    this.cizuEditText = cizuEditText;
    this.headerView = headerView;
    this.headerLayout = headerLayout;
    this.closeButton = closeButton;
    this.settingTitle = settingTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWywOnlineEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the root gets no container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWywOnlineEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns this layout's root rather than parent;
    // attachToParent is applied by hand.
    View root = inflater.inflate(R.layout.activity_wyw_online_edit, parent, false);
    // true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWywOnlineEditBinding bind(@NonNull View rootView) {
    int id;
    // Breaking from this labeled block skips construction and carries the last assigned id to the
    // error code below.
    missingId: {
      id = R.id.btn_clear;
      TextView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.btn_do_submit;
      TextView doSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (doSubmitButton == null) {
        break missingId;
      }

      id = R.id.btn_edit_again;
      TextView editAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (editAgainButton == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      TextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.cizu_edit;
      EditText cizuEditText = ViewBindings.findChildViewById(rootView, id);
      if (cizuEditText == null) {
        break missingId;
      }

      id = R.id.cizu_online_edit_header_view;
      CizuHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.header_id;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.setting_close_button_id;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.setting_title;
      TextView settingTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups have succeeded.
      return new ActivityWywOnlineEditBinding((LinearLayout) rootView, clearButton, doSubmitButton,
          editAgainButton, submitButton, cizuEditText, headerView, headerLayout, closeButton,
          settingTitle);
    }
    // Example: if the four btn_ ids are found but cizu_edit is absent, the message ends with the
    // full resource name of cizu_edit, and the later ids go unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
