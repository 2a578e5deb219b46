/*
 * Binds the fragment_buy_vip_privilege layout by keeping its FrameLayout root and eight children
 * in final public fields. Both inflate overloads inflate the layout and then call bind, which is
 * the only path to the private constructor. bind checks the children in a fixed order and fails on
 * the first absent id, so a returned binding never holds a null view. The children with ids
 * btn_privilege_buy, empty_view and package_listView have the same ids as those bound for
 * fragment_buy_privilege_list, but each binding looks them up only in its own root.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class FragmentBuyVipPrivilegeBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is typed FrameLayout because bind casts the inflated root to that
   * class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnPrivilegeBuy;

  /**
   * The declared type is enforced at lookup: the view with id cl_open_vip must be a
   * ConstraintLayout or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout clOpenVip;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final ImageView imgOpenVip;

  @NonNull
  public final RecyclerView packageListView;

  @NonNull
  public final TextView txtOpenVip;

  @NonNull
  public final TextView txtOpenVipTips;

  private FragmentBuyVipPrivilegeBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnPrivilegeBuy, @NonNull ConstraintLayout clOpenVip,
      @NonNull LinearLayout emptyView, @NonNull ImageView imgArrow, @NonNull ImageView imgOpenVip,
      @NonNull RecyclerView packageListView, @NonNull TextView txtOpenVip,
      @NonNull TextView txtOpenVipTips) {
    this.rootView = rootView;
    this.btnPrivilegeBuy = btnPrivilegeBuy;
    this.clOpenVip = clOpenVip;
    this.emptyView = emptyView;
    this.imgArrow = imgArrow;
    this.imgOpenVip = imgOpenVip;
    this.packageListView = packageListView;
    this.txtOpenVip = txtOpenVip;
    this.txtOpenVipTips = txtOpenVipTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuyVipPrivilegeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container supplies LayoutParams and the new view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuyVipPrivilegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view itself only on request. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_buy_vip_privilege, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuyVipPrivilegeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.btn_privilege_buy;
      TextView btnPrivilegeBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivilegeBuy == null) {
        break missingId;
      }

      id = R.id.cl_open_vip;
      ConstraintLayout clOpenVip = ViewBindings.findChildViewById(rootView, id);
      if (clOpenVip == null) {
        break missingId;
      }

      id = R.id.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // The order of these checks decides which id is reported when several are absent. A layout
      // that lacks both img_arrow and txt_open_vip reports img_arrow, because that lookup runs
      // first.
      id = R.id.img_arrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.img_open_vip;
      ImageView imgOpenVip = ViewBindings.findChildViewById(rootView, id);
      if (imgOpenVip == null) {
        break missingId;
      }

      id = R.id.package_listView;
      RecyclerView packageListView = ViewBindings.findChildViewById(rootView, id);
      if (packageListView == null) {
        break missingId;
      }

      id = R.id.txt_open_vip;
      TextView txtOpenVip = ViewBindings.findChildViewById(rootView, id);
      if (txtOpenVip == null) {
        break missingId;
      }

      id = R.id.txt_open_vip_tips;
      TextView txtOpenVipTips = ViewBindings.findChildViewById(rootView, id);
      if (txtOpenVipTips == null) {
        break missingId;
      }

      // Reached only when all eight views exist. A root that is not a FrameLayout makes this cast
      // throw ClassCastException.
      return new FragmentBuyVipPrivilegeBinding((FrameLayout) rootView, btnPrivilegeBuy, clOpenVip,
          emptyView, imgArrow, imgOpenVip, packageListView, txtOpenVip, txtOpenVipTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws instead of returning null, so callers need no null check on the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
