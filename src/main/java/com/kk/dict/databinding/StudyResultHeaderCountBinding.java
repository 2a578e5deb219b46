/*
 * Holds the views of the study_result_header_count layout: a RelativeLayout root, three TextViews
 * and a LinearLayout with id top. inflate builds the layout and hands its root to bind, which
 * finds each child by id in order and throws on the first one that is absent. The root is exposed
 * both through getRoot and through container.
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

public final class StudyResultHeaderCountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView, since bind passes the one root view to both constructor
   * parameters.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView completedCount;

  @NonNull
  public final TextView reviewCount;

  @NonNull
  public final TextView shareButton;

  @NonNull
  public final LinearLayout topLayout;

  private StudyResultHeaderCountBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull TextView completedCount,
      @NonNull TextView reviewCount, @NonNull TextView shareButton,
      @NonNull LinearLayout topLayout) {
    this.rootView = rootView;
    this.container = container;
    this.completedCount = completedCount;
    this.reviewCount = reviewCount;
    this.shareButton = shareButton;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudyResultHeaderCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudyResultHeaderCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes only the root's layout params; attaching is done by the addView below, so
    // the root is added at most once.
    View root = inflater.inflate(R.layout.study_result_header_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudyResultHeaderCountBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException before any child is checked.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.study_result_header_count_completed_id;
      TextView completedCount = ViewBindings.findChildViewById(rootView, id);
      if (completedCount == null) {
        break missingId;
      }

      id = R.id.study_result_header_count_review_id;
      TextView reviewCount = ViewBindings.findChildViewById(rootView, id);
      if (reviewCount == null) {
        break missingId;
      }

      // The share control is typed as TextView; the lookup casts without a check, so another view
      // type under this id throws ClassCastException here.
      id = R.id.study_result_share_button_id;
      TextView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      // The id top is also bound as a LinearLayout by StudyHeaderCountBinding.
      id = R.id.top;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      return new StudyResultHeaderCountBinding((RelativeLayout) rootView, container, completedCount,
          reviewCount, shareButton, topLayout);
    }
    // Turns the last looked-up id into its package:id/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
