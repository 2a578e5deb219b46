/*
 * Wraps an inflated fragment_buy_privilege_history layout and exposes six of its views: a
 * ConstraintLayout, a RecyclerView, two image views and two text views. inflate builds the tree
 * and may attach it, then bind resolves the six ids in order and throws a NullPointerException
 * naming the first missing one. Only a complete set of views reaches the private constructor.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class FragmentBuyPrivilegeHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clVipSettings;

  /**
   * bind requires a RecyclerView under R.id.history_listView; the id keeps its capital V, unlike
   * the other ids here, so it must be spelled that way.
   */
  @NonNull
  public final RecyclerView historyListView;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final ImageView imgVipSettings;

  @NonNull
  public final TextView txtVipSettings;

  @NonNull
  public final TextView txtVipStatus;

  private FragmentBuyPrivilegeHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clVipSettings, @NonNull RecyclerView historyListView,
      @NonNull ImageView imgArrow, @NonNull ImageView imgVipSettings,
      @NonNull TextView txtVipSettings, @NonNull TextView txtVipStatus) {
    this.rootView = rootView;
    this.clVipSettings = clVipSettings;
    this.historyListView = historyListView;
    this.imgArrow = imgArrow;
    this.imgVipSettings = imgVipSettings;
    this.txtVipSettings = txtVipSettings;
    this.txtVipStatus = txtVipStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuyPrivilegeHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back unattached and its layout_ attributes are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuyPrivilegeHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind gets the layout root itself; a non-null parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.fragment_buy_privilege_history, parent, false);
    if (attachToParent) {
      // Throws NullPointerException here if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The supplied view must come from fragment_buy_privilege_history and be a LinearLayout, or the
   * final cast throws ClassCastException.
   */
  @NonNull
  public static FragmentBuyPrivilegeHistoryBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block; id then names the missing view.
    int id;
    missingId: {
      id = R.id.cl_vip_settings;
      // The assignment casts to the androidx ConstraintLayout imported above, so a view of another
      // class under cl_vip_settings throws ClassCastException here.
      ConstraintLayout clVipSettings = ViewBindings.findChildViewById(rootView, id);
      if (clVipSettings == null) {
        break missingId;
      }

      id = R.id.history_listView;
      RecyclerView historyListView = ViewBindings.findChildViewById(rootView, id);
      if (historyListView == null) {
        break missingId;
      }

      id = R.id.img_arrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.img_vip_settings;
      ImageView imgVipSettings = ViewBindings.findChildViewById(rootView, id);
      if (imgVipSettings == null) {
        break missingId;
      }

      id = R.id.txt_vip_settings;
      TextView txtVipSettings = ViewBindings.findChildViewById(rootView, id);
      if (txtVipSettings == null) {
        break missingId;
      }

      id = R.id.txt_vip_status;
      TextView txtVipStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtVipStatus == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded, so no constructor argument is null.
      return new FragmentBuyPrivilegeHistoryBinding((LinearLayout) rootView, clVipSettings,
          historyListView, imgArrow, imgVipSettings, txtVipSettings, txtVipStatus);
    }
    // id names the first lookup that returned null; getResourceName turns it into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
