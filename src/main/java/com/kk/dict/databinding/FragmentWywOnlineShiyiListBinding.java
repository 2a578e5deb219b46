/*
 * Gives typed access to the fragment_wyw_online_shiyi_list layout, whose root is a FrameLayout.
 * Below it sit an ImageView, three TextViews, a RecyclerView, a SwipeRefreshLayout and a
 * LinearLayout. inflate builds the tree and calls bind. bind resolves each id and returns a holder
 * only when all seven views are present with the declared classes; otherwise it throws.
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
 * Created only by bind; the fields point at live views in the bound tree and never change.
 */
public final class FragmentWywOnlineShiyiListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnMianze;

  @NonNull
  public final TextView cizuOnlineDetailLoadingText;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final TextView failView;

  @NonNull
  public final RecyclerView jieshiRecyclerview;

  /**
   * Typed as the androidx SwipeRefreshLayout, so a different view class under this id makes bind
   * throw ClassCastException.
   */
  @NonNull
  public final SwipeRefreshLayout jieshiSwipeRefreshLayout;

  @NonNull
  public final LinearLayout loadingView;

  /**
   * Stores views that bind has already checked, so no field can be null.
   */
  private FragmentWywOnlineShiyiListBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView btnMianze, @NonNull TextView cizuOnlineDetailLoadingText,
      @NonNull TextView emptyView, @NonNull TextView failView,
      @NonNull RecyclerView jieshiRecyclerview,
      @NonNull SwipeRefreshLayout jieshiSwipeRefreshLayout, @NonNull LinearLayout loadingView) {
    this.rootView = rootView;
    this.btnMianze = btnMianze;
    this.cizuOnlineDetailLoadingText = cizuOnlineDetailLoadingText;
    this.emptyView = emptyView;
    this.failView = failView;
    this.jieshiRecyclerview = jieshiRecyclerview;
    this.jieshiSwipeRefreshLayout = jieshiSwipeRefreshLayout;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWywOnlineShiyiListBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent, so its XML layout params are dropped and must be given
    // when it is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWywOnlineShiyiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout root is returned; a given parent only supplies
    // LayoutParams here.
    View root = inflater.inflate(R.layout.fragment_wyw_online_shiyi_list, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWywOnlineShiyiListBinding bind(@NonNull View rootView) {
    // Breaks out to the exception below on the first missing view.
    int id;
    // The id is checked in the order below, so if btn_mianze and empty_view are both absent, the
    // message names btn_mianze.
    missingId: {
      id = R.id.btn_mianze;
      // findChildViewById searches below rootView's children and returns null when rootView is not
      // a ViewGroup.
      ImageView btnMianze = ViewBindings.findChildViewById(rootView, id);
      if (btnMianze == null) {
        break missingId;
      }

      id = R.id.cizu_online_detail_loading_text;
      TextView cizuOnlineDetailLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (cizuOnlineDetailLoadingText == null) {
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
      RecyclerView jieshiRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (jieshiRecyclerview == null) {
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

      // The root is cast rather than looked up, so a non-FrameLayout root throws
      // ClassCastException here.
      return new FragmentWywOnlineShiyiListBinding((FrameLayout) rootView, btnMianze,
          cizuOnlineDetailLoadingText, emptyView, failView, jieshiRecyclerview,
          jieshiSwipeRefreshLayout, loadingView);
    }
    // Converts the failing id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
