/*
 * Wraps one inflated layout whose root is a LinearLayout, and hands out its back image, edit and
 * cancel texts, delete bar with its delete text, RecyclerView, empty and loading panels and title
 * as typed final fields. An instance comes only from bind, because the constructor is private.
 * Callers either pass an already inflated root to bind, or call inflate, which inflates the layout
 * and then binds it. The references are set once, so each instance stays tied to the one view tree
 * it was bound to.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class ActivityLearningMaterialReviewDetailBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it holds the same object bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RelativeLayout btnDeleteButtonLine;

  @NonNull
  public final TextView btnEdit;

  @NonNull
  public final TextView btnEditCancel;

  @NonNull
  public final RecyclerView contentRecyclerview;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final TextView myNewWordDeleteButton;

  @NonNull
  public final TextView studyTitle;

  /**
   * Receives views that bind has already checked for null, and stores them without any further
   * checks.
   */
  private ActivityLearningMaterialReviewDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnBack, @NonNull RelativeLayout btnDeleteButtonLine,
      @NonNull TextView btnEdit, @NonNull TextView btnEditCancel,
      @NonNull RecyclerView contentRecyclerview, @NonNull LinearLayout emptyView,
      @NonNull LinearLayout loadingView, @NonNull TextView myNewWordDeleteButton,
      @NonNull TextView studyTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDeleteButtonLine = btnDeleteButtonLine;
    this.btnEdit = btnEdit;
    this.btnEditCancel = btnEditCancel;
    this.contentRecyclerview = contentRecyclerview;
    this.emptyView = emptyView;
    this.loadingView = loadingView;
    this.myNewWordDeleteButton = myNewWordDeleteButton;
    this.studyTitle = studyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for the three-argument form with no parent and no attaching, so the layout's root
   * takes no layout params from a parent.
   */
  @NonNull
  public static ActivityLearningMaterialReviewDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLearningMaterialReviewDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is wanted, so that the parent, if
    // given, only supplies layout params here. The explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_learning_material_review_detail, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the nine child views in field order. On success the root must be a LinearLayout,
   * since it is cast to one for the constructor.
   */
  @NonNull
  public static ActivityLearningMaterialReviewDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID name.
    int id;
    // A break leaves this block and skips the return, so the throw below is reached only with id
    // still holding the lookup that failed.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_delete_button_line;
      RelativeLayout btnDeleteButtonLine = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteButtonLine == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      TextView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btn_edit_cancel;
      TextView btnEditCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnEditCancel == null) {
        break missingId;
      }

      id = R.id.content_recyclerview;
      RecyclerView contentRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (contentRecyclerview == null) {
        break missingId;
      }

      id = R.id.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.my_new_word_delete_button;
      TextView myNewWordDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (myNewWordDeleteButton == null) {
        break missingId;
      }

      id = R.id.study_title;
      TextView studyTitle = ViewBindings.findChildViewById(rootView, id);
      if (studyTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view.
      return new ActivityLearningMaterialReviewDetailBinding((LinearLayout) rootView, btnBack,
          btnDeleteButtonLine, btnEdit, btnEditCancel, contentRecyclerview, emptyView, loadingView,
          myNewWordDeleteButton, studyTitle);
    }
    // Example: if btn_back is found but btn_delete_button_line is not, id here is
    // R.id.btn_delete_button_line. getResourceName then gives its full package:type/entry name,
    // which ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
