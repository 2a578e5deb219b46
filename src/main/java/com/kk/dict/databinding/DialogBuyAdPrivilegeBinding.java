/*
 * Binds the views of the dialog_buy_ad_privilege layout to typed fields so dialog code can reach
 * them without repeated lookups. A caller either inflates the layout through one of the two
 * inflate methods, both of which end in bind, or passes an already inflated root straight to bind.
 * bind looks up eleven children by id in a fixed order and builds the object only when every one
 * is found. The first missing id stops the search and is reported in a NullPointerException. The
 * fields are final references, so they keep pointing at the views that existed when bind ran.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class DialogBuyAdPrivilegeBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts the root it is given to
   * LinearLayout, so a root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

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
  public final RecyclerView packageRecyclerView;

  @NonNull
  public final RelativeLayout alipayLayout;

  @NonNull
  public final RelativeLayout otherLayout;

  @NonNull
  public final RelativeLayout weixinLayout;

  /**
   * Private, so instances come only from bind, which passes a view for every parameter only after
   * each lookup has succeeded.
   */
  private DialogBuyAdPrivilegeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeButton, @NonNull TextView payNowButton,
      @NonNull TextView otherPayTypeButton, @NonNull CheckBox alipayCheck,
      @NonNull CheckBox otherCheck, @NonNull CheckBox weixinCheck, @NonNull ProgressBar loadingView,
      @NonNull RecyclerView packageRecyclerView, @NonNull RelativeLayout alipayLayout,
      @NonNull RelativeLayout otherLayout, @NonNull RelativeLayout weixinLayout) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.payNowButton = payNowButton;
    this.otherPayTypeButton = otherPayTypeButton;
    this.alipayCheck = alipayCheck;
    this.otherCheck = otherCheck;
    this.weixinCheck = weixinCheck;
    this.loadingView = loadingView;
    this.packageRecyclerView = packageRecyclerView;
    this.alipayLayout = alipayLayout;
    this.otherLayout = otherLayout;
    this.weixinLayout = weixinLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's own layout attributes from the XML are not resolved
   * against any container. Use the three-argument form when the parent is known.
   */
  @NonNull
  public static DialogBuyAdPrivilegeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBuyAdPrivilegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToParent false so the inflater can build the root's layout
    // parameters from it. Attaching stays under this method's control and happens at most once,
    // just below.
    View root = inflater.inflate(R.layout.dialog_buy_ad_privilege, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBuyAdPrivilegeBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. After a break it still names the view that was not
    // found, which the code after the block turns into the error message.
    int id;
    // Labeled block: each failed lookup breaks out of it and skips the return, so the exception
    // below is reached only when a view is missing. Lookups stop at the first miss. For example,
    // with the close button present but the pay-now button absent, the message names btn_pay_now
    // and the nine later ids are never checked.
    missingId: {
      id = R.id.btn_close;
      // findChildViewById returns null when no view with this id exists under the root. Its
      // generic result is cast to the declared widget type on assignment, so a view of another
      // type under this id fails with a ClassCastException.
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

      id = R.id.package_recyclerview;
      RecyclerView packageRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (packageRecyclerView == null) {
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

      // Reached only when all eleven lookups succeeded, so every field of the new binding is
      // non-null, as its annotation states.
      return new DialogBuyAdPrivilegeBinding((LinearLayout) rootView, closeButton, payNowButton,
          otherPayTypeButton, alipayCheck, otherCheck, weixinCheck, loadingView, packageRecyclerView,
          alipayLayout, otherLayout, weixinLayout);
    }
    // getResourceName turns the numeric id into its full resource name so the message is readable.
    // The local may share the label's name because Java keeps labels and variables in separate
    // namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
