/*
 * Inflates the discovery search layout and exposes its LinearLayout root and ten child views as
 * typed final fields, so callers reach them without repeated lookups. Both inflate overloads end
 * in bind, which looks up each child by resource ID in a fixed order and calls the private
 * constructor only after every lookup succeeds. Because of that, a returned binding always holds
 * all ten views; a layout lacking any of these IDs makes bind throw instead.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class ActivityHomeFoundDiscoveryBinding implements ViewBinding {
  /**
   * Returned through getRoot as the ViewBinding interface requires; bind casts the root view to
   * LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout root;

  /**
   * Bound to R.id.btn_fail_view, while failLayout below is bound to R.id.fail_view, so field names
   * do not follow the ID names here.
   */
  @NonNull
  public final TextView failView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView clearInputButton;

  @NonNull
  public final ImageView searchButton;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final FrameLayout failLayout;

  @NonNull
  public final LinearLayout headerSearch;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final RecyclerView searchRecyclerView;

  /**
   * Private so that instances come only from bind, after every lookup has returned a view.
   */
  private ActivityHomeFoundDiscoveryBinding(@NonNull LinearLayout root,
      @NonNull TextView failView, @NonNull ImageView backButton,
      @NonNull ImageView clearInputButton, @NonNull ImageView searchButton,
      @NonNull EditText searchInput, @NonNull TextView emptyView, @NonNull FrameLayout failLayout,
      @NonNull LinearLayout headerSearch, @NonNull LinearLayout loadingView,
      @NonNull RecyclerView searchRecyclerView) {
    this.root = root;
    this.failView = failView;
    this.backButton = backButton;
    this.clearInputButton = clearInputButton;
    this.searchButton = searchButton;
    this.searchInput = searchInput;
    this.emptyView = emptyView;
    this.failLayout = failLayout;
    this.headerSearch = headerSearch;
    this.loadingView = loadingView;
    this.searchRecyclerView = searchRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityHomeFoundDiscoveryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeFoundDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here because LayoutInflater would return the parent instead of the
    // inflated view when asked to attach; passing parent still gives the root layout params that
    // suit it.
    View root = inflater.inflate(R.layout.activity_home_found_discovery, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeFoundDiscoveryBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.btn_fail_view;
      // findChildViewById searches the descendants of rootView, so an ID that matches only
      // rootView itself counts as missing.
      TextView failView = ViewBindings.findChildViewById(rootView, id);
      if (failView == null) {
        break missingId;
      }

      id = R.id.button_back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.button_clear_input;
      ImageView clearInputButton = ViewBindings.findChildViewById(rootView, id);
      if (clearInputButton == null) {
        break missingId;
      }

      id = R.id.button_do_search;
      ImageView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.edit_search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.fail_view;
      FrameLayout failLayout = ViewBindings.findChildViewById(rootView, id);
      if (failLayout == null) {
        break missingId;
      }

      id = R.id.header_search;
      LinearLayout headerSearch = ViewBindings.findChildViewById(rootView, id);
      if (headerSearch == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.search_recyclerview;
      RecyclerView searchRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchRecyclerView == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ActivityHomeFoundDiscoveryBinding((LinearLayout) rootView, failView, backButton,
          clearInputButton, searchButton, searchInput, emptyView, failLayout, headerSearch,
          loadingView, searchRecyclerView);
    }
    // id still holds the ID whose lookup failed: if button_back is absent, failView was found
    // first, id is R.id.button_back, and the message carries that ID's full resource name in
    // package:id/button_back form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
