/*
 * Binds the cizu_detail_content layout, whose top view is a LinearLayout holding a WebView. bind
 * looks up only the WebView by id and reuses the root as linearContent. A missing web_content is
 * therefore the only lookup failure it reports by name.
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

public final class CizuDetailContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearContent;

  @NonNull
  public final WebView webContent;

  private CizuDetailContentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearContent, @NonNull WebView webContent) {
    this.rootView = rootView;
    this.linearContent = linearContent;
    this.webContent = webContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CizuDetailContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CizuDetailContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added to parent only when attachToParent is true, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.cizu_detail_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CizuDetailContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.web_content;
      WebView webContent = ViewBindings.findChildViewById(rootView, id);
      if (webContent == null) {
        break missingId;
      }

      // linear_content is not looked up: the root itself is cast and stored, so linearContent and
      // getRoot give the same object. A root that is not a LinearLayout throws ClassCastException
      // here.
      LinearLayout linearContent = (LinearLayout) rootView;

      return new CizuDetailContentBinding((LinearLayout) rootView, linearContent, webContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
