/*
 * Gives typed access to the five views of the activity_goods_detail layout: two image views, a
 * title text, a WebView and a LinearLayout. Either inflate overload inflates the layout and passes
 * the root to bind. bind finds each view by id and throws at the first missing one; otherwise it
 * returns a binding that holds all five.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class ActivityGoodsDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnShare;

  @NonNull
  public final TextView titleText;

  /**
   * bind only looks this WebView up; no settings or content are applied to it here.
   */
  @NonNull
  public final WebView webContent;

  /**
   * A LinearLayout container, so changing its visibility affects everything inside it.
   */
  @NonNull
  public final LinearLayout webviewLoading;

  private ActivityGoodsDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView btnShare, @NonNull TextView titleText, @NonNull WebView webContent,
      @NonNull LinearLayout webviewLoading) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnShare = btnShare;
    this.titleText = titleText;
    this.webContent = webContent;
    this.webviewLoading = webviewLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoodsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching; the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoodsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the return value; a parent, if any, only shapes its layout
    // params.
    View root = inflater.inflate(R.layout.activity_goods_detail, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run btn_back, btn_share, title_text, web_content, then webview_loading; the first one
   * missing in that order is reported.
   */
  @NonNull
  public static ActivityGoodsDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_share;
      ImageView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.web_content;
      // A view with id web_content that is not a WebView fails here with a ClassCastException, not
      // with the missing-view exception.
      WebView webContent = ViewBindings.findChildViewById(rootView, id);
      if (webContent == null) {
        break missingId;
      }

      id = R.id.webview_loading;
      LinearLayout webviewLoading = ViewBindings.findChildViewById(rootView, id);
      if (webviewLoading == null) {
        break missingId;
      }

      // The cast requires the root passed in to be a LinearLayout.
      return new ActivityGoodsDetailBinding((LinearLayout) rootView, btnBack, btnShare, titleText,
          webContent, webviewLoading);
    }
    // Example: a tree without webview_loading passes four lookups and breaks at the fifth, so this
    // resolves and reports the name of webview_loading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
