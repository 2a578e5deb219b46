/*
 * Binds a layout with a LinearLayout root, a back image, a RecyclerView, a title, and empty,
 * loading and fail texts. Callers inflate it with inflate or hand an existing root to bind. Bind
 * finds all six child views or throws, so a built instance never holds a null view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class ActivityLearningMaterialTopicDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnFailView;

  @NonNull
  public final ImageView buttonBack;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final RecyclerView learningRecyclerview;

  /**
   * Unlike the other bindings here, which type loadingView as a LinearLayout, this one is a
   * TextView, so code must treat it as such.
   */
  @NonNull
  public final TextView loadingView;

  @NonNull
  public final TextView studyTitle;

  /**
   * Only bind calls this, after each argument has been checked for null.
   */
  private ActivityLearningMaterialTopicDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnFailView, @NonNull ImageView buttonBack, @NonNull TextView emptyView,
      @NonNull RecyclerView learningRecyclerview, @NonNull TextView loadingView,
      @NonNull TextView studyTitle) {
    this.rootView = rootView;
    this.btnFailView = btnFailView;
    this.buttonBack = buttonBack;
    this.emptyView = emptyView;
    this.learningRecyclerview = learningRecyclerview;
    this.loadingView = loadingView;
    this.studyTitle = studyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLearningMaterialTopicDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and attachToParent false, so no layout params from a parent are applied
    // and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLearningMaterialTopicDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when asked to attach; the addView below does that, and bind
    // runs after it either way.
    View root = inflater.inflate(R.layout.activity_learning_material_topic_detail, parent, false);
    // Requires a non-null parent when true, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks btn_fail_view, button_back, empty_view, learning_recyclerview, loading_view and
   * study_title in that order. The root itself must be a LinearLayout for the final cast.
   */
  @NonNull
  public static ActivityLearningMaterialTopicDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID name.
    int id;
    // Breaking out of this block skips the return and lands on the throw, with id set to the
    // failed ID.
    missingId: {
      id = R.id.btn_fail_view;
      TextView btnFailView = ViewBindings.findChildViewById(rootView, id);
      if (btnFailView == null) {
        break missingId;
      }

      id = R.id.button_back;
      ImageView buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.learning_recyclerview;
      RecyclerView learningRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (learningRecyclerview == null) {
        break missingId;
      }

      id = R.id.loading_view;
      TextView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.study_title;
      TextView studyTitle = ViewBindings.findChildViewById(rootView, id);
      if (studyTitle == null) {
        break missingId;
      }

      return new ActivityLearningMaterialTopicDetailBinding((LinearLayout) rootView, btnFailView,
          buttonBack, emptyView, learningRecyclerview, loadingView, studyTitle);
    }
    // Example: with learning_recyclerview absent, the first three lookups pass and id holds
    // R.id.learning_recyclerview, whose full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
