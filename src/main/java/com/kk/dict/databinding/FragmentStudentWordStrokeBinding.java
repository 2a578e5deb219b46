/*
 * Holds the views of the fragment_student_word_stroke layout: a RelativeLayout root with a
 * WebView, a LinearLayout and a ProgressBar. The inflate overloads build the view tree and
 * delegate to bind. bind resolves all three children by ID before constructing the holder, so a
 * returned instance always has every field set; a missing view ends in an exception instead.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class FragmentStudentWordStrokeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebView webView;

  @NonNull
  public final LinearLayout webviewLoading;

  @NonNull
  public final ProgressBar webviewProgressbar;

  private FragmentStudentWordStrokeBinding(@NonNull RelativeLayout rootView,
      @NonNull WebView webView, @NonNull LinearLayout webviewLoading,
      @NonNull ProgressBar webviewProgressbar) {
    this.rootView = rootView;
    this.webView = webView;
    this.webviewLoading = webviewLoading;
    this.webviewProgressbar = webviewProgressbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStudentWordStrokeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStudentWordStrokeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a non-null parent only supplies layout params
    // and attaching happens through addView below. If attachToParent is true while parent is null,
    // parent.addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_student_word_stroke, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStudentWordStrokeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run webView, then webview_loading, then webview_progressbar. The first null result
    // breaks out of the labelled block with id still holding that ID, and id is then turned into
    // its resource name for the exception message.
    missingId: {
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

      return new FragmentStudentWordStrokeBinding((RelativeLayout) rootView, webView,
          webviewLoading, webviewProgressbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
