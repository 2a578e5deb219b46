/*
 * Binds the dialog_vip_expire layout: a ConstraintLayout root and 28 required descendants, each
 * held in a final public field. The descendants are five image views, thirteen text views, three
 * nested ConstraintLayouts and seven plain Views. Callers get an instance from either inflate
 * overload, or from bind on an existing view. bind resolves the children in a fixed order, stops
 * at the first absent one and throws a NullPointerException naming it, so the private constructor
 * only ever receives non-null views. getRoot returns the same root that bind cast to
 * ConstraintLayout.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class DialogVipExpireBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ImageView bound from R.id.btn_close. vipButton likewise comes from R.id.btn_vip, while
   * renewalButton, from R.id.btn_renewal, is a TextView.
   */
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView renewalButton;

  @NonNull
  public final ImageView vipButton;

  /**
   * The three nested layouts come from R.id.cl_activity, cl_content and cl_renewal. Each must be a
   * ConstraintLayout, or its assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout activityLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout renewalLayout;

  /**
   * Typed as plain View, so the layout may put any widget under R.id.count_down_bottom. The same
   * holds for topBackground, bottomView, dateBackgroundView, dayView, hourView and minuteView.
   */
  @NonNull
  public final View countDownBottom;

  /**
   * dayDot and hourDot come from R.id.dot_day and R.id.dot_hour; no minute counterpart is bound.
   */
  @NonNull
  public final ImageView dayDot;

  @NonNull
  public final ImageView hourDot;

  /**
   * Bound from R.id.iv_activity. activityText and activityExtraText come from txt_activity and
   * txt_activity_extra.
   */
  @NonNull
  public final ImageView activityImage;

  @NonNull
  public final View topBackground;

  @NonNull
  public final TextView activityText;

  @NonNull
  public final TextView activityExtraText;

  /**
   * Bound from R.id.txt_count_down. The day, hour and minute groups each pair an R.id.txt_X view
   * with an R.id.txt_X_unit view, plus a plain view_X View.
   */
  @NonNull
  public final TextView countDownText;

  @NonNull
  public final TextView dayText;

  @NonNull
  public final TextView dayUnitText;

  @NonNull
  public final TextView expireText;

  @NonNull
  public final TextView hourText;

  @NonNull
  public final TextView hourUnitText;

  @NonNull
  public final TextView limitedText;

  @NonNull
  public final TextView minuteText;

  @NonNull
  public final TextView minuteUnitText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View bottomView;

  @NonNull
  public final View dateBackgroundView;

  @NonNull
  public final View dayView;

  @NonNull
  public final View hourView;

  @NonNull
  public final View minuteView;

  /**
   * Takes the 28 children positionally, in the same order bind looks them up. With thirteen
   * TextView and seven View parameters, two swapped arguments of the same type would compile and
   * bind the wrong views without any error.
   */
  private DialogVipExpireBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButton, @NonNull TextView renewalButton,
      @NonNull ImageView vipButton, @NonNull ConstraintLayout activityLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout renewalLayout,
      @NonNull View countDownBottom, @NonNull ImageView dayDot, @NonNull ImageView hourDot,
      @NonNull ImageView activityImage, @NonNull View topBackground, @NonNull TextView activityText,
      @NonNull TextView activityExtraText, @NonNull TextView countDownText, @NonNull TextView dayText,
      @NonNull TextView dayUnitText, @NonNull TextView expireText, @NonNull TextView hourText,
      @NonNull TextView hourUnitText, @NonNull TextView limitedText, @NonNull TextView minuteText,
      @NonNull TextView minuteUnitText, @NonNull TextView titleText, @NonNull View bottomView,
      @NonNull View dateBackgroundView, @NonNull View dayView, @NonNull View hourView,
      @NonNull View minuteView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.renewalButton = renewalButton;
    this.vipButton = vipButton;
    this.activityLayout = activityLayout;
    this.contentLayout = contentLayout;
    this.renewalLayout = renewalLayout;
    this.countDownBottom = countDownBottom;
    this.dayDot = dayDot;
    this.hourDot = hourDot;
    this.activityImage = activityImage;
    this.topBackground = topBackground;
    this.activityText = activityText;
    this.activityExtraText = activityExtraText;
    this.countDownText = countDownText;
    this.dayText = dayText;
    this.dayUnitText = dayUnitText;
    this.expireText = expireText;
    this.hourText = hourText;
    this.hourUnitText = hourUnitText;
    this.limitedText = limitedText;
    this.minuteText = minuteText;
    this.minuteUnitText = minuteUnitText;
    this.titleText = titleText;
    this.bottomView = bottomView;
    this.dateBackgroundView = dateBackgroundView;
    this.dayView = dayView;
    this.hourView = hourView;
    this.minuteView = minuteView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters are not resolved against any
   * container.
   */
  @NonNull
  public static DialogVipExpireBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipExpireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; parent only supplies layout parameters. A true attachToParent with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_vip_expire, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipExpireBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // Lookups run from btn_close to view_minute. A layout missing several IDs reports only the
      // first one in this order.
      id = R.id.btn_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.btn_renewal;
      TextView renewalButton = ViewBindings.findChildViewById(rootView, id);
      if (renewalButton == null) {
        break missingId;
      }

      id = R.id.btn_vip;
      ImageView vipButton = ViewBindings.findChildViewById(rootView, id);
      if (vipButton == null) {
        break missingId;
      }

      id = R.id.cl_activity;
      ConstraintLayout activityLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityLayout == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.cl_renewal;
      ConstraintLayout renewalLayout = ViewBindings.findChildViewById(rootView, id);
      if (renewalLayout == null) {
        break missingId;
      }

      id = R.id.count_down_bottom;
      View countDownBottom = ViewBindings.findChildViewById(rootView, id);
      if (countDownBottom == null) {
        break missingId;
      }

      id = R.id.dot_day;
      ImageView dayDot = ViewBindings.findChildViewById(rootView, id);
      if (dayDot == null) {
        break missingId;
      }

      id = R.id.dot_hour;
      ImageView hourDot = ViewBindings.findChildViewById(rootView, id);
      if (hourDot == null) {
        break missingId;
      }

      id = R.id.iv_activity;
      ImageView activityImage = ViewBindings.findChildViewById(rootView, id);
      if (activityImage == null) {
        break missingId;
      }

      id = R.id.top_background;
      View topBackground = ViewBindings.findChildViewById(rootView, id);
      if (topBackground == null) {
        break missingId;
      }

      id = R.id.txt_activity;
      TextView activityText = ViewBindings.findChildViewById(rootView, id);
      if (activityText == null) {
        break missingId;
      }

      id = R.id.txt_activity_extra;
      TextView activityExtraText = ViewBindings.findChildViewById(rootView, id);
      if (activityExtraText == null) {
        break missingId;
      }

      id = R.id.txt_count_down;
      TextView countDownText = ViewBindings.findChildViewById(rootView, id);
      if (countDownText == null) {
        break missingId;
      }

      id = R.id.txt_day;
      TextView dayText = ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
        break missingId;
      }

      id = R.id.txt_day_unit;
      TextView dayUnitText = ViewBindings.findChildViewById(rootView, id);
      if (dayUnitText == null) {
        break missingId;
      }

      id = R.id.txt_expire;
      TextView expireText = ViewBindings.findChildViewById(rootView, id);
      if (expireText == null) {
        break missingId;
      }

      id = R.id.txt_hour;
      TextView hourText = ViewBindings.findChildViewById(rootView, id);
      if (hourText == null) {
        break missingId;
      }

      id = R.id.txt_hour_unit;
      TextView hourUnitText = ViewBindings.findChildViewById(rootView, id);
      if (hourUnitText == null) {
        break missingId;
      }

      id = R.id.txt_limited;
      TextView limitedText = ViewBindings.findChildViewById(rootView, id);
      if (limitedText == null) {
        break missingId;
      }

      id = R.id.txt_minute;
      TextView minuteText = ViewBindings.findChildViewById(rootView, id);
      if (minuteText == null) {
        break missingId;
      }

      id = R.id.txt_minute_unit;
      TextView minuteUnitText = ViewBindings.findChildViewById(rootView, id);
      if (minuteUnitText == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.view_date_background;
      View dateBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (dateBackgroundView == null) {
        break missingId;
      }

      id = R.id.view_day;
      View dayView = ViewBindings.findChildViewById(rootView, id);
      if (dayView == null) {
        break missingId;
      }

      id = R.id.view_hour;
      View hourView = ViewBindings.findChildViewById(rootView, id);
      if (hourView == null) {
        break missingId;
      }

      id = R.id.view_minute;
      View minuteView = ViewBindings.findChildViewById(rootView, id);
      if (minuteView == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root. Any other root type throws ClassCastException, but only
      // after all 28 lookups have succeeded.
      return new DialogVipExpireBinding((ConstraintLayout) rootView, closeButton, renewalButton,
          vipButton, activityLayout, contentLayout, renewalLayout, countDownBottom, dayDot, hourDot,
          activityImage, topBackground, activityText, activityExtraText, countDownText, dayText,
          dayUnitText, expireText, hourText, hourUnitText, limitedText, minuteText, minuteUnitText,
          titleText, bottomView, dateBackgroundView, dayView, hourView, minuteView);
    }
    // id still holds the failing lookup. For example, if every view through txt_limited resolves
    // but txt_minute is absent, the exception message names txt_minute.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
