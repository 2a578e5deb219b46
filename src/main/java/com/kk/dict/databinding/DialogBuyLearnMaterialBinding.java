/*
 * Binds the views of the dialog_buy_learn_material layout, whose root is a CardView, to typed
 * fields for the dialog code that shows it. The two inflate methods inflate the layout and hand
 * the root to bind, or a caller may call bind on a root it already has. bind finds eleven children
 * one by one, in a fixed order, and creates the instance only after all of them are found.
 * Otherwise it throws a NullPointerException naming the first id that was not present.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class DialogBuyLearnMaterialBinding implements ViewBinding {
  /**
   * Root view returned by getRoot. The cast in bind requires it to be a CardView, and any other
   * root type throws ClassCastException before the binding is created.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView payNowButton;

  @NonNull
  public final TextView otherPayTypeButton;

  @NonNull
  public final CheckBox alipayCheck;

  @NonNull
  public final CheckBox otherCheck;

  @NonNull
  public final CheckBox weixinCheck;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final RelativeLayout alipayLayout;

  @NonNull
  public final RelativeLayout otherLayout;

  @NonNull
  public final RelativeLayout weixinLayout;

  /**
   * Only bind calls this constructor, and only with views it has already found, so no field is
   * ever left null.
   */
  private DialogBuyLearnMaterialBinding(@NonNull CardView rootView, @NonNull ImageView closeButton,
      @NonNull TextView payNowButton, @NonNull TextView otherPayTypeButton,
      @NonNull CheckBox alipayCheck, @NonNull CheckBox otherCheck, @NonNull CheckBox weixinCheck,
      @NonNull ProgressBar loadingView, @NonNull TextView priceText,
      @NonNull RelativeLayout alipayLayout, @NonNull RelativeLayout otherLayout,
      @NonNull RelativeLayout weixinLayout) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.payNowButton = payNowButton;
    this.otherPayTypeButton = otherPayTypeButton;
    this.alipayCheck = alipayCheck;
    this.otherCheck = otherCheck;
    this.weixinCheck = weixinCheck;
    this.loadingView = loadingView;
    this.priceText = priceText;
    this.alipayLayout = alipayLayout;
    this.otherLayout = otherLayout;
    this.weixinLayout = weixinLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Shortcut that inflates detached and without a parent. The root's layout parameters are then
   * left for whoever adds the view to a container.
   */
  @NonNull
  public static DialogBuyLearnMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBuyLearnMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when a parent is given. The parent is used only to
    // resolve layout parameters, and the optional addView below does the attaching, so the view is
    // never added twice.
    View root = inflater.inflate(R.layout.dialog_buy_learn_material, parent, false);
    // A true flag with a null parent throws from addView, so callers that attach must supply the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBuyLearnMaterialBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it identifies the view that could not be
    // found.
    int id;
    // Any lookup that returns null breaks to the code after this block, skipping the constructor
    // call. Since the search stops there, only the first missing id in this order is reported,
    // even if several are absent.
    missingId: {
      id = R.id.btn_close;
      // Returns null when no matching child exists. A child of a different class under this id
      // would instead fail the implicit cast on assignment.
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.btn_pay_now;
      TextView payNowButton = ViewBindings.findChildViewById(rootView, id);
      if (payNowButton == null) {
        break missingId;
      }

      id = R.id.btn_paytype_other;
      TextView otherPayTypeButton = ViewBindings.findChildViewById(rootView, id);
      if (otherPayTypeButton == null) {
        break missingId;
      }

      id = R.id.item_alipay_check;
      CheckBox alipayCheck = ViewBindings.findChildViewById(rootView, id);
      if (alipayCheck == null) {
        break missingId;
      }

      id = R.id.item_other_check;
      CheckBox otherCheck = ViewBindings.findChildViewById(rootView, id);
      if (otherCheck == null) {
        break missingId;
      }

      id = R.id.item_weixin_check;
      CheckBox weixinCheck = ViewBindings.findChildViewById(rootView, id);
      if (weixinCheck == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The price label is looked up between the progress bar and the pay-type rows. Order matters
      // only for which id is reported when more than one is missing.
      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.view_paytype_alipay;
      RelativeLayout alipayLayout = ViewBindings.findChildViewById(rootView, id);
      if (alipayLayout == null) {
        break missingId;
      }

      id = R.id.view_paytype_other;
      RelativeLayout otherLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherLayout == null) {
        break missingId;
      }

      id = R.id.view_paytype_weixin;
      RelativeLayout weixinLayout = ViewBindings.findChildViewById(rootView, id);
      if (weixinLayout == null) {
        break missingId;
      }

      // Every lookup above has succeeded at this point, so all eleven views passed in are
      // non-null.
      return new DialogBuyLearnMaterialBinding((CardView) rootView, closeButton, payNowButton,
          otherPayTypeButton, alipayCheck, otherCheck, weixinCheck, loadingView, priceText,
          alipayLayout, otherLayout, weixinLayout);
    }
    // Converts the failing numeric id to its resource name for the exception text, so the message
    // names the layout id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
