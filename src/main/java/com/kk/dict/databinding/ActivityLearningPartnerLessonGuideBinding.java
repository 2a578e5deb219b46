/*
 * Binds a layout with a LinearLayout root that holds a back image, two action texts, a title, a
 * WebView, and a loading panel with a ProgressBar. Bind checks all seven child views and creates
 * the instance only when every one is found; inflate inflates the layout and then binds it.
 * Callers that already have an inflated root can call bind directly.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class ActivityLearningPartnerLessonGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnGetLessonActiveCode;

  @NonNull
  public final TextView btnOpenThirdApp;

  @NonNull
  public final TextView textTitle;

  /**
   * Bound from the ID spelled webView, in camel case unlike the other IDs in this layout.
   */
  @NonNull
  public final WebView webView;

  @NonNull
  public final LinearLayout webviewLoading;

  /**
   * A ProgressBar that sits apart from webviewLoading; each has its own ID and its own lookup in
   * bind.
   */
  @NonNull
  public final ProgressBar webviewProgressbar;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private ActivityLearningPartnerLessonGuideBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnBack, @NonNull TextView btnGetLessonActiveCode,
      @NonNull TextView btnOpenThirdApp, @NonNull TextView textTitle, @NonNull WebView webView,
      @NonNull LinearLayout webviewLoading, @NonNull ProgressBar webviewProgressbar) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnGetLessonActiveCode = btnGetLessonActiveCode;
    this.btnOpenThirdApp = btnOpenThirdApp;
    this.textTitle = textTitle;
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
  public static ActivityLearningPartnerLessonGuideBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so layout params from a parent are not applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLearningPartnerLessonGuideBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Even with attachToParent true this passes false, so the parent only provides layout params;
    // addView below attaches the root.
    View root = inflater.inflate(R.layout.activity_learning_partner_lesson_guide, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Tries the seven IDs in field order and stops at the first one it cannot find. The root must be
   * a LinearLayout for the cast in the return.
   */
  @NonNull
  public static ActivityLearningPartnerLessonGuideBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID name.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_get_lesson_active_code;
      TextView btnGetLessonActiveCode = ViewBindings.findChildViewById(rootView, id);
      if (btnGetLessonActiveCode == null) {
        break missingId;
      }

      id = R.id.btn_open_third_app;
      TextView btnOpenThirdApp = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenThirdApp == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The found view must be a WebView or a subclass, or the assignment throws
      // ClassCastException before the null check runs.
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

      // Only reached after all seven lookups returned a view.
      return new ActivityLearningPartnerLessonGuideBinding((LinearLayout) rootView, btnBack,
          btnGetLessonActiveCode, btnOpenThirdApp, textTitle, webView, webviewLoading,
          webviewProgressbar);
    }
    // Example: if webview_loading is absent, the first five lookups pass and id holds
    // R.id.webview_loading. The exception message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
