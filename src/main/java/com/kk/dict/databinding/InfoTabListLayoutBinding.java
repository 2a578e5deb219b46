/*
 * Wraps the info_tab_list_layout layout, whose root view is itself a PullRefreshListViewNews, so
 * the binding exposes that one view twice: as getRoot() and as listView. Both inflate overloads
 * end in bind, which looks up no children and does only a null check and a cast.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kk.dict.R;
import com.kk.dict.view.PullRefreshListViewNews;

public final class InfoTabListLayoutBinding implements ViewBinding {
  @NonNull
  private final PullRefreshListViewNews rootView;

  @NonNull
  public final PullRefreshListViewNews listView;

  private InfoTabListLayoutBinding(@NonNull PullRefreshListViewNews rootView,
      @NonNull PullRefreshListViewNews listView) {
    this.rootView = rootView;
    this.listView = listView;
  }

  @Override
  @NonNull
  public PullRefreshListViewNews getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoTabListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoTabListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false even when attaching, so parent only supplies layout params here. The
    // separate addView does the attaching and needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.info_tab_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoTabListLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException, not with the missing-view error
    // the other bindings throw.
    PullRefreshListViewNews listView = (PullRefreshListViewNews) rootView;

    return new InfoTabListLayoutBinding((PullRefreshListViewNews) rootView, listView);
  }
}
