/*
 * Gives typed, non-null access to eleven views of the activity_study_zici_detail layout and its
 * LinearLayout root. Either inflate overload builds the tree and passes it to bind. bind resolves
 * each view by ID and stops at the first absent one with an exception naming it. Otherwise it
 * builds the binding through the private constructor, and instances hold only these final
 * references.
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

public final class ActivityStudyZiciDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAddContent;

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

  /**
   * Bound here as a LinearLayout, while the other bindings in this package bind empty_view as a
   * TextView. Code that switches bindings cannot reuse the same field type.
   */
  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final TextView failView;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final TextView myNewWordDeleteButton;

  @NonNull
  public final TextView studyTitle;

  /**
   * Only bind calls this. Five TextView parameters and two LinearLayout parameters share types, so
   * a swapped argument would compile and wire the wrong view.
   */
  private ActivityStudyZiciDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnAddContent, @NonNull ImageView btnBack,
      @NonNull RelativeLayout btnDeleteButtonLine, @NonNull TextView btnEdit,
      @NonNull TextView btnEditCancel, @NonNull RecyclerView contentRecyclerview,
      @NonNull LinearLayout emptyView, @NonNull TextView failView,
      @NonNull LinearLayout loadingView, @NonNull TextView myNewWordDeleteButton,
      @NonNull TextView studyTitle) {
    this.rootView = rootView;
    this.btnAddContent = btnAddContent;
    this.btnBack = btnBack;
    this.btnDeleteButtonLine = btnDeleteButtonLine;
    this.btnEdit = btnEdit;
    this.btnEditCancel = btnEditCancel;
    this.contentRecyclerview = contentRecyclerview;
    this.emptyView = emptyView;
    this.failView = failView;
    this.loadingView = loadingView;
    this.myNewWordDeleteButton = myNewWordDeleteButton;
    this.studyTitle = studyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root passed to bind, unchanged for the life of the binding.
    return rootView;
  }

  @NonNull
  public static ActivityStudyZiciDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root stays detached and has no LayoutParams
    // until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudyZiciDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here. When attachToParent is true, parent must be non-null
    // or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_study_zici_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws while the root may already sit inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityStudyZiciDetailBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first one missing is reported by its ID.
    int id;
    // Each failed check breaks out with id set to the ID just tried. For example, if everything up
    // to content_recyclerview is found but empty_view is absent, the exception names empty_view.
    missingId: {
      id = R.id.btn_add_content;
      // The generic lookup result is cast to TextView on assignment, so a view with this ID of
      // another class throws ClassCastException rather than breaking out.
      TextView btnAddContent = ViewBindings.findChildViewById(rootView, id);
      if (btnAddContent == null) {
        break missingId;
      }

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
      // Assigning to LinearLayout means a TextView carrying empty_view in this layout would fail
      // here with ClassCastException.
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.fail_view;
      TextView failView = ViewBindings.findChildViewById(rootView, id);
      if (failView == null) {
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

      // Reached only when all eleven lookups succeeded; the root is cast to LinearLayout last.
      return new ActivityStudyZiciDetailBinding((LinearLayout) rootView, btnAddContent, btnBack,
          btnDeleteButtonLine, btnEdit, btnEditCancel, contentRecyclerview, emptyView, failView,
          loadingView, myNewWordDeleteButton, studyTitle);
    }
    // Turns the ID into its package:type/entry name for the message; resolving it needs the root's
    // Resources, which bind takes from the view it was given.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
