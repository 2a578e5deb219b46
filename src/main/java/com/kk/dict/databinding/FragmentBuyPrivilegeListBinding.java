/*
 * Wraps the fragment_buy_privilege_list layout in an object that holds its FrameLayout root and
 * three children found by id. Both inflate overloads inflate the layout and then hand the root to
 * bind, which can also be called directly on a root that is already inflated. bind resolves every
 * child once and throws on the first absent one, so each public field is non-null once a binding
 * exists.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class FragmentBuyPrivilegeListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnPrivilegeBuy;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final RecyclerView packageListView;

  private FragmentBuyPrivilegeListBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnPrivilegeBuy, @NonNull LinearLayout emptyView,
      @NonNull RecyclerView packageListView) {
    this.rootView = rootView;
    this.btnPrivilegeBuy = btnPrivilegeBuy;
    this.emptyView = emptyView;
    this.packageListView = packageListView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuyPrivilegeListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes produce no LayoutParams and the view
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuyPrivilegeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, and a given parent only supplies LayoutParams.
    // Adding is done separately below, so the method returns a binding for the new root either
    // way. If attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_buy_privilege_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuyPrivilegeListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.btn_privilege_buy;
      TextView btnPrivilegeBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivilegeBuy == null) {
        break missingId;
      }

      id = R.id.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.package_listView;
      RecyclerView packageListView = ViewBindings.findChildViewById(rootView, id);
      if (packageListView == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The cast throws ClassCastException if the
      // layout's root is not a FrameLayout.
      return new FragmentBuyPrivilegeListBinding((FrameLayout) rootView, btnPrivilegeBuy,
          emptyView, packageListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if btn_privilege_buy is found but empty_view is not, id still holds
    // R.id.empty_view, and the message ends with that id's full resource name, such as
    // package:id/empty_view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
