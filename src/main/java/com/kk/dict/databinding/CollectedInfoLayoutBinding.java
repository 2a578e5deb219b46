/*
 * Wraps the collected_info_layout view tree so callers can reach its ten child views through typed
 * final fields instead of repeated lookups. Callers either inflate the layout, which hands the new
 * root to bind, or call bind on a tree they already have. bind finds each child by id, casts the
 * root to RelativeLayout and passes everything to the private constructor, so a finished instance
 * holds only non-null views. Instances share no state and never change once built.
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

public final class CollectedInfoLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree, reachable only through getRoot; bind finds the public view fields
   * below beneath it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView faildImg;

  @NonNull
  public final TextView faildTxt;

  @NonNull
  public final RelativeLayout headView;

  @NonNull
  public final Button headerBackButtonId;

  @NonNull
  public final TextView headerTitleTextviewId;

  @NonNull
  public final LinearLayout loadingView;

  /**
   * Custom list type; the generic lookup in bind casts to it, so a different kind of view under
   * news_list throws ClassCastException there.
   */
  @NonNull
  public final PullRefreshListViewNews newsList;

  @NonNull
  public final TextView onfoLayoutNewsLoading;

  @NonNull
  public final RelativeLayout resultFaild;

  @NonNull
  public final ImageView toTopBtn;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private CollectedInfoLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView faildImg,
      @NonNull TextView faildTxt, @NonNull RelativeLayout headView, @NonNull Button headerBackButtonId,
      @NonNull TextView headerTitleTextviewId, @NonNull LinearLayout loadingView,
      @NonNull PullRefreshListViewNews newsList, @NonNull TextView onfoLayoutNewsLoading,
      @NonNull RelativeLayout resultFaild, @NonNull ImageView toTopBtn) {
    this.rootView = rootView;
    this.faildImg = faildImg;
    this.faildTxt = faildTxt;
    this.headView = headView;
    this.headerBackButtonId = headerBackButtonId;
    this.headerTitleTextviewId = headerTitleTextviewId;
    this.loadingView = loadingView;
    this.newsList = newsList;
    this.onfoLayoutNewsLoading = onfoLayoutNewsLoading;
    this.resultFaild = resultFaild;
    this.toTopBtn = toTopBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectedInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent: the root gets no layout params from a parent and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectedInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the parent only supplies layout params, then attaches by hand
    // below; with attach true, inflate would return the parent rather than the layout's own root.
    View root = inflater.inflate(R.layout.collected_info_layout, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectedInfoLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each step stores the id before looking it up, so a break leaves id naming the view that was
    // not found. For example, if faild_img and faild_txt exist but head_view does not, the block
    // exits with id = R.id.head_view and the later lookups never run.
    missingId: {
      id = R.id.faild_img;
      ImageView faildImg = ViewBindings.findChildViewById(rootView, id);
      if (faildImg == null) {
        break missingId;
      }

      id = R.id.faild_txt;
      TextView faildTxt = ViewBindings.findChildViewById(rootView, id);
      if (faildTxt == null) {
        break missingId;
      }

      id = R.id.head_view;
      RelativeLayout headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.header_back_button_id;
      Button headerBackButtonId = ViewBindings.findChildViewById(rootView, id);
      if (headerBackButtonId == null) {
        break missingId;
      }

      id = R.id.header_title_textview_id;
      TextView headerTitleTextviewId = ViewBindings.findChildViewById(rootView, id);
      if (headerTitleTextviewId == null) {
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

      id = R.id.onfo_layout_news_loading;
      TextView onfoLayoutNewsLoading = ViewBindings.findChildViewById(rootView, id);
      if (onfoLayoutNewsLoading == null) {
        break missingId;
      }

      id = R.id.result_faild;
      RelativeLayout resultFaild = ViewBindings.findChildViewById(rootView, id);
      if (resultFaild == null) {
        break missingId;
      }

      id = R.id.to_top_btn;
      ImageView toTopBtn = ViewBindings.findChildViewById(rootView, id);
      if (toTopBtn == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast needs the root itself to be a
      // RelativeLayout, otherwise it throws ClassCastException.
      return new CollectedInfoLayoutBinding((RelativeLayout) rootView, faildImg, faildTxt, headView,
          headerBackButtonId, headerTitleTextviewId, loadingView, newsList, onfoLayoutNewsLoading,
          resultFaild, toTopBtn);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message names the
    // missing view by its id entry, such as head_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
