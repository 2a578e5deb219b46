/*
 * Wraps a layout named fragment_cizu_online_shiyi_list in one object that holds typed references
 * to its FrameLayout root and seven child views. Both inflate methods end in bind, and bind can
 * also be called directly on a root inflated elsewhere. bind resolves each child by id once, in a
 * fixed order, and either returns a binding with every field set or throws, so callers never
 * receive a partly filled one.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

/**
 * Holds only final view references and no other state, so each binding stays tied to the one view
 * tree it was built from.
 */
public final class FragmentCizuOnlineShiyiListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView mianzeButton;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final TextView failView;

  @NonNull
  public final RecyclerView jieshiRecyclerView;

  @NonNull
  public final SwipeRefreshLayout jieshiSwipeRefreshLayout;

  @NonNull
  public final LinearLayout loadingView;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private FragmentCizuOnlineShiyiListBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView mianzeButton, @NonNull TextView loadingText, @NonNull TextView emptyView,
      @NonNull TextView failView, @NonNull RecyclerView jieshiRecyclerView,
      @NonNull SwipeRefreshLayout jieshiSwipeRefreshLayout, @NonNull LinearLayout loadingView) {
    this.rootView = rootView;
    this.mianzeButton = mianzeButton;
    this.loadingText = loadingText;
    this.emptyView = emptyView;
    this.failView = failView;
    this.jieshiRecyclerView = jieshiRecyclerView;
    this.jieshiSwipeRefreshLayout = jieshiSwipeRefreshLayout;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCizuOnlineShiyiListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent inflates the root without a parent to supply its layout params and
    // leaves it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCizuOnlineShiyiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the call returns the layout's own root rather
    // than the parent; the addView below does the attaching, and a non-null parent still supplies
    // layout params for the root.
    View root = inflater.inflate(R.layout.fragment_cizu_online_shiyi_list, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCizuOnlineShiyiListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_mianze;
      ImageView mianzeButton = ViewBindings.findChildViewById(rootView, id);
      if (mianzeButton == null) {
        break missingId;
      }

      id = R.id.cizu_online_detail_loading_text;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.fail_view;
      TextView failView = ViewBindings.findChildViewById(rootView, id);
      if (failView == null) {
        break missingId;
      }

      id = R.id.jieshi_recyclerview;
      RecyclerView jieshiRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (jieshiRecyclerView == null) {
        break missingId;
      }

      id = R.id.jieshi_swipeRefreshLayout;
      SwipeRefreshLayout jieshiSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (jieshiSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a root of any other type fails here with a
      // ClassCastException rather than the missing-view exception.
      return new FragmentCizuOnlineShiyiListBinding((FrameLayout) rootView, mianzeButton,
          loadingText, emptyView, failView, jieshiRecyclerView, jieshiSwipeRefreshLayout,
          loadingView);
    }
    // Reached only through a break, so id names the first absent view in lookup order; if
    // btn_mianze is found but cizu_online_detail_loading_text is not, the message ends with a name
    // of the form package:id/cizu_online_detail_loading_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
