/*
 * Gives typed access to the seventeen required child views of the activity_member_vip layout under
 * a LinearLayout root. Instances come from the inflate overloads, which always finish in bind, or
 * from bind on a view inflated elsewhere. bind resolves every child by id in a fixed order and
 * builds the binding only when all are present, so a constructed instance never holds a null view;
 * the first absent id aborts with an exception instead.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class ActivityMemberVipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnMemberServiceProtocol;

  @NonNull
  public final TextView btnPay;

  @NonNull
  public final TextView headerBackButton;

  @NonNull
  public final CheckBox itemAlipayCheck;

  @NonNull
  public final CheckBox itemWeixinCheck;

  /**
   * Declared as plain View, so any view class under line_dot_minshu_id is accepted and bind checks
   * only that it exists.
   */
  @NonNull
  public final View lineDotMinshuId;

  @NonNull
  public final TextView memberTimeText;

  @NonNull
  public final TextView memberTypeText;

  @NonNull
  public final RecyclerView packagePriceRecyclerview;

  @NonNull
  public final LinearLayout payLoadingView;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final ImageView userHeadPortrait;

  @NonNull
  public final TextView userLoginToPayText;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userPayHistoryText;

  @NonNull
  public final RelativeLayout viewPaytypeAlipay;

  @NonNull
  public final RelativeLayout viewPaytypeWeixin;

  /**
   * Private, so instances come only from bind, which passes views already checked for null.
   * Several parameters share the TextView, CheckBox or RelativeLayout type, so arguments must
   * follow this exact order; a swap would still compile and bind views to the wrong fields.
   */
  private ActivityMemberVipBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnMemberServiceProtocol, @NonNull TextView btnPay,
      @NonNull TextView headerBackButton, @NonNull CheckBox itemAlipayCheck,
      @NonNull CheckBox itemWeixinCheck, @NonNull View lineDotMinshuId,
      @NonNull TextView memberTimeText, @NonNull TextView memberTypeText,
      @NonNull RecyclerView packagePriceRecyclerview, @NonNull LinearLayout payLoadingView,
      @NonNull RelativeLayout title, @NonNull ImageView userHeadPortrait,
      @NonNull TextView userLoginToPayText, @NonNull TextView userName,
      @NonNull TextView userPayHistoryText, @NonNull RelativeLayout viewPaytypeAlipay,
      @NonNull RelativeLayout viewPaytypeWeixin) {
    this.rootView = rootView;
    this.btnMemberServiceProtocol = btnMemberServiceProtocol;
    this.btnPay = btnPay;
    this.headerBackButton = headerBackButton;
    this.itemAlipayCheck = itemAlipayCheck;
    this.itemWeixinCheck = itemWeixinCheck;
    this.lineDotMinshuId = lineDotMinshuId;
    this.memberTimeText = memberTimeText;
    this.memberTypeText = memberTypeText;
    this.packagePriceRecyclerview = packagePriceRecyclerview;
    this.payLoadingView = payLoadingView;
    this.title = title;
    this.userHeadPortrait = userHeadPortrait;
    this.userLoginToPayText = userLoginToPayText;
    this.userName = userName;
    this.userPayHistoryText = userPayHistoryText;
    this.viewPaytypeAlipay = viewPaytypeAlipay;
    this.viewPaytypeWeixin = viewPaytypeWeixin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind cast from its argument, not a separate lookup.
    return rootView;
  }

  @NonNull
  public static ActivityMemberVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root gets no layout parameters from a container and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the result is the layout root that bind needs, then
    // added by hand when requested; attachToParent true with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_member_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemberVipBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    // A lookup that returns null leaves this labelled block early, skipping all later lookups and
    // the return; only a pass where all seventeen views are found reaches the constructor.
    missingId: {
      id = R.id.btn_member_service_protocol;
      TextView btnMemberServiceProtocol = ViewBindings.findChildViewById(rootView, id);
      if (btnMemberServiceProtocol == null) {
        break missingId;
      }

      id = R.id.btn_pay;
      TextView btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.header_back_button_id;
      TextView headerBackButton = ViewBindings.findChildViewById(rootView, id);
      if (headerBackButton == null) {
        break missingId;
      }

      // The two check boxes are found separately; bind only requires both to exist and neither
      // reads nor links their checked states.
      id = R.id.item_alipay_check;
      CheckBox itemAlipayCheck = ViewBindings.findChildViewById(rootView, id);
      if (itemAlipayCheck == null) {
        break missingId;
      }

      id = R.id.item_weixin_check;
      CheckBox itemWeixinCheck = ViewBindings.findChildViewById(rootView, id);
      if (itemWeixinCheck == null) {
        break missingId;
      }

      id = R.id.line_dot_minshu_id;
      View lineDotMinshuId = ViewBindings.findChildViewById(rootView, id);
      if (lineDotMinshuId == null) {
        break missingId;
      }

      id = R.id.member_time_text;
      TextView memberTimeText = ViewBindings.findChildViewById(rootView, id);
      if (memberTimeText == null) {
        break missingId;
      }

      id = R.id.member_type_text;
      TextView memberTypeText = ViewBindings.findChildViewById(rootView, id);
      if (memberTypeText == null) {
        break missingId;
      }

      // bind sets no adapter or layout manager on this RecyclerView; it only stores the reference.
      id = R.id.package_price_recyclerview;
      RecyclerView packagePriceRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (packagePriceRecyclerview == null) {
        break missingId;
      }

      id = R.id.pay_loading_view;
      LinearLayout payLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (payLoadingView == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.user_head_portrait;
      ImageView userHeadPortrait = ViewBindings.findChildViewById(rootView, id);
      if (userHeadPortrait == null) {
        break missingId;
      }

      id = R.id.user_login_to_pay_text;
      TextView userLoginToPayText = ViewBindings.findChildViewById(rootView, id);
      if (userLoginToPayText == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_pay_history_text;
      TextView userPayHistoryText = ViewBindings.findChildViewById(rootView, id);
      if (userPayHistoryText == null) {
        break missingId;
      }

      id = R.id.view_paytype_alipay;
      RelativeLayout viewPaytypeAlipay = ViewBindings.findChildViewById(rootView, id);
      if (viewPaytypeAlipay == null) {
        break missingId;
      }

      id = R.id.view_paytype_weixin;
      RelativeLayout viewPaytypeWeixin = ViewBindings.findChildViewById(rootView, id);
      if (viewPaytypeWeixin == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a LinearLayout fails here with
      // ClassCastException, and only after all seventeen lookups have succeeded.
      return new ActivityMemberVipBinding((LinearLayout) rootView, btnMemberServiceProtocol, btnPay,
          headerBackButton, itemAlipayCheck, itemWeixinCheck, lineDotMinshuId, memberTimeText,
          memberTypeText, packagePriceRecyclerview, payLoadingView, title, userHeadPortrait,
          userLoginToPayText, userName, userPayHistoryText, viewPaytypeAlipay, viewPaytypeWeixin);
    }
    // Reached only through a break. The message names the first id missing in the lookup order
    // above: if both title and user_name are absent, it names title, since title is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
