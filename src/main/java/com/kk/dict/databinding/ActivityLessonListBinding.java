/*
 * Gives typed access to the activity_lesson_list layout: a root LinearLayout holding two
 * ImageViews, a RecyclerView, a SwipeRefreshLayout and a TextView. inflate produces the tree, and
 * bind resolves all five children in a fixed order. The private constructor only stores them, so
 * every public field is non-null once an instance exists.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class ActivityLessonListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnSearchLesson;

  @NonNull
  public final RecyclerView lessonListRecyclerView;

  @NonNull
  public final SwipeRefreshLayout lessonListSwipeRefreshLayout;

  @NonNull
  public final TextView textTitle;

  private ActivityLessonListBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView btnSearchLesson, @NonNull RecyclerView lessonListRecyclerView,
      @NonNull SwipeRefreshLayout lessonListSwipeRefreshLayout, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSearchLesson = btnSearchLesson;
    this.lessonListRecyclerView = lessonListRecyclerView;
    this.lessonListSwipeRefreshLayout = lessonListSwipeRefreshLayout;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLessonListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLessonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only so it can build layout params for root. Passing false keeps
    // the return value the inflated root, not parent.
    View root = inflater.inflate(R.layout.activity_lesson_list, parent, false);
    // parent is @Nullable, but this branch calls addView on it, so attachToParent true needs a
    // real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLessonListBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    // A break skips the return and lands on the throw. Lookups run in field order, so a layout
    // lacking both btn_search_lesson and text_title reports only btn_search_lesson.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_search_lesson;
      ImageView btnSearchLesson = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchLesson == null) {
        break missingId;
      }

      id = R.id.lesson_list_recyclerview;
      RecyclerView lessonListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (lessonListRecyclerView == null) {
        break missingId;
      }

      id = R.id.lesson_list_swipeRefreshLayout;
      SwipeRefreshLayout lessonListSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (lessonListSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only if all five lookups found a view. rootView must itself be a LinearLayout for
      // this cast to succeed.
      return new ActivityLessonListBinding((LinearLayout) rootView, btnBack, btnSearchLesson,
          lessonListRecyclerView, lessonListSwipeRefreshLayout, textTitle);
    }
    // id still holds the constant of the failed lookup, so the message names that view in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
