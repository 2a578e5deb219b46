/*
 * Holds typed references to one new_word_item view tree: the root LinearLayout and five TextViews
 * for the word, its pinyin, a date and two actions. bind resolves each child by id and stops at
 * the first id it cannot find. The inflate overloads only build the tree and pass it to bind. The
 * fields are public and final, so callers read the views directly without any further lookups.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class NewWordItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView deleteButton;

  @NonNull
  public final TextView goNextButton;

  /**
   * This is the root view itself, not a child found by id, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final TextView pinyinText;

  @NonNull
  public final TextView wordText;

  private NewWordItemBinding(@NonNull LinearLayout rootView, @NonNull TextView dateText,
      @NonNull TextView deleteButton, @NonNull TextView goNextButton,
      @NonNull LinearLayout itemContainer, @NonNull TextView pinyinText,
      @NonNull TextView wordText) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.deleteButton = deleteButton;
    this.goNextButton = goNextButton;
    this.itemContainer = itemContainer;
    this.pinyinText = pinyinText;
    this.wordText = wordText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewWordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewWordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, only to addView. Passing true with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.new_word_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewWordItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its id.
    int id;
    missingId: {
      // Here the cast comes before any lookup. A root that is not a LinearLayout throws
      // ClassCastException before any child is checked.
      LinearLayout itemContainer = (LinearLayout) rootView;

      // The lookups run in this fixed order and the first failure breaks out. If both the date and
      // word views were missing, the message would name only vocabulary_item_date_text_id.
      id = R.id.vocabulary_item_date_text_id;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.vocabulary_item_detele_btn_id;
      TextView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.vocabulary_item_gonext_btn_id;
      TextView goNextButton = ViewBindings.findChildViewById(rootView, id);
      if (goNextButton == null) {
        break missingId;
      }

      id = R.id.vocabulary_item_pinyin_text_id;
      TextView pinyinText = ViewBindings.findChildViewById(rootView, id);
      if (pinyinText == null) {
        break missingId;
      }

      id = R.id.vocabulary_item_word_text_id;
      TextView wordText = ViewBindings.findChildViewById(rootView, id);
      if (wordText == null) {
        break missingId;
      }

      return new NewWordItemBinding((LinearLayout) rootView, dateText, deleteButton, goNextButton,
          itemContainer, pinyinText, wordText);
    }
    // Reached only through a break. id then names the child whose lookup returned null, and the
    // exception carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
