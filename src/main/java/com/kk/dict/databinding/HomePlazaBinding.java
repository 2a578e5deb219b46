/*
 * Inflates or wraps the home_plaza layout and holds typed references to its search image, its
 * TabLayout and its SensitiveViewPager. Both inflate overloads end in bind, which looks up each
 * required child by id in a fixed order. It then either builds the binding or throws, naming the
 * first missing id. The constructor is private, so every instance comes from bind, and every
 * public field is non-null and fixed for the life of the binding.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.kk.dict.R;
import com.kk.dict.view.SensitiveViewPager;

public final class HomePlazaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnSearchCiyu;

  @NonNull
  public final TabLayout plazaTabLayout;

  @NonNull
  public final SensitiveViewPager plazaViewpager;

  private HomePlazaBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnSearchCiyu,
      @NonNull TabLayout plazaTabLayout, @NonNull SensitiveViewPager plazaViewpager) {
    this.rootView = rootView;
    this.btnSearchCiyu = btnSearchCiyu;
    this.plazaTabLayout = plazaTabLayout;
    this.plazaViewpager = plazaViewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePlazaBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflater has no parent to build layout params from, so the
    // root's layout_ attributes are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePlazaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false returns this layout's own root, which bind needs. The
    // parent, if given, is still used to build layout params.
    View root = inflater.inflate(R.layout.home_plaza, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePlazaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_search_ciyu;
      ImageView btnSearchCiyu = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchCiyu == null) {
        break missingId;
      }

      id = R.id.plaza_tab_layout;
      TabLayout plazaTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (plazaTabLayout == null) {
        break missingId;
      }

      id = R.id.plaza_viewpager;
      SensitiveViewPager plazaViewpager = ViewBindings.findChildViewById(rootView, id);
      if (plazaViewpager == null) {
        break missingId;
      }

      return new HomePlazaBinding((LinearLayout) rootView, btnSearchCiyu, plazaTabLayout,
          plazaViewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
