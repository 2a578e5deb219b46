/*
 * Wraps the news_info_item_type_ad_feed layout, whose root FrameLayout is the only view it
 * exposes, both through getRoot and as feedContainer. bind performs no child lookups, so it can
 * never fail with a missing-id error.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kk.dict.R;

public final class NewsInfoItemTypeAdFeedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout feedContainer;

  private NewsInfoItemTypeAdFeedBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout feedContainer) {
    this.rootView = rootView;
    this.feedContainer = feedContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsInfoItemTypeAdFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsInfoItemTypeAdFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_info_item_type_ad_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsInfoItemTypeAdFeedBinding bind(@NonNull View rootView) {
    // An explicit null check takes the place of the id lookups used in the other bindings. A null
    // view fails here with the message rootView rather than later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // feedContainer and rootView end up as the same object. A root that is not a FrameLayout
    // throws ClassCastException here.
    FrameLayout feedContainer = (FrameLayout) rootView;

    return new NewsInfoItemTypeAdFeedBinding((FrameLayout) rootView, feedContainer);
  }
}
