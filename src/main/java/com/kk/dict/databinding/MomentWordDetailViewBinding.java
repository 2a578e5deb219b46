/*
 * Holds typed references to the views of the moment_word_detail_view layout, whose root is a
 * LinearLayout: an edit button row and its text, loading, empty and failure views, a RecyclerView
 * and a SwipeRefreshLayout. Either inflate overload builds the view tree and hands it to bind,
 * which checks every required child id in a fixed order and then calls the private constructor.
 * Only bind calls the constructor, so every public field is set once and is non-null for the life
 * of the binding.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class MomentWordDetailViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnEditMoment;

  @NonNull
  public final TextView cizuOnlineDetailLoadingText;

  @NonNull
  public final TextView editMomentText;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final TextView failView;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final RecyclerView momentWordRecyclerview;

  @NonNull
  public final SwipeRefreshLayout momentWordSwipeRefreshLayout;

  private MomentWordDetailViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnEditMoment, @NonNull TextView cizuOnlineDetailLoadingText,
      @NonNull TextView editMomentText, @NonNull TextView emptyView, @NonNull TextView failView,
      @NonNull LinearLayout loadingView, @NonNull RecyclerView momentWordRecyclerview,
      @NonNull SwipeRefreshLayout momentWordSwipeRefreshLayout) {
    this.rootView = rootView;
    this.btnEditMoment = btnEditMoment;
    this.cizuOnlineDetailLoadingText = cizuOnlineDetailLoadingText;
    this.editMomentText = editMomentText;
    this.emptyView = emptyView;
    this.failView = failView;
    this.loadingView = loadingView;
    this.momentWordRecyclerview = momentWordRecyclerview;
    this.momentWordSwipeRefreshLayout = momentWordSwipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentWordDetailViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and is attached to
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentWordDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches; a non-null parent only lets the inflater build the root's
    // layout params, and the flag is applied by the explicit addView below.
    View root = inflater.inflate(R.layout.moment_word_detail_view, parent, false);
    if (attachToParent) {
      // The caller must pass a non-null parent when attachToParent is true, because addView is
      // called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentWordDetailViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The check order decides which id is reported when several are absent. For example, if
    // btn_edit_moment is found but cizu_online_detail_loading_text is not, id holds
    // R.id.cizu_online_detail_loading_text at the break, and the remaining six lookups never run.
    missingId: {
      id = R.id.btn_edit_moment;
      LinearLayout btnEditMoment = ViewBindings.findChildViewById(rootView, id);
      if (btnEditMoment == null) {
        break missingId;
      }

      id = R.id.cizu_online_detail_loading_text;
      TextView cizuOnlineDetailLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (cizuOnlineDetailLoadingText == null) {
        break missingId;
      }

      id = R.id.edit_moment_text;
      TextView editMomentText = ViewBindings.findChildViewById(rootView, id);
      if (editMomentText == null) {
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

      id = R.id.loading_view;
      LinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.moment_word_recyclerview;
      RecyclerView momentWordRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (momentWordRecyclerview == null) {
        break missingId;
      }

      id = R.id.moment_word_swipeRefreshLayout;
      SwipeRefreshLayout momentWordSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (momentWordSwipeRefreshLayout == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups succeed, so a root that is not a
      // LinearLayout throws ClassCastException here rather than the missing-view error.
      return new MomentWordDetailViewBinding((LinearLayout) rootView, btnEditMoment,
          cizuOnlineDetailLoadingText, editMomentText, emptyView, failView, loadingView,
          momentWordRecyclerview, momentWordSwipeRefreshLayout);
    }
    // Turns the int id left by the break into its full resource name, so the message names the
    // absent view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
