/*
 * Gives typed, non-null access to ten child views of the activity_study_zici_book_detail layout
 * plus its LinearLayout root. inflate builds the tree and passes it to bind. bind resolves each
 * view by ID and only then calls the private constructor, so every instance has all fields filled.
 * Each bind call performs fresh lookups on the tree it is given.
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

public final class ActivityStudyZiciBookDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as RelativeLayout because that is the class the lookup result is cast to; if the layout
   * used another class for btn_add_button_line, bind would throw ClassCastException.
   */
  @NonNull
  public final RelativeLayout btnAddButtonLine;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnEditCancel;

  @NonNull
  public final TextView btnSelectAll;

  @NonNull
  public final RecyclerView contentRecyclerview;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final TextView failView;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final TextView myNewWordAddButton;

  @NonNull
  public final TextView studyTitle;

  /**
   * Only bind calls this, with arguments in field order. Six of the ten view parameters are
   * TextViews, so a reordered argument list would still compile.
   */
  private ActivityStudyZiciBookDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout btnAddButtonLine, @NonNull ImageView btnBack,
      @NonNull TextView btnEditCancel, @NonNull TextView btnSelectAll,
      @NonNull RecyclerView contentRecyclerview, @NonNull TextView emptyView,
      @NonNull TextView failView, @NonNull LinearLayout loadingView,
      @NonNull TextView myNewWordAddButton, @NonNull TextView studyTitle) {
    this.rootView = rootView;
    this.btnAddButtonLine = btnAddButtonLine;
    this.btnBack = btnBack;
    this.btnEditCancel = btnEditCancel;
    this.btnSelectAll = btnSelectAll;
    this.contentRecyclerview = contentRecyclerview;
    this.emptyView = emptyView;
    this.failView = failView;
    this.loadingView = loadingView;
    this.myNewWordAddButton = myNewWordAddButton;
    this.studyTitle = studyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root handed to bind, the same object on every call.
    return rootView;
  }

  @NonNull
  public static ActivityStudyZiciBookDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_ attributes on the root element are not turned into LayoutParams
    // until the root is later added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudyZiciBookDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching, when requested, happens on the next lines, and
    // in that case parent must be non-null.
    View root = inflater.inflate(R.layout.activity_study_zici_book_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudyZiciBookDetailBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first one missing is reported by its ID.
    int id;
    // A break leaves id at the failing ID. For example, if btn_add_button_line, btn_back and
    // btn_edit_cancel are found but btn_select_all is missing, the exception names btn_select_all.
    missingId: {
      id = R.id.btn_add_button_line;
      RelativeLayout btnAddButtonLine = ViewBindings.findChildViewById(rootView, id);
      if (btnAddButtonLine == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_edit_cancel;
      TextView btnEditCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnEditCancel == null) {
        break missingId;
      }

      id = R.id.btn_select_all;
      TextView btnSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectAll == null) {
        break missingId;
      }

      id = R.id.content_recyclerview;
      RecyclerView contentRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (contentRecyclerview == null) {
        break missingId;
      }

      id = R.id.empty_view;
      // A view with ID empty_view that is not a TextView makes this assignment throw
      // ClassCastException.
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.my_new_word_add_button;
      TextView myNewWordAddButton = ViewBindings.findChildViewById(rootView, id);
      if (myNewWordAddButton == null) {
        break missingId;
      }

      id = R.id.study_title;
      TextView studyTitle = ViewBindings.findChildViewById(rootView, id);
      if (studyTitle == null) {
        break missingId;
      }

      // Runs only when all ten lookups succeeded; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ActivityStudyZiciBookDetailBinding((LinearLayout) rootView, btnAddButtonLine,
          btnBack, btnEditCancel, btnSelectAll, contentRecyclerview, emptyView, failView,
          loadingView, myNewWordAddButton, studyTitle);
    }
    // Converts the numeric ID to its package:type/entry name, so the message shows the layout ID
    // rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
