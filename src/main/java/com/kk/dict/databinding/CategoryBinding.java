/*
 * Binds the category layout to typed fields: both inflate overloads inflate it and pass the root
 * to bind, which resolves ten child views by ID in a fixed order. bind builds the holder only when
 * every lookup succeeds; the first missing ID stops the search and raises a NullPointerException
 * naming it. The RelativeLayout root is reached through getRoot and the children through the
 * public final fields, which never change after construction.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;
import com.kk.dict.view.PullRefreshListViewNews;

public final class CategoryBinding implements ViewBinding {
  /**
   * Root view returned by getRoot; bind requires it to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView failedImage;

  @NonNull
  public final TextView failedText;

  @NonNull
  public final RelativeLayout headView;

  @NonNull
  public final Button backButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final PullRefreshListViewNews newsList;

  @NonNull
  public final TextView newsLoadingText;

  @NonNull
  public final RelativeLayout resultFailedView;

  @NonNull
  public final ImageView toTopButton;

  /**
   * Only bind calls this, after confirming each argument is non-null.
   */
  private CategoryBinding(@NonNull RelativeLayout rootView, @NonNull ImageView failedImage,
      @NonNull TextView failedText, @NonNull RelativeLayout headView, @NonNull Button backButton,
      @NonNull TextView titleText, @NonNull LinearLayout loadingView,
      @NonNull PullRefreshListViewNews newsList, @NonNull TextView newsLoadingText,
      @NonNull RelativeLayout resultFailedView, @NonNull ImageView toTopButton) {
    this.rootView = rootView;
    this.failedImage = failedImage;
    this.failedText = failedText;
    this.headView = headView;
    this.backButton = backButton;
    this.titleText = titleText;
    this.loadingView = loadingView;
    this.newsList = newsList;
    this.newsLoadingText = newsLoadingText;
    this.resultFailedView = resultFailedView;
    this.toTopButton = toTopButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not turned into layout params
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so inflate returns the layout root itself; bind needs that
    // root, not the parent that would be returned otherwise.
    View root = inflater.inflate(R.layout.category, parent, false);
    // The root is attached by hand instead, so a true flag needs a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in the listed order and stop at the first miss. If faild_img and faild_txt
    // resolve but head_view does not, id is R.id.head_view when the block exits, and no later view
    // is searched.
    missingId: {
      id = R.id.faild_img;
      ImageView failedImage = ViewBindings.findChildViewById(rootView, id);
      if (failedImage == null) {
        break missingId;
      }

      id = R.id.faild_txt;
      TextView failedText = ViewBindings.findChildViewById(rootView, id);
      if (failedText == null) {
        break missingId;
      }

      id = R.id.head_view;
      RelativeLayout headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.header_back_button_id;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.header_title_textview_id;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.news_list;
      PullRefreshListViewNews newsList = ViewBindings.findChildViewById(rootView, id);
      if (newsList == null) {
        break missingId;
      }

      id = R.id.news_loading;
      TextView newsLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (newsLoadingText == null) {
        break missingId;
      }

      id = R.id.result_faild;
      RelativeLayout resultFailedView = ViewBindings.findChildViewById(rootView, id);
      if (resultFailedView == null) {
        break missingId;
      }

      id = R.id.to_top_btn;
      ImageView toTopButton = ViewBindings.findChildViewById(rootView, id);
      if (toTopButton == null) {
        break missingId;
      }

      // All ten views were found; the cast throws ClassCastException if the layout's root is not a
      // RelativeLayout.
      return new CategoryBinding((RelativeLayout) rootView, failedImage, failedText, headView,
          backButton, titleText, loadingView, newsList, newsLoadingText, resultFailedView,
          toTopButton);
    }
    // Converts the failed ID to its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
