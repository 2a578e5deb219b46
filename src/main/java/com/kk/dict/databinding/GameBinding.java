/*
 * Gives typed access to the game layout: a FrameLayout root holding one required WebView. inflate
 * builds the tree and passes it to bind, which finds the WebView by id, checks it is present and
 * returns the holder, or throws naming the missing id.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class GameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView webContent;

  /**
   * Private, so bind is the only path that creates a holder and it always supplies a non-null
   * WebView.
   */
  private GameBinding(@NonNull FrameLayout rootView, @NonNull WebView webContent) {
    this.rootView = rootView;
    this.webContent = webContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached so the layout root is returned; with a null parent its XML layout params
    // are dropped.
    View root = inflater.inflate(R.layout.game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block skips the return on the only failure case, a missing web_content view,
    // and falls through to the throw.
    missingId: {
      id = R.id.web_content;
      WebView webContent = ViewBindings.findChildViewById(rootView, id);
      if (webContent == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new GameBinding((FrameLayout) rootView, webContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
