/*
 * Gives typed access to the activity_master_webview layout. Its root LinearLayout holds a head
 * RelativeLayout, three header buttons, a header title TextView, a WebView, a loading LinearLayout
 * and a ProgressBar. inflate creates the tree and calls bind. bind finds all eight children and
 * either returns them in one object of final fields or throws, naming the first absent id.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class ActivityMasterWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout headView;

  @NonNull
  public final Button headerBackButton;

  @NonNull
  public final Button headerMoreButton;

  @NonNull
  public final Button headerShareButton;

  @NonNull
  public final TextView headerTitleTextView;

  /**
   * Bound from R.id.webView, a camelCase id, unlike the snake_case ids of the other fields.
   */
  @NonNull
  public final WebView webView;

  @NonNull
  public final LinearLayout webviewLoading;

  /**
   * webviewLoading and this ProgressBar are distinct required views, and bind fails if either id
   * is absent.
   */
  @NonNull
  public final ProgressBar webviewProgressBar;

  private ActivityMasterWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout headView, @NonNull Button headerBackButton,
      @NonNull Button headerMoreButton, @NonNull Button headerShareButton,
      @NonNull TextView headerTitleTextView, @NonNull WebView webView,
      @NonNull LinearLayout webviewLoading, @NonNull ProgressBar webviewProgressBar) {
    this.rootView = rootView;
    this.headView = headView;
    this.headerBackButton = headerBackButton;
    this.headerMoreButton = headerMoreButton;
    this.headerShareButton = headerShareButton;
    this.headerTitleTextView = headerTitleTextView;
    this.webView = webView;
    this.webviewLoading = webviewLoading;
    this.webviewProgressBar = webviewProgressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMasterWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMasterWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater parent lets it build layout params for root. Passing false returns root
    // itself rather than parent.
    View root = inflater.inflate(R.layout.activity_master_webview, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMasterWebviewBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    // Each failed lookup breaks to the throw. The order runs from head_view first to
    // webview_progressbar last, so a layout lacking both webView and webview_loading reports
    // webView.
    missingId: {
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
      TextView headerTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTitleTextView == null) {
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
      ProgressBar webviewProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (webviewProgressBar == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view. The root must be a LinearLayout for the
      // cast to succeed.
      return new ActivityMasterWebviewBinding((LinearLayout) rootView, headView, headerBackButton,
          headerMoreButton, headerShareButton, headerTitleTextView, webView, webviewLoading,
          webviewProgressBar);
    }
    // id keeps the constant whose lookup returned null, and the message renders it as
    // package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
