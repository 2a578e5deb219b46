/*
 * Binds the news_detail layout under a root LinearLayout: a header with back, share and more
 * buttons and a title, a WebView with a loading panel and loading text, a failure panel with an
 * image and text, a banner FrameLayout and a subscribe ImageView. bind looks up thirteen children
 * by id in a fixed order and builds the holder only when every one of them exists. The inflate
 * overloads feed it a freshly inflated tree.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class NewsDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final ImageView faildImg;

  @NonNull
  public final TextView faildTxt;

  @NonNull
  public final RelativeLayout headView;

  @NonNull
  public final Button headerBackButton;

  @NonNull
  public final Button headerMoreButton;

  @NonNull
  public final Button headerShareButton;

  @NonNull
  public final TextView headerTitleTextview;

  @NonNull
  public final RelativeLayout resultFaild;

  @NonNull
  public final TextView newsDetailLoading;

  @NonNull
  public final LinearLayout webviewLoading;

  @NonNull
  public final WebView webView;

  @NonNull
  public final ImageView wxSubscribeButton;

  /**
   * The parameter order differs from the field order: newsDetailLoading comes before resultFaild,
   * and webView comes before webviewLoading. Many parameters share a type (three Buttons, three
   * TextViews, two RelativeLayouts, two ImageViews), so swapping two arguments in bind would still
   * compile but would wire the wrong view.
   */
  private NewsDetailBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bannerContainer, @NonNull ImageView faildImg,
      @NonNull TextView faildTxt, @NonNull RelativeLayout headView,
      @NonNull Button headerBackButton, @NonNull Button headerMoreButton,
      @NonNull Button headerShareButton, @NonNull TextView headerTitleTextview,
      @NonNull TextView newsDetailLoading, @NonNull RelativeLayout resultFaild,
      @NonNull WebView webView, @NonNull LinearLayout webviewLoading,
      @NonNull ImageView wxSubscribeButton) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.faildImg = faildImg;
    this.faildTxt = faildTxt;
    this.headView = headView;
    this.headerBackButton = headerBackButton;
    this.headerMoreButton = headerMoreButton;
    this.headerShareButton = headerShareButton;
    this.headerTitleTextview = headerTitleTextview;
    this.newsDetailLoading = newsDetailLoading;
    this.resultFaild = resultFaild;
    this.webView = webView;
    this.webviewLoading = webviewLoading;
    this.wxSubscribeButton = wxSubscribeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching; attaching happens only through addView. A true
    // attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.news_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its id.
    int id;
    // Thirteen lookups, each able to leave the block. The root is cast only in the final
    // constructor call, after all of them have succeeded.
    missingId: {
      id = R.id.bannerContainer;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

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
      Button headerBackButton = ViewBindings.findChildViewById(rootView, id);
      if (headerBackButton == null) {
        break missingId;
      }

      id = R.id.header_more_button_id;
      Button headerMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (headerMoreButton == null) {
        break missingId;
      }

      id = R.id.header_share_button_id;
      Button headerShareButton = ViewBindings.findChildViewById(rootView, id);
      if (headerShareButton == null) {
        break missingId;
      }

      id = R.id.header_title_textview_id;
      TextView headerTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (headerTitleTextview == null) {
        break missingId;
      }

      // news_detail_loading is checked before result_faild to match the constructor's argument
      // order, not the order the fields are declared in.
      id = R.id.news_detail_loading;
      TextView newsDetailLoading = ViewBindings.findChildViewById(rootView, id);
      if (newsDetailLoading == null) {
        break missingId;
      }

      id = R.id.result_faild;
      RelativeLayout resultFaild = ViewBindings.findChildViewById(rootView, id);
      if (resultFaild == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.webview_loading;
      LinearLayout webviewLoading = ViewBindings.findChildViewById(rootView, id);
      if (webviewLoading == null) {
        break missingId;
      }

      id = R.id.wx_subscribe_button_id;
      ImageView wxSubscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (wxSubscribeButton == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. The cast throws ClassCastException
      // if the layout root is not a LinearLayout.
      return new NewsDetailBinding((LinearLayout) rootView, bannerContainer, faildImg, faildTxt,
          headView, headerBackButton, headerMoreButton, headerShareButton, headerTitleTextview,
          newsDetailLoading, resultFaild, webView, webviewLoading, wxSubscribeButton);
    }
    // id is the first child found missing. Any children after it in the sequence were never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
