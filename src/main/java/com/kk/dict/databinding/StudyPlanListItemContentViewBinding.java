/*
 * Holds the views of the study_plan_list_item_content_view layout: a LinearLayout root, two
 * RelativeLayouts, a ProgressBar, a Button and seven TextViews. inflate builds the layout and
 * hands its root to bind, which looks up the eleven children in a fixed order and throws on the
 * first one that is absent. The root is cast only after all lookups succeed and is exposed both
 * through getRoot and through container.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class StudyPlanListItemContentViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout lineName;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final TextView detail;

  @NonNull
  public final TextView image;

  @NonNull
  public final TextView prompt1;

  @NonNull
  public final TextView promptStep;

  @NonNull
  public final TextView promptTotal;

  @NonNull
  public final TextView resultPrompt;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout container;

  private StudyPlanListItemContentViewBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout lineName, @NonNull ProgressBar progressBar,
      @NonNull Button closeButton, @NonNull RelativeLayout content, @NonNull TextView detail,
      @NonNull TextView image, @NonNull TextView prompt1, @NonNull TextView promptStep,
      @NonNull TextView promptTotal, @NonNull TextView resultPrompt, @NonNull TextView titleText,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.lineName = lineName;
    this.progressBar = progressBar;
    this.closeButton = closeButton;
    this.content = content;
    this.detail = detail;
    this.image = image;
    this.prompt1 = prompt1;
    this.promptStep = promptStep;
    this.promptTotal = promptTotal;
    this.resultPrompt = resultPrompt;
    this.titleText = titleText;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudyPlanListItemContentViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root is detached and has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudyPlanListItemContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so inflation can build layout params for it; the addView below does
    // the attaching, so the root is added at most once.
    View root = inflater.inflate(R.layout.study_plan_list_item_content_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudyPlanListItemContentViewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Lookups run from top to bottom; when several views are missing, the first one checked,
      // such as line_name_id before study_item_progressbar_id, is the one named in the exception.
      id = R.id.line_name_id;
      // findChildViewById searches beneath the root, not the root itself, and returns null when no
      // view carries the id.
      RelativeLayout lineName = ViewBindings.findChildViewById(rootView, id);
      if (lineName == null) {
        break missingId;
      }

      id = R.id.study_item_progressbar_id;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.study_plan_item_close;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.study_plan_item_content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.study_plan_item_detail;
      TextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.study_plan_item_image_id;
      // The view with this id is bound as a TextView; since the lookup casts without a check, any
      // other view type there makes this assignment throw ClassCastException.
      TextView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.study_plan_item_prompt1;
      TextView prompt1 = ViewBindings.findChildViewById(rootView, id);
      if (prompt1 == null) {
        break missingId;
      }

      id = R.id.study_plan_item_prompt_step;
      TextView promptStep = ViewBindings.findChildViewById(rootView, id);
      if (promptStep == null) {
        break missingId;
      }

      id = R.id.study_plan_item_prompt_total;
      TextView promptTotal = ViewBindings.findChildViewById(rootView, id);
      if (promptTotal == null) {
        break missingId;
      }

      id = R.id.study_plan_item_result_prompt;
      TextView resultPrompt = ViewBindings.findChildViewById(rootView, id);
      if (resultPrompt == null) {
        break missingId;
      }

      id = R.id.study_plan_item_title_id;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root needs no lookup; this cast runs only after every child was found and throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      return new StudyPlanListItemContentViewBinding((LinearLayout) rootView, lineName, progressBar,
          closeButton, content, detail, image, prompt1, promptStep, promptTotal, resultPrompt,
          titleText, container);
    }
    // id still holds the value set by the failed lookup, so the message names exactly that view in
    // package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
