/*
 * Binds leaning_material_header_count, a RelativeLayout root holding seven text views and a
 * LinearLayout, to typed public fields. Unlike the sibling bindings, bind casts the root into the
 * public container field before checking any children. As a result, container and getRoot() are
 * the same object, and a wrong root type fails before any id is checked. inflate creates the tree,
 * attaches it only on request, and passes the new root to bind. bind returns a fully populated
 * instance or throws a NullPointerException naming the first absent id.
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

public final class LeaningMaterialHeaderCountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as the private root, so layout changes made through container also apply to the
   * view returned by getRoot().
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView completedCountView;

  @NonNull
  public final TextView completedTextView;

  @NonNull
  public final TextView reviewTextView;

  @NonNull
  public final TextView studyCountView;

  @NonNull
  public final TextView studyTextView;

  @NonNull
  public final TextView promptOptionText;

  @NonNull
  public final TextView promptText;

  @NonNull
  public final LinearLayout topLayout;

  private LeaningMaterialHeaderCountBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull TextView completedCountView,
      @NonNull TextView completedTextView, @NonNull TextView reviewTextView,
      @NonNull TextView studyCountView, @NonNull TextView studyTextView,
      @NonNull TextView promptOptionText, @NonNull TextView promptText,
      @NonNull LinearLayout topLayout) {
    this.rootView = rootView;
    this.container = container;
    this.completedCountView = completedCountView;
    this.completedTextView = completedTextView;
    this.reviewTextView = reviewTextView;
    this.studyCountView = studyCountView;
    this.studyTextView = studyTextView;
    this.promptOptionText = promptOptionText;
    this.promptText = promptText;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaningMaterialHeaderCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent lets the root's XML layout params resolve against it. A true attachToParent
   * then requires that parent to be non-null for the addView call.
   */
  @NonNull
  public static LeaningMaterialHeaderCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.leaning_material_header_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaningMaterialHeaderCountBinding bind(@NonNull View rootView) {
    int id;
    // The cast runs before the labelled block. A non-RelativeLayout root throws ClassCastException
    // even when children are missing, instead of the missing-id NullPointerException.
    RelativeLayout container = (RelativeLayout) rootView;
    // Eight lookups run in order: completed count, completed text, review text, study count, study
    // text, prompt option, prompt text, top. If both study_prompt_text and top are absent, the
    // message names study_prompt_text, because the break happens there.
    missingId: {
      id = R.id.study_header_count_completed_id;
      TextView completedCountView = ViewBindings.findChildViewById(rootView, id);
      if (completedCountView == null) {
        break missingId;
      }

      id = R.id.study_header_count_completed_text_id;
      TextView completedTextView = ViewBindings.findChildViewById(rootView, id);
      if (completedTextView == null) {
        break missingId;
      }

      id = R.id.study_header_count_review_text_id;
      TextView reviewTextView = ViewBindings.findChildViewById(rootView, id);
      if (reviewTextView == null) {
        break missingId;
      }

      id = R.id.study_header_count_study_id;
      TextView studyCountView = ViewBindings.findChildViewById(rootView, id);
      if (studyCountView == null) {
        break missingId;
      }

      id = R.id.study_header_count_study_text_id;
      TextView studyTextView = ViewBindings.findChildViewById(rootView, id);
      if (studyTextView == null) {
        break missingId;
      }

      id = R.id.study_prompt_option;
      TextView promptOptionText = ViewBindings.findChildViewById(rootView, id);
      if (promptOptionText == null) {
        break missingId;
      }

      id = R.id.study_prompt_text;
      TextView promptText = ViewBindings.findChildViewById(rootView, id);
      if (promptText == null) {
        break missingId;
      }

      id = R.id.top;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // The root is passed twice, once as the private root and once as container. The second cast
      // repeats the first and always succeeds once the first has.
      return new LeaningMaterialHeaderCountBinding((RelativeLayout) rootView, container,
          completedCountView, completedTextView, reviewTextView, studyCountView, studyTextView,
          promptOptionText, promptText, topLayout);
    }
    // id still holds the failed lookup's id, so the resource name here identifies exactly which
    // required child is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
