/*
 * Gives typed access to the fragment_word_calligraphy_detail layout, whose root is a FrameLayout
 * holding three TextViews, a LinearLayout and a RecyclerView. inflate builds the tree and hands it
 * to bind. bind resolves each id in turn and either returns a holder with all five views or throws
 * on the first id it cannot find.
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

/**
 * Created only by bind; the fields reference the live views inside the root passed to bind.
 */
public final class FragmentWordCalligraphyDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cizuOnlineDetailLoadingText;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final TextView failView;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentWordCalligraphyDetailBinding(@NonNull FrameLayout rootView,
      @NonNull TextView cizuOnlineDetailLoadingText, @NonNull TextView emptyView,
      @NonNull TextView failView, @NonNull LinearLayout loadingView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.cizuOnlineDetailLoadingText = cizuOnlineDetailLoadingText;
    this.emptyView = emptyView;
    this.failView = failView;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWordCalligraphyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form passes no parent, so the root's XML layout params are dropped and
    // must be set by whoever adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWordCalligraphyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the root view is returned even when a parent is given; the
    // parent is added to explicitly below.
    View root = inflater.inflate(R.layout.fragment_word_calligraphy_detail, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWordCalligraphyDetailBinding bind(@NonNull View rootView) {
    // Breaks out to the exception below on the first missing view.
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

      id = R.id.recycler_view;
      // Typed as RecyclerView, so a view of another class under this id makes bind throw
      // ClassCastException.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a FrameLayout throws
      // ClassCastException here.
      return new FragmentWordCalligraphyDetailBinding((FrameLayout) rootView,
          cizuOnlineDetailLoadingText, emptyView, failView, loadingView, recyclerView);
    }
    // Resolves the failing id to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
