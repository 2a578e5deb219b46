/*
 * Holds the views of the study_header_count layout: a RelativeLayout root, six count and label
 * TextViews, four prompt TextViews and a LinearLayout with id top. inflate builds the layout and
 * hands its root to bind, which either fills every field or throws, so callers can use any field
 * of a returned instance without null checks. The root is exposed twice, through getRoot and
 * through container.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class StudyHeaderCountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView, because bind passes the one root view to both constructor
   * parameters.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView completedCount;

  @NonNull
  public final TextView completedText;

  @NonNull
  public final TextView reviewCount;

  @NonNull
  public final TextView reviewText;

  @NonNull
  public final TextView studyCount;

  @NonNull
  public final TextView studyText;

  @NonNull
  public final TextView promptButton;

  @NonNull
  public final TextView promptButtonStudy;

  @NonNull
  public final TextView promptOption;

  @NonNull
  public final TextView promptText;

  @NonNull
  public final LinearLayout topLayout;

  private StudyHeaderCountBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull TextView completedCount,
      @NonNull TextView completedText, @NonNull TextView reviewCount,
      @NonNull TextView reviewText, @NonNull TextView studyCount, @NonNull TextView studyText,
      @NonNull TextView promptButton, @NonNull TextView promptButtonStudy,
      @NonNull TextView promptOption, @NonNull TextView promptText,
      @NonNull LinearLayout topLayout) {
    this.rootView = rootView;
    this.container = container;
    this.completedCount = completedCount;
    this.completedText = completedText;
    this.reviewCount = reviewCount;
    this.reviewText = reviewText;
    this.studyCount = studyCount;
    this.studyText = studyText;
    this.promptButton = promptButton;
    this.promptButtonStudy = promptButtonStudy;
    this.promptOption = promptOption;
    this.promptText = promptText;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudyHeaderCountBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root stays detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudyHeaderCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only guides the layout params of the root; attaching happens in the addView
    // below, so the inflater never adds the root itself.
    View root = inflater.inflate(R.layout.study_header_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudyHeaderCountBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException even when every child exists.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.study_header_count_completed_id;
      // findChildViewById searches beneath the root, not the root itself, and returns null when no
      // view has this id, which sends control to the throw after the block.
      TextView completedCount = ViewBindings.findChildViewById(rootView, id);
      if (completedCount == null) {
        break missingId;
      }

      id = R.id.study_header_count_completed_text_id;
      TextView completedText = ViewBindings.findChildViewById(rootView, id);
      if (completedText == null) {
        break missingId;
      }

      id = R.id.study_header_count_review_id;
      TextView reviewCount = ViewBindings.findChildViewById(rootView, id);
      if (reviewCount == null) {
        break missingId;
      }

      id = R.id.study_header_count_review_text_id;
      TextView reviewText = ViewBindings.findChildViewById(rootView, id);
      if (reviewText == null) {
        break missingId;
      }

      id = R.id.study_header_count_study_id;
      TextView studyCount = ViewBindings.findChildViewById(rootView, id);
      if (studyCount == null) {
        break missingId;
      }

      id = R.id.study_header_count_study_text_id;
      TextView studyText = ViewBindings.findChildViewById(rootView, id);
      if (studyText == null) {
        break missingId;
      }

      id = R.id.study_prompt_button;
      // findChildViewById casts its result to the declared type without a check, so if the view
      // with this id is not a TextView the assignment throws ClassCastException instead of
      // yielding null.
      TextView promptButton = ViewBindings.findChildViewById(rootView, id);
      if (promptButton == null) {
        break missingId;
      }

      id = R.id.study_prompt_button_study;
      TextView promptButtonStudy = ViewBindings.findChildViewById(rootView, id);
      if (promptButtonStudy == null) {
        break missingId;
      }

      id = R.id.study_prompt_option;
      TextView promptOption = ViewBindings.findChildViewById(rootView, id);
      if (promptOption == null) {
        break missingId;
      }

      id = R.id.study_prompt_text;
      TextView promptText = ViewBindings.findChildViewById(rootView, id);
      if (promptText == null) {
        break missingId;
      }

      // The id top is also looked up as a LinearLayout by StudyResultHeaderCountBinding, so both
      // layouts must keep a LinearLayout under that id.
      id = R.id.top;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      return new StudyHeaderCountBinding((RelativeLayout) rootView, container, completedCount,
          completedText, reviewCount, reviewText, studyCount, studyText, promptButton,
          promptButtonStudy, promptOption, promptText, topLayout);
    }
    // Reports the id left by the last lookup in its package:id/name form; for example, a missing
    // study_prompt_text is named only after the nine lookups before it succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
