/*
 * Binds the info_layout layout: a RelativeLayout root with a header (back button and title), a
 * loading block, a PullRefreshListViewNews list, a failure block with image and text, and a
 * to_top_btn image. Both inflate overloads end in bind, which looks up ten children by id in
 * declaration order. It builds the binding only when every one is found. Since the constructor is
 * private, the public final fields of any instance are non-null and cannot be reassigned.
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

public final class InfoLayoutBinding implements ViewBinding {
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

  @NonNull
  public final PullRefreshListViewNews newsList;

  @NonNull
  public final TextView onfoLayoutNewsLoading;

  @NonNull
  public final RelativeLayout resultFaild;

  @NonNull
  public final ImageView toTopBtn;

  private InfoLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView faildImg,
      @NonNull TextView faildTxt, @NonNull RelativeLayout headView,
      @NonNull Button headerBackButtonId, @NonNull TextView headerTitleTextviewId,
      @NonNull LinearLayout loadingView, @NonNull PullRefreshListViewNews newsList,
      @NonNull TextView onfoLayoutNewsLoading, @NonNull RelativeLayout resultFaild,
      @NonNull ImageView toTopBtn) {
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
  public static InfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root comes back detached and has no parent-built
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches through the inflater, because that would return the parent rather than this
    // layout's root, and bind would then look in the wrong tree.
    View root = inflater.inflate(R.layout.info_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here, so passing
      // true needs a real parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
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

      // head_view is also an id in HomeShopViewBinding's layout. The lookup only searches below
      // rootView, so the same id in another tree does not interfere.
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

      // Order matters for the error. With the first six children present and news_list absent, id
      // holds R.id.news_list at the break, and the remaining three children are not searched.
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

      // The cast requires rootView to be the layout's RelativeLayout root; a different root type
      // throws ClassCastException.
      return new InfoLayoutBinding((RelativeLayout) rootView, faildImg, faildTxt, headView,
          headerBackButtonId, headerTitleTextviewId, loadingView, newsList, onfoLayoutNewsLoading,
          resultFaild, toTopBtn);
    }
    // getResourceName turns id into its full package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
