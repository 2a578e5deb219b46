/*
 * Binds the activity_study_zici_review_detail layout, a LinearLayout root with nine required
 * descendants, to final typed fields. The inflate overloads inflate the layout without attaching
 * it, attach it to a parent only if asked, and then call bind. bind searches the root for each id
 * in turn and constructs the binding only when every view exists. The first absent id ends the
 * search and is reported in a NullPointerException.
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

public final class ActivityStudyZiciReviewDetailBinding implements ViewBinding {
  /**
   * The layout's root, exposed through getRoot; the nine public fields are all found beneath it.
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

  /**
   * Required like every other field: bind fails if the layout lacks this id, but a view that is
   * merely hidden or gone is still found.
   */
  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final TextView myNewWordDeleteButton;

  @NonNull
  public final TextView studyTitle;

  /**
   * Only bind calls this, after every argument has passed its null check.
   */
  private ActivityStudyZiciReviewDetailBinding(@NonNull LinearLayout rootView,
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

  @NonNull
  public static ActivityStudyZiciReviewDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the root gets no parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudyZiciReviewDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that inflate returns this layout's root rather than the parent; the
    // parent, if given, only shapes LayoutParams.
    View root = inflater.inflate(R.layout.activity_study_zici_review_detail, parent, false);
    // A null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudyZiciReviewDetailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Any missing view breaks out of this block, leaving id on that view and skipping the return.
    // Order matters: with btn_edit and study_title both missing, only btn_edit is named.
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
      // The generic lookup casts to the declared type, so if this id belonged to a view of another
      // class, the assignment would throw ClassCastException rather than break out.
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

      // Only reached when all nine views were found; a root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new ActivityStudyZiciReviewDetailBinding((LinearLayout) rootView, btnBack,
          btnDeleteButtonLine, btnEdit, btnEditCancel, contentRecyclerview, emptyView, loadingView,
          myNewWordDeleteButton, studyTitle);
    }
    // Converts id to its full resource name so the exception says which view the layout is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
