/*
 * Binds the views of the fragment_learning_lesson_detail layout into one object. inflate builds
 * the view tree from that layout and passes the root to bind. bind finds three required children
 * by id, checks that each was found, and stores them in final fields next to the FrameLayout root.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class FragmentLearningLessonDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView webView;

  @NonNull
  public final LinearLayout webviewLoading;

  @NonNull
  public final ProgressBar webviewProgressbar;

  private FragmentLearningLessonDetailBinding(@NonNull FrameLayout rootView,
      @NonNull WebView webView, @NonNull LinearLayout webviewLoading,
      @NonNull ProgressBar webviewProgressbar) {
    this.rootView = rootView;
    this.webView = webView;
    this.webviewLoading = webviewLoading;
    this.webviewProgressbar = webviewProgressbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLearningLessonDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLearningLessonDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can give the root the parent's
    // layout params without adding it. Attaching is done by hand below. If attachToParent is true
    // and parent is null, that step throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_learning_lesson_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLearningLessonDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.webView;
      WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.webview_loading;
      LinearLayout webviewLoading = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (webviewLoading == null) {
        break missingId;
      }

      id = R.id.webview_progressbar;
      ProgressBar webviewProgressbar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (webviewProgressbar == null) {
        break missingId;
      }

      // This line runs only when all three lookups succeeded. The cast throws ClassCastException
      // if the root view is not a FrameLayout.
      return new FragmentLearningLessonDetailBinding((FrameLayout) rootView, webView,
          webviewLoading, webviewProgressbar);
    }
    // Only a break reaches this point, so id holds the first lookup that returned null. For
    // example, if webView was found but webview_loading was not, the message names
    // webview_loading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
