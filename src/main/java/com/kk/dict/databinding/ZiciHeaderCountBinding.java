/*
 * Gives typed access to the zici_header_count layout. It holds count texts with matching labels
 * for completed, review and study, plus a prompt option, a prompt text and a top layout. inflate
 * creates the layout detached, optionally attaches it, and calls bind. bind takes the root itself
 * as the container field, then resolves nine child ids in order and builds the binding only if
 * every one is found. A missing view ends binding with a NullPointerException naming the first
 * absent id.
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

public final class ZiciHeaderCountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the very same object as the root, taken by a cast in bind rather than by an id lookup.
   * Changing one therefore changes what getRoot returns.
   */
  @NonNull
  public final RelativeLayout container;

  /**
   * Each count text is paired with a label text bound from an id ending in _text_id. For example,
   * completedLabel comes from study_header_count_completed_text_id.
   */
  @NonNull
  public final TextView completedCount;

  @NonNull
  public final TextView completedLabel;

  @NonNull
  public final TextView reviewCount;

  @NonNull
  public final TextView reviewLabel;

  @NonNull
  public final TextView studyCount;

  @NonNull
  public final TextView studyLabel;

  @NonNull
  public final TextView promptOption;

  @NonNull
  public final TextView promptText;

  @NonNull
  public final LinearLayout topLayout;

  private ZiciHeaderCountBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull TextView completedCount,
      @NonNull TextView completedLabel, @NonNull TextView reviewCount,
      @NonNull TextView reviewLabel, @NonNull TextView studyCount, @NonNull TextView studyLabel,
      @NonNull TextView promptOption, @NonNull TextView promptText,
      @NonNull LinearLayout topLayout) {
    this.rootView = rootView;
    this.container = container;
    this.completedCount = completedCount;
    this.completedLabel = completedLabel;
    this.reviewCount = reviewCount;
    this.reviewLabel = reviewLabel;
    this.studyCount = studyCount;
    this.studyLabel = studyLabel;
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
  public static ZiciHeaderCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZiciHeaderCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the layout root. That root is both the cast container and what
    // bind searches.
    View root = inflater.inflate(R.layout.zici_header_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZiciHeaderCountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast runs before any lookup. A layout whose root is not a RelativeLayout throws
      // ClassCastException before a single id is checked.
      RelativeLayout container = (RelativeLayout) rootView;

      // Each null check below exits the block with id set to the view just sought. With the three
      // count texts present but study_header_count_review_text_id absent, the error names that
      // label's id.
      id = R.id.study_header_count_completed_id;
      TextView completedCount = ViewBindings.findChildViewById(rootView, id);
      if (completedCount == null) {
        break missingId;
      }

      id = R.id.study_header_count_completed_text_id;
      TextView completedLabel = ViewBindings.findChildViewById(rootView, id);
      if (completedLabel == null) {
        break missingId;
      }

      id = R.id.study_header_count_review_id;
      TextView reviewCount = ViewBindings.findChildViewById(rootView, id);
      if (reviewCount == null) {
        break missingId;
      }

      id = R.id.study_header_count_review_text_id;
      TextView reviewLabel = ViewBindings.findChildViewById(rootView, id);
      if (reviewLabel == null) {
        break missingId;
      }

      id = R.id.study_header_count_study_id;
      TextView studyCount = ViewBindings.findChildViewById(rootView, id);
      if (studyCount == null) {
        break missingId;
      }

      id = R.id.study_header_count_study_text_id;
      TextView studyLabel = ViewBindings.findChildViewById(rootView, id);
      if (studyLabel == null) {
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

      // Despite the id, this view is typed LinearLayout. A different view type under this id would
      // fail at assignment.
      id = R.id.top;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as container, so both fields point at one
      // RelativeLayout.
      return new ZiciHeaderCountBinding((RelativeLayout) rootView, container, completedCount,
          completedLabel, reviewCount, reviewLabel, studyCount, studyLabel, promptOption,
          promptText, topLayout);
    }
    // Reached only through a break. It converts the id left by the failing check into its resource
    // name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
