/*
 * Binds the detail_content_mini layout, a LinearLayout root holding a WebView, exposing the root
 * as container and the WebView as webContent. inflate inflates the layout and passes the root to
 * bind. bind looks up the WebView by id and either returns the binding or throws a
 * NullPointerException naming web_content when it is absent.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class DetailContentMiniBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final WebView webContent;

  private DetailContentMiniBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull WebView webContent) {
    this.rootView = rootView;
    this.container = container;
    this.webContent = webContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailContentMiniBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailContentMiniBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the view joins parent solely through the addView
    // below, so a true attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.detail_content_mini, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailContentMiniBinding bind(@NonNull View rootView) {
    // Breaking out of the labelled block reports the id of the missing view.
    int id;
    missingId: {
      id = R.id.web_content;
      WebView webContent = ViewBindings.findChildViewById(rootView, id);
      if (webContent == null) {
        break missingId;
      }

      // container is the root itself cast to LinearLayout, not a separate child; a root of another
      // type throws ClassCastException once the WebView lookup has succeeded.
      LinearLayout container = (LinearLayout) rootView;

      return new DetailContentMiniBinding((LinearLayout) rootView, container, webContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
