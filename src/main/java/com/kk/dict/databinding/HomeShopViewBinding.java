/*
 * Wraps the home_shop_view layout, a LinearLayout root holding a header, share and logout buttons,
 * cart and order images, a title, a WebView and a loading block with a ProgressBar. Callers either
 * inflate the layout, optionally adding it to a parent, or hand an already inflated root to bind.
 * Both paths end in bind, which resolves all nine children by id before the private constructor
 * runs. A missing child stops binding with an exception rather than leaving a null field.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class HomeShopViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout headView;

  @NonNull
  public final Button headerShareButtonId;

  @NonNull
  public final ImageView homeShopCartsBtn;

  @NonNull
  public final Button homeShopLogoutBtn;

  @NonNull
  public final ImageView homeShopOrdersBtn;

  @NonNull
  public final TextView homeShopTitle;

  @NonNull
  public final WebView webView;

  @NonNull
  public final LinearLayout webviewLoading;

  @NonNull
  public final ProgressBar webviewProgressbar;

  private HomeShopViewBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout headView,
      @NonNull Button headerShareButtonId, @NonNull ImageView homeShopCartsBtn,
      @NonNull Button homeShopLogoutBtn, @NonNull ImageView homeShopOrdersBtn,
      @NonNull TextView homeShopTitle, @NonNull WebView webView,
      @NonNull LinearLayout webviewLoading, @NonNull ProgressBar webviewProgressbar) {
    this.rootView = rootView;
    this.headView = headView;
    this.headerShareButtonId = headerShareButtonId;
    this.homeShopCartsBtn = homeShopCartsBtn;
    this.homeShopLogoutBtn = homeShopLogoutBtn;
    this.homeShopOrdersBtn = homeShopOrdersBtn;
    this.homeShopTitle = homeShopTitle;
    this.webView = webView;
    this.webviewLoading = webviewLoading;
    this.webviewProgressbar = webviewProgressbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeShopViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the view is created detached and without parent-derived layout
    // params, so the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeShopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because with attach set to true it would return the
    // parent instead of the inflated root, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.home_shop_view, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this line fails with a NullPointerException,
      // so callers passing true must supply a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeShopViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, so when several children are absent the exception names the one
      // checked first. For example, with head_view present but header_share_button_id missing, id
      // still holds R.id.header_share_button_id at the break, and the later children are never
      // searched.
      id = R.id.head_view;
      RelativeLayout headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.header_share_button_id;
      Button headerShareButtonId = ViewBindings.findChildViewById(rootView, id);
      if (headerShareButtonId == null) {
        break missingId;
      }

      id = R.id.home_shop_carts_btn;
      ImageView homeShopCartsBtn = ViewBindings.findChildViewById(rootView, id);
      if (homeShopCartsBtn == null) {
        break missingId;
      }

      id = R.id.home_shop_logout_btn;
      Button homeShopLogoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (homeShopLogoutBtn == null) {
        break missingId;
      }

      id = R.id.home_shop_orders_btn;
      ImageView homeShopOrdersBtn = ViewBindings.findChildViewById(rootView, id);
      if (homeShopOrdersBtn == null) {
        break missingId;
      }

      id = R.id.home_shop_title;
      TextView homeShopTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeShopTitle == null) {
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

      id = R.id.webview_progressbar;
      ProgressBar webviewProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (webviewProgressbar == null) {
        break missingId;
      }

      // The cast assumes the view passed to bind is the layout's LinearLayout root. Any other root
      // type throws ClassCastException here, even when all nine children were found.
      return new HomeShopViewBinding((LinearLayout) rootView, headView, headerShareButtonId,
          homeShopCartsBtn, homeShopLogoutBtn, homeShopOrdersBtn, homeShopTitle, webView,
          webviewLoading, webviewProgressbar);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message shows
    // a readable id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
