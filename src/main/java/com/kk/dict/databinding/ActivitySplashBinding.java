/*
 * Holds typed references to the activity_splash layout: its FrameLayout root, which is also
 * exposed as container, plus four child views found by id. inflate inflates the layout and passes
 * its root to bind, or bind is called on a tree that is already built. bind throws when any of the
 * four lookups fails, so a returned instance has all fields set.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView, since bind casts the root rather than looking this up.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout lineSplashContainer;

  /**
   * A TextView bound from skip_view; any click handling must be attached through View methods.
   */
  @NonNull
  public final TextView skipView;

  /**
   * A second FrameLayout, distinct from the root, found by the splash_container id.
   */
  @NonNull
  public final FrameLayout splashContainer;

  @NonNull
  public final TextView tvLogo;

  private ActivitySplashBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull LinearLayout lineSplashContainer, @NonNull TextView skipView,
      @NonNull FrameLayout splashContainer, @NonNull TextView tvLogo) {
    this.rootView = rootView;
    this.container = container;
    this.lineSplashContainer = lineSplashContainer;
    this.skipView = skipView;
    this.splashContainer = splashContainer;
    this.tvLogo = tvLogo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; the inflater never attaches here.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      // Fails if attachToParent is true while parent is null, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves four child views in a fixed order, setting id before each lookup so that a null
   * result leaves id naming the absent view.
   */
  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    missingId: {
      // Casting first means a root that is not a FrameLayout throws ClassCastException before any
      // lookup.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.line_splash_container;
      LinearLayout lineSplashContainer = ViewBindings.findChildViewById(rootView, id);
      if (lineSplashContainer == null) {
        break missingId;
      }

      id = R.id.skip_view;
      TextView skipView = ViewBindings.findChildViewById(rootView, id);
      if (skipView == null) {
        break missingId;
      }

      // Example: if line_splash_container and skip_view are found but splash_container is not, the
      // break leaves id equal to R.id.splash_container.
      id = R.id.splash_container;
      FrameLayout splashContainer = ViewBindings.findChildViewById(rootView, id);
      if (splashContainer == null) {
        break missingId;
      }

      id = R.id.tv_logo;
      TextView tvLogo = ViewBindings.findChildViewById(rootView, id);
      if (tvLogo == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as container, so both fields refer to one view.
      return new ActivitySplashBinding((FrameLayout) rootView, container, lineSplashContainer,
          skipView, splashContainer, tvLogo);
    }
    // Turns id into its package:type/entry resource name, and reports only the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
