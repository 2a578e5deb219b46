/*
 * Binds the ads_container FrameLayout and the tv_logo TextView of the activity_user_afk_pos_ad
 * layout, whose root is itself a FrameLayout, to final fields. The inflate overloads inflate the
 * layout and pass the result to bind, which either returns an instance with both views present or
 * throws, naming the first missing view.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class ActivityUserAfkPosAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout adsContainer;

  @NonNull
  public final TextView tvLogo;

  private ActivityUserAfkPosAdBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout adsContainer, @NonNull TextView tvLogo) {
    this.rootView = rootView;
    this.adsContainer = adsContainer;
    this.tvLogo = tvLogo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserAfkPosAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserAfkPosAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but attachToRoot false lets the parent shape the root's layout params while
    // the returned view stays the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_user_afk_pos_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserAfkPosAdBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID to report it.
    int id;
    missingId: {
      // Lookup order decides what is reported: if both views are absent, the exception names
      // ads_container, since its lookup runs first.
      id = R.id.ads_container;
      FrameLayout adsContainer = ViewBindings.findChildViewById(rootView, id);
      if (adsContainer == null) {
        break missingId;
      }

      id = R.id.tv_logo;
      TextView tvLogo = ViewBindings.findChildViewById(rootView, id);
      if (tvLogo == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a FrameLayout.
      return new ActivityUserAfkPosAdBinding((FrameLayout) rootView, adsContainer, tvLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
