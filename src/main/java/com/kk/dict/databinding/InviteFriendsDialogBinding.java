/*
 * Wraps invite_friends_dialog, a LinearLayout root with five TextViews whose ids are the
 * relative_* entries. bind checks them in a fixed order and stops at the first one not found, so a
 * layout lacking several reports only the earliest, and the rest are never looked up. Callers get
 * the five views as public final fields, set once in the private constructor and never replaced.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class InviteFriendsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView qqText;

  @NonNull
  public final TextView qzoneText;

  @NonNull
  public final TextView sinaWeiboText;

  @NonNull
  public final TextView weixinText;

  @NonNull
  public final TextView weixinCircleText;

  /**
   * Private, so a binding can only be had through inflate or bind, which pass it only views they
   * actually found.
   */
  private InviteFriendsDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView qqText,
      @NonNull TextView qzoneText, @NonNull TextView sinaWeiboText, @NonNull TextView weixinText,
      @NonNull TextView weixinCircleText) {
    this.rootView = rootView;
    this.qqText = qqText;
    this.qzoneText = qzoneText;
    this.sinaWeiboText = sinaWeiboText;
    this.weixinText = weixinText;
    this.weixinCircleText = weixinCircleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteFriendsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteFriendsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, lends layout params to the root; attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.invite_friends_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteFriendsDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    missingId: {
      // Each id is stored before its lookup so the code after the block can read it. For example,
      // with relative_qq and relative_qzone present but relative_sina_weibo absent, id ends as
      // R.id.relative_sina_weibo and the exception names it.
      id = R.id.relative_qq;
      TextView qqText = ViewBindings.findChildViewById(rootView, id);
      if (qqText == null) {
        break missingId;
      }

      id = R.id.relative_qzone;
      TextView qzoneText = ViewBindings.findChildViewById(rootView, id);
      if (qzoneText == null) {
        break missingId;
      }

      id = R.id.relative_sina_weibo;
      TextView sinaWeiboText = ViewBindings.findChildViewById(rootView, id);
      if (sinaWeiboText == null) {
        break missingId;
      }

      id = R.id.relative_weixin;
      TextView weixinText = ViewBindings.findChildViewById(rootView, id);
      if (weixinText == null) {
        break missingId;
      }

      id = R.id.relative_weixin_circle;
      TextView weixinCircleText = ViewBindings.findChildViewById(rootView, id);
      if (weixinCircleText == null) {
        break missingId;
      }

      return new InviteFriendsDialogBinding((LinearLayout) rootView, qqText, qzoneText,
          sinaWeiboText, weixinText, weixinCircleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
