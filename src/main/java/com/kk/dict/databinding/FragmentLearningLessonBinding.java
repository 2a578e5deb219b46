/*
 * Gives typed access to a layout named fragment_learning_lesson, whose FrameLayout root holds
 * twelve required children: a ConvenientBanner, an AutoAspectFrameLayout, an AppBarLayout, an
 * OnlyVerticalSwipeRefreshLayout, three RecyclerViews, two FrameLayouts and three TextViews. Both
 * inflate methods delegate to bind. bind looks the ids up in a fixed order and returns a binding
 * only when all twelve exist; otherwise it throws an exception naming the first missing id. Once
 * built, the binding only holds these final references.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.android.material.appbar.AppBarLayout;
import com.kk.dict.R;
import com.kk.dict.view.AutoAspectFrameLayout;
import com.kk.dict.view.OnlyVerticalSwipeRefreshLayout;

public final class FragmentLearningLessonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConvenientBanner bannerScroll;

  @NonNull
  public final TextView mineLessonFailButton;

  /**
   * This field is a FrameLayout bound to btn_search_material, so code using it gets only
   * FrameLayout methods.
   */
  @NonNull
  public final FrameLayout searchMaterialButton;

  @NonNull
  public final AppBarLayout courseAppBarLayout;

  @NonNull
  public final RecyclerView courseRecyclerView;

  @NonNull
  public final OnlyVerticalSwipeRefreshLayout courseSwipeRefreshLayout;

  @NonNull
  public final TextView failView;

  @NonNull
  public final RecyclerView lessonTagRecyclerView;

  /**
   * This is a FrameLayout bound to mine_lesson_fail_view, separate from the TextView failView
   * bound to fail_view; both ids must exist.
   */
  @NonNull
  public final FrameLayout mineLessonFailView;

  @NonNull
  public final RecyclerView mineLessonRecyclerView;

  @NonNull
  public final TextView mineLessonText;

  @NonNull
  public final AutoAspectFrameLayout recommendBannerTopContainer;

  /**
   * Several parameters share a type (three RecyclerViews, three TextViews, two FrameLayouts), so
   * swapping two of them in a call would still compile; the call in bind must keep this exact
   * order.
   */
  private FragmentLearningLessonBinding(@NonNull FrameLayout rootView,
      @NonNull ConvenientBanner bannerScroll, @NonNull TextView mineLessonFailButton,
      @NonNull FrameLayout searchMaterialButton, @NonNull AppBarLayout courseAppBarLayout,
      @NonNull RecyclerView courseRecyclerView,
      @NonNull OnlyVerticalSwipeRefreshLayout courseSwipeRefreshLayout,
      @NonNull TextView failView, @NonNull RecyclerView lessonTagRecyclerView,
      @NonNull FrameLayout mineLessonFailView, @NonNull RecyclerView mineLessonRecyclerView,
      @NonNull TextView mineLessonText, @NonNull AutoAspectFrameLayout recommendBannerTopContainer) {
    this.rootView = rootView;
    this.bannerScroll = bannerScroll;
    this.mineLessonFailButton = mineLessonFailButton;
    this.searchMaterialButton = searchMaterialButton;
    this.courseAppBarLayout = courseAppBarLayout;
    this.courseRecyclerView = courseRecyclerView;
    this.courseSwipeRefreshLayout = courseSwipeRefreshLayout;
    this.failView = failView;
    this.lessonTagRecyclerView = lessonTagRecyclerView;
    this.mineLessonFailView = mineLessonFailView;
    this.mineLessonRecyclerView = mineLessonRecyclerView;
    this.mineLessonText = mineLessonText;
    this.recommendBannerTopContainer = recommendBannerTopContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLearningLessonBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching leaves the root detached and without parent-supplied layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLearningLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the view handed to bind is the layout's root; attaching
    // through addView below requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_learning_lesson, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLearningLessonBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The first lookup is banner_scroll and the last is recommend_banner_top_container; if only
    // mine_lesson_text and recommend_banner_top_container are missing, the exception names
    // mine_lesson_text, because it is checked first.
    missingId: {
      id = R.id.banner_scroll;
      ConvenientBanner bannerScroll = ViewBindings.findChildViewById(rootView, id);
      if (bannerScroll == null) {
        break missingId;
      }

      id = R.id.btn_mine_lesson_fail;
      TextView mineLessonFailButton = ViewBindings.findChildViewById(rootView, id);
      if (mineLessonFailButton == null) {
        break missingId;
      }

      id = R.id.btn_search_material;
      FrameLayout searchMaterialButton = ViewBindings.findChildViewById(rootView, id);
      if (searchMaterialButton == null) {
        break missingId;
      }

      id = R.id.course_appbarlayout;
      AppBarLayout courseAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (courseAppBarLayout == null) {
        break missingId;
      }

      id = R.id.course_recyclerview;
      RecyclerView courseRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (courseRecyclerView == null) {
        break missingId;
      }

      id = R.id.course_swipeRefreshLayout;
      // Assigned straight to OnlyVerticalSwipeRefreshLayout, so a view of any other type under
      // this id throws ClassCastException here.
      OnlyVerticalSwipeRefreshLayout courseSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (courseSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.fail_view;
      TextView failView = ViewBindings.findChildViewById(rootView, id);
      if (failView == null) {
        break missingId;
      }

      id = R.id.lesson_tag_recyclerview;
      RecyclerView lessonTagRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (lessonTagRecyclerView == null) {
        break missingId;
      }

      id = R.id.mine_lesson_fail_view;
      FrameLayout mineLessonFailView = ViewBindings.findChildViewById(rootView, id);
      if (mineLessonFailView == null) {
        break missingId;
      }

      id = R.id.mine_lesson_recyclerview;
      RecyclerView mineLessonRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mineLessonRecyclerView == null) {
        break missingId;
      }

      id = R.id.mine_lesson_text;
      TextView mineLessonText = ViewBindings.findChildViewById(rootView, id);
      if (mineLessonText == null) {
        break missingId;
      }

      id = R.id.recommend_banner_top_container;
      AutoAspectFrameLayout recommendBannerTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (recommendBannerTopContainer == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException after all twelve
      // lookups have passed.
      return new FragmentLearningLessonBinding((FrameLayout) rootView, bannerScroll,
          mineLessonFailButton, searchMaterialButton, courseAppBarLayout, courseRecyclerView,
          courseSwipeRefreshLayout, failView, lessonTagRecyclerView, mineLessonFailView,
          mineLessonRecyclerView, mineLessonText, recommendBannerTopContainer);
    }
    // id still holds the id that failed its lookup, so the message carries a resource name of the
    // form package:id/entry for that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
