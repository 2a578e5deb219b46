/*
 * Binds the dynamic_splash_layout: a FrameLayout root with a brand image, a Volley
 * NetworkImageView cover, and a text view. The inflate methods both finish in bind. bind finds the
 * three children in order: brand, cover, then the text. It throws naming the first one absent, so
 * a returned binding has every reference set.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.volley.toolbox.NetworkImageView;
import com.kk.dict.R;

public final class DynamicSplashLayoutBinding implements ViewBinding {
  /**
   * Root returned by getRoot. It is cast only after all three lookups succeed.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView brand;

  /**
   * Volley's NetworkImageView, which loads its picture from a URL through an ImageLoader. The view
   * with this ID must be that class or a subclass, or the assignment in bind fails.
   */
  @NonNull
  public final NetworkImageView cover;

  @NonNull
  public final TextView ignore;

  private DynamicSplashLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView brand,
      @NonNull NetworkImageView cover, @NonNull TextView ignore) {
    this.rootView = rootView;
    this.brand = brand;
    this.cover = cover;
    this.ignore = ignore;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no container layout parameters and stays unattached.
   */
  @NonNull
  public static DynamicSplashLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes layout parameters during inflation. A true attachToParent needs a
   * non-null parent.
   */
  @NonNull
  public static DynamicSplashLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dynamic_splash_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicSplashLayoutBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required child view is missing.
    int id;
    // id is reassigned before each lookup. A failed lookup leaves it at that view's ID. For
    // example, if brand exists but cover does not, the error names dynamic_cover.
    missingId: {
      id = R.id.dynamic_brand;
      ImageView brand = ViewBindings.findChildViewById(rootView, id);
      if (brand == null) {
        break missingId;
      }

      id = R.id.dynamic_cover;
      NetworkImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.dynamic_ignore;
      TextView ignore = ViewBindings.findChildViewById(rootView, id);
      if (ignore == null) {
        break missingId;
      }

      // A root that is not a FrameLayout reaches this cast and fails with a ClassCastException,
      // not the missing-view error.
      return new DynamicSplashLayoutBinding((FrameLayout) rootView, brand, cover, ignore);
    }
    // Converts the ID into its package:type/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
