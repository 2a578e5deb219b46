/*
 * Binds the fragment_news_all layout: a FrameLayout root holding a PullRefreshListViewNews list
 * and an ImageView. Either inflate overload loads the layout and passes its root to bind. bind
 * fetches both views by id and returns them together or throws naming whichever is absent first.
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

public final class FragmentNewsAllBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The view under info_tab_news_list must be a PullRefreshListViewNews or a subclass for the
   * typed assignment in bind to succeed.
   */
  @NonNull
  public final PullRefreshListViewNews infoTabNewsList;

  @NonNull
  public final ImageView infoTabToTopBtn;

  private FragmentNewsAllBinding(@NonNull FrameLayout rootView,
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
  public static FragmentNewsAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so bind receives the layout root; a parent, if given, only shapes its layout
    // params.
    View root = inflater.inflate(R.layout.fragment_news_all, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsAllBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // info_tab_news_list is checked before info_tab_to_top_btn, so if both are missing the list's
    // id is the one reported.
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

      // Reached with both views found; the root must be a FrameLayout or this cast throws.
      return new FragmentNewsAllBinding((FrameLayout) rootView, infoTabNewsList, infoTabToTopBtn);
    }
    // Converts the failing id to its resource name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
