/*
 * Binds home_course: a LinearLayout root holding a Material TabLayout and an AndroidX ViewPager.
 * bind finds course_tab_layout, then privilege_viewpager, and builds the binding only after both
 * succeed. Callers can therefore use the two fields together without null checks.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.kk.dict.R;

public final class HomeCourseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout courseTabLayout;

  @NonNull
  public final ViewPager privilegeViewPager;

  private HomeCourseBinding(@NonNull LinearLayout rootView, @NonNull TabLayout courseTabLayout,
      @NonNull ViewPager privilegeViewPager) {
    this.rootView = rootView;
    this.courseTabLayout = courseTabLayout;
    this.privilegeViewPager = privilegeViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind receives the LinearLayout root rather than parent;
    // parent only contributes layout params.
    View root = inflater.inflate(R.layout.home_course, parent, false);
    // Requires parent to be non-null when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCourseBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the exception below.
    int id;
    missingId: {
      id = R.id.course_tab_layout;
      // A view with this id of another class throws ClassCastException on assignment rather than
      // producing null.
      TabLayout courseTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (courseTabLayout == null) {
        break missingId;
      }

      id = R.id.privilege_viewpager;
      ViewPager privilegeViewPager = ViewBindings.findChildViewById(rootView, id);
      if (privilegeViewPager == null) {
        break missingId;
      }

      return new HomeCourseBinding((LinearLayout) rootView, courseTabLayout, privilegeViewPager);
    }
    // Example: with the tab layout present and privilege_viewpager absent, id still holds
    // R.id.privilege_viewpager, and that resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
