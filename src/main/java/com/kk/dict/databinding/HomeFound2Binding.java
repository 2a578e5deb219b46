/*
 * Binds the home_found_2 layout, which has a LinearLayout root, to fourteen typed fields. They
 * cover a banner and its page label, five text buttons, a search icon, a recycler list with empty
 * and failure texts, an app bar, a swipe-refresh container and a title. inflate builds the view
 * tree and hands its root to bind. bind resolves every id in a fixed order and returns a binding
 * only when all fourteen are found; otherwise it throws, naming the first missing one.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.android.material.appbar.AppBarLayout;
import com.kk.dict.R;
import com.kk.dict.view.OnlyVerticalSwipeRefreshLayout;

/**
 * Each public field is final and set once by the private constructor. Because bind checks every
 * lookup before constructing, code holding an instance can use the fields without null checks.
 */
public final class HomeFound2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bannerPage;

  @NonNull
  public final ConvenientBanner bannerScroll;

  @NonNull
  public final TextView btnFoundDiscoveryAll;

  @NonNull
  public final TextView btnFoundDiscoveryCiyu;

  @NonNull
  public final TextView btnFoundDiscoveryMaterial;

  @NonNull
  public final TextView btnFoundDiscoverySentence;

  @NonNull
  public final TextView btnFoundDiscoveryZi;

  @NonNull
  public final ImageView btnSearchCiyu;

  @NonNull
  public final RecyclerView contentRecyclerview;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final TextView failView;

  @NonNull
  public final AppBarLayout foundDiscoveryAppbarlayout;

  @NonNull
  public final OnlyVerticalSwipeRefreshLayout foundDiscoverySwipeRefreshLayout;

  @NonNull
  public final TextView homeFoundTitle;

  private HomeFound2Binding(@NonNull LinearLayout rootView, @NonNull TextView bannerPage,
      @NonNull ConvenientBanner bannerScroll, @NonNull TextView btnFoundDiscoveryAll,
      @NonNull TextView btnFoundDiscoveryCiyu, @NonNull TextView btnFoundDiscoveryMaterial,
      @NonNull TextView btnFoundDiscoverySentence, @NonNull TextView btnFoundDiscoveryZi,
      @NonNull ImageView btnSearchCiyu, @NonNull RecyclerView contentRecyclerview,
      @NonNull TextView emptyView, @NonNull TextView failView,
      @NonNull AppBarLayout foundDiscoveryAppbarlayout,
      @NonNull OnlyVerticalSwipeRefreshLayout foundDiscoverySwipeRefreshLayout,
      @NonNull TextView homeFoundTitle) {
    this.rootView = rootView;
    this.bannerPage = bannerPage;
    this.bannerScroll = bannerScroll;
    this.btnFoundDiscoveryAll = btnFoundDiscoveryAll;
    this.btnFoundDiscoveryCiyu = btnFoundDiscoveryCiyu;
    this.btnFoundDiscoveryMaterial = btnFoundDiscoveryMaterial;
    this.btnFoundDiscoverySentence = btnFoundDiscoverySentence;
    this.btnFoundDiscoveryZi = btnFoundDiscoveryZi;
    this.btnSearchCiyu = btnSearchCiyu;
    this.contentRecyclerview = contentRecyclerview;
    this.emptyView = emptyView;
    this.failView = failView;
    this.foundDiscoveryAppbarlayout = foundDiscoveryAppbarlayout;
    this.foundDiscoverySwipeRefreshLayout = foundDiscoverySwipeRefreshLayout;
    this.homeFoundTitle = homeFoundTitle;
  }

  /**
   * Returns the LinearLayout given to bind, which holds the view of every other field somewhere
   * below it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build layout parameters from, so the
   * root's own layout_ attributes are dropped until the view is added somewhere.
   */
  @NonNull
  public static HomeFound2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFound2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is still passed so the root gets layout parameters made by that container, while
    // false keeps inflate from attaching and makes it return the new root.
    View root = inflater.inflate(R.layout.home_found_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFound2Binding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // A missing view breaks out of this block, which skips the return and reaches the throw with
    // id still holding the resource id of the lookup that failed.
    missingId: {
      id = R.id.banner_page;
      // Each lookup searches the views under rootView. The result type is inferred from the
      // variable, so a view with this id but of another class throws a ClassCastException at this
      // assignment rather than giving null.
      TextView bannerPage = ViewBindings.findChildViewById(rootView, id);
      if (bannerPage == null) {
        break missingId;
      }

      id = R.id.banner_scroll;
      ConvenientBanner bannerScroll = ViewBindings.findChildViewById(rootView, id);
      if (bannerScroll == null) {
        break missingId;
      }

      id = R.id.btn_found_discovery_all;
      TextView btnFoundDiscoveryAll = ViewBindings.findChildViewById(rootView, id);
      if (btnFoundDiscoveryAll == null) {
        break missingId;
      }

      id = R.id.btn_found_discovery_ciyu;
      TextView btnFoundDiscoveryCiyu = ViewBindings.findChildViewById(rootView, id);
      if (btnFoundDiscoveryCiyu == null) {
        break missingId;
      }

      id = R.id.btn_found_discovery_material;
      TextView btnFoundDiscoveryMaterial = ViewBindings.findChildViewById(rootView, id);
      if (btnFoundDiscoveryMaterial == null) {
        break missingId;
      }

      id = R.id.btn_found_discovery_sentence;
      TextView btnFoundDiscoverySentence = ViewBindings.findChildViewById(rootView, id);
      if (btnFoundDiscoverySentence == null) {
        break missingId;
      }

      id = R.id.btn_found_discovery_zi;
      TextView btnFoundDiscoveryZi = ViewBindings.findChildViewById(rootView, id);
      if (btnFoundDiscoveryZi == null) {
        break missingId;
      }

      id = R.id.btn_search_ciyu;
      ImageView btnSearchCiyu = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchCiyu == null) {
        break missingId;
      }

      id = R.id.content_recyclerview;
      RecyclerView contentRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (contentRecyclerview == null) {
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

      id = R.id.found_discovery_appbarlayout;
      AppBarLayout foundDiscoveryAppbarlayout = ViewBindings.findChildViewById(rootView, id);
      if (foundDiscoveryAppbarlayout == null) {
        break missingId;
      }

      id = R.id.found_discovery_swipeRefreshLayout;
      OnlyVerticalSwipeRefreshLayout foundDiscoverySwipeRefreshLayout =
          ViewBindings.findChildViewById(rootView, id);
      if (foundDiscoverySwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.home_found_title;
      TextView homeFoundTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeFoundTitle == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Many of them are
      // TextViews, so swapping two would still compile and bind the wrong views.
      return new HomeFound2Binding((LinearLayout) rootView, bannerPage, bannerScroll,
          btnFoundDiscoveryAll, btnFoundDiscoveryCiyu, btnFoundDiscoveryMaterial,
          btnFoundDiscoverySentence, btnFoundDiscoveryZi, btnSearchCiyu, contentRecyclerview,
          emptyView, failView, foundDiscoveryAppbarlayout, foundDiscoverySwipeRefreshLayout,
          homeFoundTitle);
    }
    // Example: if every view before fail_view is found but fail_view is absent, id equals
    // R.id.fail_view here and the message ends with its full name in the form
    // package:id/fail_view. Views later in the list are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
