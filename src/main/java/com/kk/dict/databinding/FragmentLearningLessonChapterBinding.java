/*
 * Gives typed access to a layout named fragment_learning_lesson_chapter: a FrameLayout root
 * containing a RecyclerView, a TextView and a LinearLayout. The inflate methods build the view
 * tree and pass it to bind. bind requires all three ids and throws an exception naming the first
 * one that is absent.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class FragmentLearningLessonChapterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView chapterRecyclerView;

  @NonNull
  public final TextView failView;

  /**
   * Bound to the id loading, whose name differs from this field's name.
   */
  @NonNull
  public final LinearLayout loadingLayout;

  private FragmentLearningLessonChapterBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView chapterRecyclerView, @NonNull TextView failView,
      @NonNull LinearLayout loadingLayout) {
    this.rootView = rootView;
    this.chapterRecyclerView = chapterRecyclerView;
    this.failView = failView;
    this.loadingLayout = loadingLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLearningLessonChapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLearningLessonChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout's own root; when attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_learning_lesson_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLearningLessonChapterBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.chapter_recyclerview;
      RecyclerView chapterRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (chapterRecyclerView == null) {
        break missingId;
      }

      id = R.id.fail_view;
      TextView failView = ViewBindings.findChildViewById(rootView, id);
      if (failView == null) {
        break missingId;
      }

      id = R.id.loading;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the layout's root is not a FrameLayout.
      return new FragmentLearningLessonChapterBinding((FrameLayout) rootView, chapterRecyclerView,
          failView, loadingLayout);
    }
    // If chapter_recyclerview and fail_view are found but loading is not, id holds R.id.loading
    // here and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
