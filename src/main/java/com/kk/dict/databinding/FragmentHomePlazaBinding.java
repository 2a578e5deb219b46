/*
 * Gives typed access to a layout named fragment_home_plaza, whose LinearLayout root holds twelve
 * required child views: a banner and its page label, five TextView buttons, a RecyclerView with
 * empty and fail TextViews, an AppBarLayout and an OnlyVerticalSwipeRefreshLayout. Both inflate
 * paths finish in bind, which checks the twelve ids one after another and stops at the first
 * absent one. A binding is therefore either complete or never created, and its fields never change
 * afterwards.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.android.material.appbar.AppBarLayout;
import com.kk.dict.R;
import com.kk.dict.view.OnlyVerticalSwipeRefreshLayout;

public final class FragmentHomePlazaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bannerPage;

  @NonNull
  public final ConvenientBanner bannerScroll;

  /**
   * This and the next four buttons are bound to btn_found_discovery_all, btn_found_discovery_ciyu,
   * btn_found_discovery_material, btn_found_discovery_sentence and btn_found_discovery_zi, in that
   * order.
   */
  @NonNull
  public final TextView allButton;

  @NonNull
  public final TextView ciyuButton;

  @NonNull
  public final TextView materialButton;

  @NonNull
  public final TextView sentenceButton;

  @NonNull
  public final TextView ziButton;

  @NonNull
  public final RecyclerView contentRecyclerView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final TextView failView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final OnlyVerticalSwipeRefreshLayout swipeRefreshLayout;

  private FragmentHomePlazaBinding(@NonNull LinearLayout rootView, @NonNull TextView bannerPage,
      @NonNull ConvenientBanner bannerScroll, @NonNull TextView allButton,
      @NonNull TextView ciyuButton, @NonNull TextView materialButton,
      @NonNull TextView sentenceButton, @NonNull TextView ziButton,
      @NonNull RecyclerView contentRecyclerView, @NonNull TextView emptyView,
      @NonNull TextView failView, @NonNull AppBarLayout appBarLayout,
      @NonNull OnlyVerticalSwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.bannerPage = bannerPage;
    this.bannerScroll = bannerScroll;
    this.allButton = allButton;
    this.ciyuButton = ciyuButton;
    this.materialButton = materialButton;
    this.sentenceButton = sentenceButton;
    this.ziButton = ziButton;
    this.contentRecyclerView = contentRecyclerView;
    this.emptyView = emptyView;
    this.failView = failView;
    this.appBarLayout = appBarLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomePlazaBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching leaves the root detached and without parent-supplied layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomePlazaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout's root; when
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_home_plaza, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomePlazaBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run in the same order as the fields are declared, so when several ids are absent the
    // exception always names the earliest one, for example banner_page ahead of empty_view.
    missingId: {
      id = R.id.banner_page;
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
      TextView allButton = ViewBindings.findChildViewById(rootView, id);
      if (allButton == null) {
        break missingId;
      }

      id = R.id.btn_found_discovery_ciyu;
      TextView ciyuButton = ViewBindings.findChildViewById(rootView, id);
      if (ciyuButton == null) {
        break missingId;
      }

      id = R.id.btn_found_discovery_material;
      TextView materialButton = ViewBindings.findChildViewById(rootView, id);
      if (materialButton == null) {
        break missingId;
      }

      id = R.id.btn_found_discovery_sentence;
      TextView sentenceButton = ViewBindings.findChildViewById(rootView, id);
      if (sentenceButton == null) {
        break missingId;
      }

      id = R.id.btn_found_discovery_zi;
      TextView ziButton = ViewBindings.findChildViewById(rootView, id);
      if (ziButton == null) {
        break missingId;
      }

      id = R.id.content_recyclerview;
      RecyclerView contentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (contentRecyclerView == null) {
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
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.found_discovery_swipeRefreshLayout;
      // If this id resolves to a view that is not an OnlyVerticalSwipeRefreshLayout, the implicit
      // cast on assignment throws ClassCastException instead of reaching the missing-view message.
      OnlyVerticalSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The LinearLayout cast is the only check on the root's type; a layout whose root is another
      // ViewGroup fails here.
      return new FragmentHomePlazaBinding((LinearLayout) rootView, bannerPage, bannerScroll,
          allButton, ciyuButton, materialButton, sentenceButton, ziButton, contentRecyclerView,
          emptyView, failView, appBarLayout, swipeRefreshLayout);
    }
    // getResourceName turns the int id into a readable name of the form package:id/entry, and
    // throws Resources.NotFoundException if the id has no name in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
