/*
 * Binds the event layout: a FrameLayout root holding a close image and a WebView. Both inflate
 * methods end in bind. bind finds the close image and then the WebView, and throws naming the
 * first ID not found.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class EventBinding implements ViewBinding {
  /**
   * Root returned by getRoot. It is cast only after both lookups succeed.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeButton;

  /**
   * Bound as WebView, so the view with this ID must be a WebView or a subclass. Otherwise the
   * assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final WebView webContent;

  private EventBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeButton,
      @NonNull WebView webContent) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.webContent = webContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is neither given container layout parameters nor attached.
   */
  @NonNull
  public static EventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies only layout parameters during inflation. Attaching needs a non-null
   * parent.
   */
  @NonNull
  public static EventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required child view is missing.
    int id;
    missingId: {
      id = R.id.button_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // Reached only after the close image is found. If the WebView is missing, the error names
      // web_content.
      id = R.id.web_content;
      WebView webContent = ViewBindings.findChildViewById(rootView, id);
      if (webContent == null) {
        break missingId;
      }

      // A root that is not a FrameLayout passes both lookups and then fails with a
      // ClassCastException at this cast.
      return new EventBinding((FrameLayout) rootView, closeButton, webContent);
    }
    // Turns the ID into its package:type/entry name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
