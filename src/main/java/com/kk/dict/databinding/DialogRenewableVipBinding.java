/*
 * Binds the dialog_renewable_vip layout: a ConstraintLayout root with twenty-one children, namely
 * thirteen TextViews, three ImageViews, four plain Views and one nested ConstraintLayout. The
 * inflate overloads create the tree and call bind. bind looks up every child in a fixed order, and
 * the first null lookup aborts with an exception naming that id. A returned binding therefore has
 * all twenty-one fields set, and none of them changes afterwards.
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

/**
 * Reached only through bind, since the constructor is private.
 */
public final class DialogRenewableVipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View btnUpgradeBackground;

  /**
   * A nested ConstraintLayout; lookups search the whole tree below the root, so views inside it
   * are found as well as direct children.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivCar;

  /**
   * Like btnUpgradeBackground, viewBottom and viewSaveBackground, this is held as a plain View
   * rather than a widget subtype.
   */
  @NonNull
  public final View topBackground;

  @NonNull
  public final TextView txtDearVip;

  @NonNull
  public final TextView txtFullBenefits;

  @NonNull
  public final TextView txtOriginal;

  @NonNull
  public final TextView txtOriginalPrice;

  @NonNull
  public final TextView txtRenewal;

  @NonNull
  public final TextView txtRenewalPrice;

  @NonNull
  public final TextView txtRenewalVip;

  @NonNull
  public final TextView txtRules;

  @NonNull
  public final TextView txtSave;

  @NonNull
  public final TextView txtTips;

  @NonNull
  public final TextView txtUpgrade;

  @NonNull
  public final TextView txtUpgradeOriginal;

  @NonNull
  public final TextView txtValuable;

  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewSaveBackground;

  /**
   * All twenty-one children plus the root arrive already checked for null by bind; this only
   * assigns them.
   */
  private DialogRenewableVipBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose,
      @NonNull View btnUpgradeBackground, @NonNull ConstraintLayout clContent,
      @NonNull ImageView ivArrow, @NonNull ImageView ivCar, @NonNull View topBackground,
      @NonNull TextView txtDearVip, @NonNull TextView txtFullBenefits, @NonNull TextView txtOriginal,
      @NonNull TextView txtOriginalPrice, @NonNull TextView txtRenewal,
      @NonNull TextView txtRenewalPrice, @NonNull TextView txtRenewalVip,
      @NonNull TextView txtRules, @NonNull TextView txtSave, @NonNull TextView txtTips,
      @NonNull TextView txtUpgrade, @NonNull TextView txtUpgradeOriginal,
      @NonNull TextView txtValuable, @NonNull View viewBottom,
      @NonNull View viewSaveBackground) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnUpgradeBackground = btnUpgradeBackground;
    this.clContent = clContent;
    this.ivArrow = ivArrow;
    this.ivCar = ivCar;
    this.topBackground = topBackground;
    this.txtDearVip = txtDearVip;
    this.txtFullBenefits = txtFullBenefits;
    this.txtOriginal = txtOriginal;
    this.txtOriginalPrice = txtOriginalPrice;
    this.txtRenewal = txtRenewal;
    this.txtRenewalPrice = txtRenewalPrice;
    this.txtRenewalVip = txtRenewalVip;
    this.txtRules = txtRules;
    this.txtSave = txtSave;
    this.txtTips = txtTips;
    this.txtUpgrade = txtUpgrade;
    this.txtUpgradeOriginal = txtUpgradeOriginal;
    this.txtValuable = txtValuable;
    this.viewBottom = viewBottom;
    this.viewSaveBackground = viewSaveBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind was given, the same object each time.
    return rootView;
  }

  @NonNull
  public static DialogRenewableVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRenewableVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so this returns the dialog's own root; attaching to parent is
    // done separately below.
    View root = inflater.inflate(R.layout.dialog_renewable_vip, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRenewableVipBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Ids are checked in alphabetical order of name, the same order as the fields. If only
      // view_save_background is missing, all twenty earlier lookups succeed before the last one
      // fails and the exception names it.
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_upgrade_background;
      View btnUpgradeBackground = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgradeBackground == null) {
        break missingId;
      }

      // cl_content is looked up as a ConstraintLayout; the lookup itself does not check the type,
      // so a view of another type under this id fails at the assignment with a ClassCastException,
      // not with the missing-view error.
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_car;
      ImageView ivCar = ViewBindings.findChildViewById(rootView, id);
      if (ivCar == null) {
        break missingId;
      }

      id = R.id.top_background;
      View topBackground = ViewBindings.findChildViewById(rootView, id);
      if (topBackground == null) {
        break missingId;
      }

      // The thirteen txt_ lookups follow, each a TextView. Note that txt_original,
      // txt_original_price and txt_upgrade_original are three distinct ids.
      id = R.id.txt_dear_vip;
      TextView txtDearVip = ViewBindings.findChildViewById(rootView, id);
      if (txtDearVip == null) {
        break missingId;
      }

      id = R.id.txt_full_benefits;
      TextView txtFullBenefits = ViewBindings.findChildViewById(rootView, id);
      if (txtFullBenefits == null) {
        break missingId;
      }

      id = R.id.txt_original;
      TextView txtOriginal = ViewBindings.findChildViewById(rootView, id);
      if (txtOriginal == null) {
        break missingId;
      }

      id = R.id.txt_original_price;
      TextView txtOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtOriginalPrice == null) {
        break missingId;
      }

      id = R.id.txt_renewal;
      TextView txtRenewal = ViewBindings.findChildViewById(rootView, id);
      if (txtRenewal == null) {
        break missingId;
      }

      id = R.id.txt_renewal_price;
      TextView txtRenewalPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtRenewalPrice == null) {
        break missingId;
      }

      id = R.id.txt_renewal_vip;
      TextView txtRenewalVip = ViewBindings.findChildViewById(rootView, id);
      if (txtRenewalVip == null) {
        break missingId;
      }

      id = R.id.txt_rules;
      TextView txtRules = ViewBindings.findChildViewById(rootView, id);
      if (txtRules == null) {
        break missingId;
      }

      id = R.id.txt_save;
      TextView txtSave = ViewBindings.findChildViewById(rootView, id);
      if (txtSave == null) {
        break missingId;
      }

      id = R.id.txt_tips;
      TextView txtTips = ViewBindings.findChildViewById(rootView, id);
      if (txtTips == null) {
        break missingId;
      }

      id = R.id.txt_upgrade;
      TextView txtUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (txtUpgrade == null) {
        break missingId;
      }

      id = R.id.txt_upgrade_original;
      TextView txtUpgradeOriginal = ViewBindings.findChildViewById(rootView, id);
      if (txtUpgradeOriginal == null) {
        break missingId;
      }

      id = R.id.txt_valuable;
      TextView txtValuable = ViewBindings.findChildViewById(rootView, id);
      if (txtValuable == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.view_save_background;
      View viewSaveBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewSaveBackground == null) {
        break missingId;
      }

      // Only reached when all twenty-one lookups succeeded; a root that is not a ConstraintLayout
      // throws ClassCastException at this cast.
      return new DialogRenewableVipBinding((ConstraintLayout) rootView, btnClose,
          btnUpgradeBackground, clContent, ivArrow, ivCar, topBackground, txtDearVip,
          txtFullBenefits, txtOriginal, txtOriginalPrice, txtRenewal, txtRenewalPrice,
          txtRenewalVip, txtRules, txtSave, txtTips, txtUpgrade, txtUpgradeOriginal, txtValuable,
          viewBottom, viewSaveBackground);
    }
    // id holds the last id assigned, which is the one whose lookup returned null, so the message
    // names the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
