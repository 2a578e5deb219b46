/*
 * Binds the fragment_cizu_online_sentence layout, holding its FrameLayout root and six children: a
 * SwipeRefreshLayout, a RecyclerView, the loading_view LinearLayout, and three TextViews for
 * loading text, empty and fail states. Instances come only from bind, which both inflate overloads
 * call after inflating the layout. bind resolves each child in a fixed order and throws on the
 * first absent id, so every field is non-null in a returned binding.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class FragmentCizuOnlineSentenceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cizuOnlineDetailLoadingText;

  /**
   * Unlike the two buy bindings, where empty_view is a LinearLayout, here it is a TextView. Code
   * shared across these layouts cannot assume one type for empty_view.
   */
  @NonNull
  public final TextView emptyView;

  @NonNull
  public final TextView failView;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final RecyclerView sentenceRecyclerview;

  /**
   * Found by id like the other children. bind only checks that each view exists under the root,
   * not that the RecyclerView sits inside this SwipeRefreshLayout.
   */
  @NonNull
  public final SwipeRefreshLayout sentenceSwipeRefreshLayout;

  private FragmentCizuOnlineSentenceBinding(@NonNull FrameLayout rootView,
      @NonNull TextView cizuOnlineDetailLoadingText, @NonNull TextView emptyView,
      @NonNull TextView failView, @NonNull LinearLayout loadingView,
      @NonNull RecyclerView sentenceRecyclerview,
      @NonNull SwipeRefreshLayout sentenceSwipeRefreshLayout) {
    this.rootView = rootView;
    this.cizuOnlineDetailLoadingText = cizuOnlineDetailLoadingText;
    this.emptyView = emptyView;
    this.failView = failView;
    this.loadingView = loadingView;
    this.sentenceRecyclerview = sentenceRecyclerview;
    this.sentenceSwipeRefreshLayout = sentenceSwipeRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCizuOnlineSentenceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes yield no LayoutParams and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCizuOnlineSentenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, and addView below does that only on request. A true
    // attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_cizu_online_sentence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCizuOnlineSentenceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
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

      id = R.id.loading_view;
      LinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.sentence_recyclerview;
      RecyclerView sentenceRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (sentenceRecyclerview == null) {
        break missingId;
      }

      id = R.id.sentence_swipeRefreshLayout;
      // Last lookup. Reaching the constructor call means all six ids resolved to views of the
      // declared types, since a mismatched type throws ClassCastException at the assignment.
      SwipeRefreshLayout sentenceSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (sentenceSwipeRefreshLayout == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException before any binding
      // is created.
      return new FragmentCizuOnlineSentenceBinding((FrameLayout) rootView,
          cizuOnlineDetailLoadingText, emptyView, failView, loadingView, sentenceRecyclerview,
          sentenceSwipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout that has cizu_online_detail_loading_text but no empty_view leaves id
    // at R.id.empty_view, and the message ends with that id's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
