/*
 * Holds the views of the fragment_news_category layout: a FrameLayout root, a
 * PullRefreshListViewNews list and an ImageView button. Either inflate overload inflates the
 * layout, attaches it if asked, and passes the root to bind. bind looks up both children by ID and
 * either returns a filled instance or throws, naming the first ID it could not find, so a caller
 * never gets a partly filled holder.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;
import com.kk.dict.view.PullRefreshListViewNews;

public final class FragmentNewsCategoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PullRefreshListViewNews infoTabNewsList;

  @NonNull
  public final ImageView infoTabToTopBtn;

  private FragmentNewsCategoryBinding(@NonNull FrameLayout rootView,
      @NonNull PullRefreshListViewNews infoTabNewsList, @NonNull ImageView infoTabToTopBtn) {
    this.rootView = rootView;
    this.infoTabNewsList = infoTabNewsList;
    this.infoTabToTopBtn = infoTabToTopBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false gives back a root that has no parent and no container layout
    // params, so the caller must add it to the hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_news_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.info_tab_news_list;
      PullRefreshListViewNews infoTabNewsList = ViewBindings.findChildViewById(rootView, id);
      if (infoTabNewsList == null) {
        break missingId;
      }

      id = R.id.info_tab_to_top_btn;
      ImageView infoTabToTopBtn = ViewBindings.findChildViewById(rootView, id);
      if (infoTabToTopBtn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view handed to bind is not a FrameLayout, even
      // when both children were found.
      return new FragmentNewsCategoryBinding((FrameLayout) rootView, infoTabNewsList,
          infoTabToTopBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
