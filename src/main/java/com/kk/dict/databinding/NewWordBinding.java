/*
 * Binds the new_word layout, a RelativeLayout root, to a title Button and its RelativeLayout row,
 * a CheckBox, a second Button and a ListView. Either inflate overload builds the tree and calls
 * bind, which resolves five child ids in order and passes them to the private constructor. The ids
 * button_title and title_id are the same R.id constants MyNewWordBinding looks up, so each binding
 * finds them only beneath the root it is given.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class NewWordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonTitle;

  @NonNull
  public final CheckBox checkboxShowDelete;

  /**
   * Filled from the view with id title_id, whose name differs from the field's.
   */
  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final Button vocabularyDeleteAllBtn;

  @NonNull
  public final ListView vocabularyHistoryListview;

  private NewWordBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonTitle,
      @NonNull CheckBox checkboxShowDelete, @NonNull RelativeLayout titleLayout,
      @NonNull Button vocabularyDeleteAllBtn, @NonNull ListView vocabularyHistoryListview) {
    this.rootView = rootView;
    this.buttonTitle = buttonTitle;
    this.checkboxShowDelete = checkboxShowDelete;
    this.titleLayout = titleLayout;
    this.vocabularyDeleteAllBtn = vocabularyDeleteAllBtn;
    this.vocabularyHistoryListview = vocabularyHistoryListview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewWordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; a non-null parent only supplies layout params, and the
    // flag is applied by the addView below.
    View root = inflater.inflate(R.layout.new_word, parent, false);
    if (attachToParent) {
      // Fails if attachToParent is true and parent is null, so callers asking to attach must
      // supply a container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewWordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in the order button_title, checkbox_show_delete, title_id,
    // vocabulary_delete_all_btn_id, vocabulary_history_listview_id. If only checkbox_show_delete
    // and the ListView are absent, the break happens at the second lookup and the message names
    // checkbox_show_delete.
    missingId: {
      id = R.id.button_title;
      Button buttonTitle = ViewBindings.findChildViewById(rootView, id);
      if (buttonTitle == null) {
        break missingId;
      }

      id = R.id.checkbox_show_delete;
      CheckBox checkboxShowDelete = ViewBindings.findChildViewById(rootView, id);
      if (checkboxShowDelete == null) {
        break missingId;
      }

      id = R.id.title_id;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.vocabulary_delete_all_btn_id;
      Button vocabularyDeleteAllBtn = ViewBindings.findChildViewById(rootView, id);
      if (vocabularyDeleteAllBtn == null) {
        break missingId;
      }

      id = R.id.vocabulary_history_listview_id;
      ListView vocabularyHistoryListview = ViewBindings.findChildViewById(rootView, id);
      if (vocabularyHistoryListview == null) {
        break missingId;
      }

      // The RelativeLayout cast comes only after all five children are found. A root of another
      // type throws ClassCastException here instead of the missing-view error.
      return new NewWordBinding((RelativeLayout) rootView, buttonTitle, checkboxShowDelete,
          titleLayout, vocabularyDeleteAllBtn, vocabularyHistoryListview);
    }
    // getResourceName converts the id left at the break into its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
