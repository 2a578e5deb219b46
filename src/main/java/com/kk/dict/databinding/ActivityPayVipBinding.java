/*
 * Declares the views of the activity_pay_vip layout for use with the data-binding library and
 * offers static factories that hand all the work to that library. The inflate overloads without a
 * component fetch the default one from DataBindingUtil and end in ViewDataBinding.inflateInternal
 * with this layout's id; the bind overloads end in ViewDataBinding.bind the same way. The class
 * itself only passes the binding component, root view and local field count up to ViewDataBinding
 * and stores the views it is given.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.kk.dict.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Abstract, so instances come only from the static factories, which return the concrete binding
 * the data-binding library has for activity_pay_vip; this class declares and stores the views
 * only.
 */
public abstract class ActivityPayVipBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView shareIcon;

  /**
   * planCardOne through planCardEight all share the ConstraintLayout type and are told apart only
   * by their position in the constructor.
   */
  @NonNull
  public final ConstraintLayout planCardOne;

  @NonNull
  public final ConstraintLayout planCardTwo;

  @NonNull
  public final ConstraintLayout planCardThree;

  @NonNull
  public final ConstraintLayout planCardFour;

  @NonNull
  public final ConstraintLayout planCardFive;

  @NonNull
  public final ConstraintLayout planCardSix;

  @NonNull
  public final ConstraintLayout planCardSeven;

  @NonNull
  public final ConstraintLayout planCardEight;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final View dividerOne;

  @NonNull
  public final View dividerTwo;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final RecyclerView priceRecyclerView;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView expiryText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView originalPriceText;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final TextView payButtonText;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView rightsTitleText;

  @NonNull
  public final TextView rightsDescText;

  @NonNull
  public final TextView memberStatusText;

  @NonNull
  public final TextView noticeText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView unitText;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final View footerDivider;

  /**
   * The first three arguments go to ViewDataBinding unchanged; the rest must follow the field
   * order exactly, since many share a type (eight ConstraintLayouts, sixteen TextViews) and a swap
   * would compile and silently misassign views.
   */
  protected ActivityPayVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView avatarImage, ImageView backImage, TextView titleText, TextView subtitleText,
      ImageView closeIcon, ImageView shareIcon, ConstraintLayout planCardOne,
      ConstraintLayout planCardTwo, ConstraintLayout planCardThree, ConstraintLayout planCardFour,
      ConstraintLayout planCardFive, ConstraintLayout planCardSix, ConstraintLayout planCardSeven,
      ConstraintLayout planCardEight, ImageView badgeImage, View dividerOne, View dividerTwo,
      ProgressBar loadingProgress, RecyclerView priceRecyclerView, NestedScrollView scrollContainer,
      View bottomDivider, TextView nameText, TextView expiryText, TextView priceText,
      TextView originalPriceText, TextView discountText, TextView payButtonText, TextView tipText,
      TextView rightsTitleText, TextView rightsDescText, TextView memberStatusText,
      TextView noticeText, TextView footerText, TextView countText, TextView amountText,
      TextView unitText, TextView actionText, View footerDivider) {
    // Java requires the super call first, so ViewDataBinding receives the component, root and
    // field count before any view field below is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.backImage = backImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.closeIcon = closeIcon;
    this.shareIcon = shareIcon;
    this.planCardOne = planCardOne;
    this.planCardTwo = planCardTwo;
    this.planCardThree = planCardThree;
    this.planCardFour = planCardFour;
    this.planCardFive = planCardFive;
    this.planCardSix = planCardSix;
    this.planCardSeven = planCardSeven;
    this.planCardEight = planCardEight;
    this.badgeImage = badgeImage;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
    this.loadingProgress = loadingProgress;
    this.priceRecyclerView = priceRecyclerView;
    this.scrollContainer = scrollContainer;
    this.bottomDivider = bottomDivider;
    this.nameText = nameText;
    this.expiryText = expiryText;
    this.priceText = priceText;
    this.originalPriceText = originalPriceText;
    this.discountText = discountText;
    this.payButtonText = payButtonText;
    this.tipText = tipText;
    this.rightsTitleText = rightsTitleText;
    this.rightsDescText = rightsDescText;
    this.memberStatusText = memberStatusText;
    this.noticeText = noticeText;
    this.footerText = footerText;
    this.countText = countText;
    this.amountText = amountText;
    this.unitText = unitText;
    this.actionText = actionText;
    this.footerDivider = footerDivider;
  }

  @NonNull
  public static ActivityPayVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the two-argument form with the default component, which inflates with a null
    // parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPayVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Unlike the view-binding classes above, attachToRoot is passed to the library rather than
    // applied afterwards with addView.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPayVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by this layout's id through the data-binding path; component may be null and is
    // passed through as the binding component for the new instance.
    return ViewDataBinding.<ActivityPayVipBinding>inflateInternal(inflater, R.layout.activity_pay_vip, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityPayVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false, so the resulting
    // root is not attached anywhere.
    return ViewDataBinding.<ActivityPayVipBinding>inflateInternal(inflater, R.layout.activity_pay_vip, null, false, component);
  }

  public static ActivityPayVipBinding bind(@NonNull View view) {
    // Wraps a view tree already inflated from activity_pay_vip, using DataBindingUtil's default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPayVipBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes this layout's id so the library builds the binding for activity_pay_vip, then casts
    // the result to this abstract type.
    return (ActivityPayVipBinding)bind(component, view, R.layout.activity_pay_vip);
  }
}
