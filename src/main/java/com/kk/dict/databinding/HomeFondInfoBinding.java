/*
 * Turns the home_fond_info layout into an object holding its three child views: a header
 * LinearLayout, a refreshable list and an auto-scrolling pager. Both inflate overloads end in
 * bind. bind looks up each view by id and calls the private constructor only after all three are
 * found, so a finished object never holds a null field.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;
import com.kk.dict.view.AutoScrollViewPager;
import com.kk.dict.view.PullRefreshListViewNews;

/**
 * Instances come only from bind, since the constructor is private; callers keep the object and
 * read the public fields instead of searching the tree again.
 */
public final class HomeFondInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout newsHead;

  @NonNull
  public final PullRefreshListViewNews newsList;

  @NonNull
  public final AutoScrollViewPager pagerAutoScroll;

  private HomeFondInfoBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout newsHead,
      @NonNull PullRefreshListViewNews newsList,
      @NonNull AutoScrollViewPager pagerAutoScroll) {
    this.rootView = rootView;
    this.newsHead = newsHead;
    this.newsList = newsList;
    this.pagerAutoScroll = pagerAutoScroll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFondInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFondInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root rather than the parent, and bind needs that
    // root; attaching is done by hand below.
    View root = inflater.inflate(R.layout.home_fond_info, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFondInfoBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.news_head;
      LinearLayout newsHead = ViewBindings.findChildViewById(rootView, id);
      if (newsHead == null) {
        break missingId;
      }

      id = R.id.news_list;
      PullRefreshListViewNews newsList = ViewBindings.findChildViewById(rootView, id);
      if (newsList == null) {
        break missingId;
      }

      id = R.id.pager_auto_scroll;
      AutoScrollViewPager pagerAutoScroll = ViewBindings.findChildViewById(rootView, id);
      if (pagerAutoScroll == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout; any other type fails
      // here with a ClassCastException.
      return new HomeFondInfoBinding((RelativeLayout) rootView, newsHead, newsList,
          pagerAutoScroll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
