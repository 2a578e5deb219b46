/*
 * Binds the dialog_grade_select layout: a LinearLayout root containing six FrameLayouts (three of
 * them with names ending in Lsw), three TextViews and one plain View. inflate creates the tree and
 * passes it to bind, which resolves all ten children in a fixed order. bind then either builds the
 * binding or throws for the first child that is missing. Once construction succeeds, every field
 * is final and non-null, so callers can use the fields without null checks.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

/**
 * All ten child views are required and none is optional, so a layout that lacks any of them cannot
 * be bound.
 */
public final class DialogGradeSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final FrameLayout btnHighSchool;

  @NonNull
  public final FrameLayout btnMiddleSchool;

  @NonNull
  public final FrameLayout btnSmallSchool;

  @NonNull
  public final TextView gradeHighSchool;

  @NonNull
  public final FrameLayout gradeHighSchoolLsw;

  @NonNull
  public final TextView gradeMiddleSchool;

  @NonNull
  public final FrameLayout gradeMiddleSchoolLsw;

  @NonNull
  public final TextView gradeSmallSchool;

  @NonNull
  public final FrameLayout gradeSmallSchoolLsw;

  /**
   * Typed as a plain View, so any view class carrying left_view satisfies the lookup without a
   * cast failure.
   */
  @NonNull
  public final View leftView;

  private DialogGradeSelectBinding(@NonNull LinearLayout root, @NonNull FrameLayout btnHighSchool,
      @NonNull FrameLayout btnMiddleSchool, @NonNull FrameLayout btnSmallSchool,
      @NonNull TextView gradeHighSchool, @NonNull FrameLayout gradeHighSchoolLsw,
      @NonNull TextView gradeMiddleSchool, @NonNull FrameLayout gradeMiddleSchoolLsw,
      @NonNull TextView gradeSmallSchool, @NonNull FrameLayout gradeSmallSchoolLsw,
      @NonNull View leftView) {
    this.root = root;
    this.btnHighSchool = btnHighSchool;
    this.btnMiddleSchool = btnMiddleSchool;
    this.btnSmallSchool = btnSmallSchool;
    this.gradeHighSchool = gradeHighSchool;
    this.gradeHighSchoolLsw = gradeHighSchoolLsw;
    this.gradeMiddleSchool = gradeMiddleSchool;
    this.gradeMiddleSchoolLsw = gradeMiddleSchoolLsw;
    this.gradeSmallSchool = gradeSmallSchool;
    this.gradeSmallSchoolLsw = gradeSmallSchoolLsw;
    this.leftView = leftView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogGradeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no container layout parameters and no
    // attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGradeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false so the returned view is this layout's root, which
    // bind expects; attachment is done by hand below.
    View root = inflater.inflate(R.layout.dialog_grade_select, parent, false);
    // Requires a non-null parent when true; a null parent would make addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGradeSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.btn_high_school;
      // If the view with this id is not a FrameLayout, this generic assignment throws
      // ClassCastException instead of reaching the missing-id path.
      FrameLayout btnHighSchool = ViewBindings.findChildViewById(rootView, id);
      if (btnHighSchool == null) {
        break missingId;
      }

      id = R.id.btn_middle_school;
      FrameLayout btnMiddleSchool = ViewBindings.findChildViewById(rootView, id);
      if (btnMiddleSchool == null) {
        break missingId;
      }

      id = R.id.btn_small_school;
      FrameLayout btnSmallSchool = ViewBindings.findChildViewById(rootView, id);
      if (btnSmallSchool == null) {
        break missingId;
      }

      id = R.id.grade_high_school;
      TextView gradeHighSchool = ViewBindings.findChildViewById(rootView, id);
      if (gradeHighSchool == null) {
        break missingId;
      }

      id = R.id.grade_high_school_lsw;
      FrameLayout gradeHighSchoolLsw = ViewBindings.findChildViewById(rootView, id);
      if (gradeHighSchoolLsw == null) {
        break missingId;
      }

      id = R.id.grade_middle_school;
      TextView gradeMiddleSchool = ViewBindings.findChildViewById(rootView, id);
      if (gradeMiddleSchool == null) {
        break missingId;
      }

      id = R.id.grade_middle_school_lsw;
      FrameLayout gradeMiddleSchoolLsw = ViewBindings.findChildViewById(rootView, id);
      if (gradeMiddleSchoolLsw == null) {
        break missingId;
      }

      id = R.id.grade_small_school;
      TextView gradeSmallSchool = ViewBindings.findChildViewById(rootView, id);
      if (gradeSmallSchool == null) {
        break missingId;
      }

      id = R.id.grade_small_school_lsw;
      FrameLayout gradeSmallSchoolLsw = ViewBindings.findChildViewById(rootView, id);
      if (gradeSmallSchoolLsw == null) {
        break missingId;
      }

      id = R.id.left_view;
      View leftView = ViewBindings.findChildViewById(rootView, id);
      if (leftView == null) {
        break missingId;
      }

      // Runs only after all ten lookups returned non-null; casting rootView requires the root to
      // be a LinearLayout.
      return new DialogGradeSelectBinding((LinearLayout) rootView, btnHighSchool, btnMiddleSchool,
          btnSmallSchool, gradeHighSchool, gradeHighSchoolLsw, gradeMiddleSchool,
          gradeMiddleSchoolLsw, gradeSmallSchool, gradeSmallSchoolLsw, leftView);
    }
    // For example, if grade_middle_school and left_view are both absent, the block exits at
    // grade_middle_school, so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
