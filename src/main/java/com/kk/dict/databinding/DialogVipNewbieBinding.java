/*
 * Holds direct references to the views of the dialog_vip_newbie layout so callers can reach them
 * without repeated id lookups. Both inflate overloads end in bind, and bind also accepts a view
 * that was inflated elsewhere. bind resolves eighteen child views by id in a fixed order and
 * builds the holder only when all are found; otherwise it throws rather than return a partial
 * object. Every field is final and set once in the private constructor, so the references never
 * change after construction.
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

public final class DialogVipNewbieBinding implements ViewBinding {
  /**
   * The layout's top-level view, private and reached only through getRoot; bind requires it to be
   * a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  /**
   * Typed as plain View, as are topBackground and viewBottom, so without a cast only View methods
   * such as click listeners and visibility are available.
   */
  @NonNull
  public final View btnUpgradeBackground;

  /**
   * A ConstraintLayout found beneath the root; it is a separate view from rootView.
   */
  @NonNull
  public final ConstraintLayout clContent;

  /**
   * imgSnow0 to imgSnow2 are three independent fields, each found by its own id, so code that acts
   * on all of them must name each one.
   */
  @NonNull
  public final ImageView imgSnow0;

  @NonNull
  public final ImageView imgSnow1;

  @NonNull
  public final ImageView imgSnow2;

  @NonNull
  public final View topBackground;

  @NonNull
  public final TextView txtNewbie;

  @NonNull
  public final TextView txtNewbiePrice;

  @NonNull
  public final TextView txtNewbiePriceUnit;

  @NonNull
  public final TextView txtNewbieTip1;

  @NonNull
  public final TextView txtNewbieTip2;

  @NonNull
  public final TextView txtNewbieTip3;

  @NonNull
  public final TextView txtNewbieTips;

  @NonNull
  public final TextView txtRules;

  @NonNull
  public final TextView txtUpgrade;

  @NonNull
  public final TextView txtValuable;

  @NonNull
  public final View viewBottom;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor just stores the references.
   */
  private DialogVipNewbieBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose,
      @NonNull View btnUpgradeBackground, @NonNull ConstraintLayout clContent,
      @NonNull ImageView imgSnow0, @NonNull ImageView imgSnow1, @NonNull ImageView imgSnow2,
      @NonNull View topBackground, @NonNull TextView txtNewbie, @NonNull TextView txtNewbiePrice,
      @NonNull TextView txtNewbiePriceUnit, @NonNull TextView txtNewbieTip1,
      @NonNull TextView txtNewbieTip2, @NonNull TextView txtNewbieTip3,
      @NonNull TextView txtNewbieTips, @NonNull TextView txtRules, @NonNull TextView txtUpgrade,
      @NonNull TextView txtValuable, @NonNull View viewBottom) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnUpgradeBackground = btnUpgradeBackground;
    this.clContent = clContent;
    this.imgSnow0 = imgSnow0;
    this.imgSnow1 = imgSnow1;
    this.imgSnow2 = imgSnow2;
    this.topBackground = topBackground;
    this.txtNewbie = txtNewbie;
    this.txtNewbiePrice = txtNewbiePrice;
    this.txtNewbiePriceUnit = txtNewbiePriceUnit;
    this.txtNewbieTip1 = txtNewbieTip1;
    this.txtNewbieTip2 = txtNewbieTip2;
    this.txtNewbieTip3 = txtNewbieTip3;
    this.txtNewbieTips = txtNewbieTips;
    this.txtRules = txtRules;
    this.txtUpgrade = txtUpgrade;
    this.txtValuable = txtValuable;
    this.viewBottom = viewBottom;
  }

  /**
   * Returns the same root instance on every call, typed as ConstraintLayout so callers need no
   * cast, for example when handing it to a dialog as its content view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes from the XML are not turned into
   * LayoutParams; the result is never attached anywhere.
   */
  @NonNull
  public static DialogVipNewbieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because the view is added through
   * parent.addView; a null parent there throws NullPointerException.
   */
  @NonNull
  public static DialogVipNewbieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because with true LayoutInflater returns the parent rather
    // than the inflated view, and bind needs the layout's own root. Passing parent still lets it
    // build matching LayoutParams.
    View root = inflater.inflate(R.layout.dialog_vip_newbie, parent, false);
    // The view is attached before bind runs, so if bind throws, the view has already been added to
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches the children of rootView and their descendants, never rootView itself, so
   * the root's own id cannot satisfy any of the eighteen checks.
   */
  @NonNull
  public static DialogVipNewbieBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // The labeled block lets any failed lookup jump to the error path with id still holding the
    // failing id. Checks run in the listed order: if both txt_rules and view_bottom are absent,
    // only txt_rules is named.
    missingId: {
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

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.img_snow0;
      ImageView imgSnow0 = ViewBindings.findChildViewById(rootView, id);
      if (imgSnow0 == null) {
        break missingId;
      }

      id = R.id.img_snow1;
      ImageView imgSnow1 = ViewBindings.findChildViewById(rootView, id);
      if (imgSnow1 == null) {
        break missingId;
      }

      id = R.id.img_snow2;
      ImageView imgSnow2 = ViewBindings.findChildViewById(rootView, id);
      if (imgSnow2 == null) {
        break missingId;
      }

      id = R.id.top_background;
      View topBackground = ViewBindings.findChildViewById(rootView, id);
      if (topBackground == null) {
        break missingId;
      }

      id = R.id.txt_newbie;
      TextView txtNewbie = ViewBindings.findChildViewById(rootView, id);
      if (txtNewbie == null) {
        break missingId;
      }

      id = R.id.txt_newbie_price;
      TextView txtNewbiePrice = ViewBindings.findChildViewById(rootView, id);
      if (txtNewbiePrice == null) {
        break missingId;
      }

      id = R.id.txt_newbie_price_unit;
      TextView txtNewbiePriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (txtNewbiePriceUnit == null) {
        break missingId;
      }

      id = R.id.txt_newbie_tip1;
      TextView txtNewbieTip1 = ViewBindings.findChildViewById(rootView, id);
      if (txtNewbieTip1 == null) {
        break missingId;
      }

      id = R.id.txt_newbie_tip2;
      TextView txtNewbieTip2 = ViewBindings.findChildViewById(rootView, id);
      if (txtNewbieTip2 == null) {
        break missingId;
      }

      id = R.id.txt_newbie_tip3;
      TextView txtNewbieTip3 = ViewBindings.findChildViewById(rootView, id);
      if (txtNewbieTip3 == null) {
        break missingId;
      }

      id = R.id.txt_newbie_tips;
      TextView txtNewbieTips = ViewBindings.findChildViewById(rootView, id);
      if (txtNewbieTips == null) {
        break missingId;
      }

      id = R.id.txt_rules;
      TextView txtRules = ViewBindings.findChildViewById(rootView, id);
      if (txtRules == null) {
        break missingId;
      }

      id = R.id.txt_upgrade;
      TextView txtUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (txtUpgrade == null) {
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

      // The cast runs only after all eighteen lookups succeed, so a root of another type whose
      // children are all present fails here with ClassCastException instead of the missing-view
      // error.
      return new DialogVipNewbieBinding((ConstraintLayout) rootView, btnClose,
          btnUpgradeBackground, clContent, imgSnow0, imgSnow1, imgSnow2, topBackground, txtNewbie,
          txtNewbiePrice, txtNewbiePriceUnit, txtNewbieTip1, txtNewbieTip2, txtNewbieTip3,
          txtNewbieTips, txtRules, txtUpgrade, txtValuable, viewBottom);
    }
    // getResourceName turns the integer id into its package:id/name form, which makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
