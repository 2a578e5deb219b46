/*
 * Binds the my_new_word layout, whose root is a RelativeLayout, to twelve typed child references:
 * text buttons and their RelativeLayout rows, an edit text, a ListView, a ProgressBar, a title
 * Button and TextView, and the title row. The inflate overloads create the tree and pass it to
 * bind, which looks up every child id in a fixed order and stops at the first one that is absent.
 * Only after all twelve are found does bind cast the root and call the private constructor, so a
 * returned binding never holds a null field.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class MyNewWordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnAddStudyZici;

  @NonNull
  public final Button buttonTitle;

  @NonNull
  public final TextView myNewWordDeleteButton;

  @NonNull
  public final RelativeLayout myNewWordDeleteButtonLine;

  @NonNull
  public final TextView myNewWordEdit;

  @NonNull
  public final ListView myNewWordListviewId;

  @NonNull
  public final TextView myNewWordSortButton;

  @NonNull
  public final RelativeLayout myNewWordSortButtonLine;

  @NonNull
  public final TextView myNewWordSynchronization;

  @NonNull
  public final ProgressBar myNewWordSynchronizationing;

  @NonNull
  public final TextView myNewWordTitle;

  /**
   * Filled from the view with id title_id; the field name and the id name differ.
   */
  @NonNull
  public final RelativeLayout titleLayout;

  private MyNewWordBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnAddStudyZici,
      @NonNull Button buttonTitle, @NonNull TextView myNewWordDeleteButton,
      @NonNull RelativeLayout myNewWordDeleteButtonLine, @NonNull TextView myNewWordEdit,
      @NonNull ListView myNewWordListviewId, @NonNull TextView myNewWordSortButton,
      @NonNull RelativeLayout myNewWordSortButtonLine,
      @NonNull TextView myNewWordSynchronization,
      @NonNull ProgressBar myNewWordSynchronizationing, @NonNull TextView myNewWordTitle,
      @NonNull RelativeLayout titleLayout) {
    this.rootView = rootView;
    this.btnAddStudyZici = btnAddStudyZici;
    this.buttonTitle = buttonTitle;
    this.myNewWordDeleteButton = myNewWordDeleteButton;
    this.myNewWordDeleteButtonLine = myNewWordDeleteButtonLine;
    this.myNewWordEdit = myNewWordEdit;
    this.myNewWordListviewId = myNewWordListviewId;
    this.myNewWordSortButton = myNewWordSortButton;
    this.myNewWordSortButtonLine = myNewWordSortButtonLine;
    this.myNewWordSynchronization = myNewWordSynchronization;
    this.myNewWordSynchronizationing = myNewWordSynchronizationing;
    this.myNewWordTitle = myNewWordTitle;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyNewWordBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout params are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyNewWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the flag is honoured by the addView below, and the parent,
    // when given, only supplies layout params.
    View root = inflater.inflate(R.layout.my_new_word, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyNewWordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If every view up to my_new_word_listview_id exists but my_new_word_sort_button does not, the
    // seventh assignment leaves id at R.id.my_new_word_sort_button. The break then skips the five
    // lookups after it, and the message names the sort button.
    missingId: {
      id = R.id.btn_add_study_zici;
      TextView btnAddStudyZici = ViewBindings.findChildViewById(rootView, id);
      if (btnAddStudyZici == null) {
        break missingId;
      }

      id = R.id.button_title;
      // button_title and title_id are the same R.id constants that NewWordBinding looks up, so
      // each binding finds them only beneath the root it is given.
      Button buttonTitle = ViewBindings.findChildViewById(rootView, id);
      if (buttonTitle == null) {
        break missingId;
      }

      id = R.id.my_new_word_delete_button;
      TextView myNewWordDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (myNewWordDeleteButton == null) {
        break missingId;
      }

      id = R.id.my_new_word_delete_button_line;
      RelativeLayout myNewWordDeleteButtonLine = ViewBindings.findChildViewById(rootView, id);
      if (myNewWordDeleteButtonLine == null) {
        break missingId;
      }

      id = R.id.my_new_word_edit;
      TextView myNewWordEdit = ViewBindings.findChildViewById(rootView, id);
      if (myNewWordEdit == null) {
        break missingId;
      }

      id = R.id.my_new_word_listview_id;
      ListView myNewWordListviewId = ViewBindings.findChildViewById(rootView, id);
      if (myNewWordListviewId == null) {
        break missingId;
      }

      id = R.id.my_new_word_sort_button;
      TextView myNewWordSortButton = ViewBindings.findChildViewById(rootView, id);
      if (myNewWordSortButton == null) {
        break missingId;
      }

      id = R.id.my_new_word_sort_button_line;
      RelativeLayout myNewWordSortButtonLine = ViewBindings.findChildViewById(rootView, id);
      if (myNewWordSortButtonLine == null) {
        break missingId;
      }

      id = R.id.my_new_word_synchronization;
      TextView myNewWordSynchronization = ViewBindings.findChildViewById(rootView, id);
      if (myNewWordSynchronization == null) {
        break missingId;
      }

      id = R.id.my_new_word_synchronizationing;
      ProgressBar myNewWordSynchronizationing = ViewBindings.findChildViewById(rootView, id);
      if (myNewWordSynchronizationing == null) {
        break missingId;
      }

      id = R.id.my_new_word_title;
      TextView myNewWordTitle = ViewBindings.findChildViewById(rootView, id);
      if (myNewWordTitle == null) {
        break missingId;
      }

      // The id is title_id, though the result is stored as titleLayout.
      id = R.id.title_id;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after all twelve children are found. A root of
      // another type throws ClassCastException here instead of the missing-view error.
      return new MyNewWordBinding((RelativeLayout) rootView, btnAddStudyZici, buttonTitle,
          myNewWordDeleteButton, myNewWordDeleteButtonLine, myNewWordEdit, myNewWordListviewId,
          myNewWordSortButton, myNewWordSortButtonLine, myNewWordSynchronization,
          myNewWordSynchronizationing, myNewWordTitle, titleLayout);
    }
    // getResourceName maps the failing int id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
