/*
 * Inflates an article viewer layout with a paged image view, page and title texts, a close button
 * and a bottom menu of note, study-check and print actions, exposing nine children and the
 * LinearLayout root as typed final fields. Both inflate overloads end in bind, which resolves each
 * ID in order and calls the private constructor only when all nine were found. A missing ID makes
 * bind throw with that ID's resource name instead of returning a partial binding.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.kk.dict.R;

public final class ActivityLearningMaterialArticleList2Binding implements ViewBinding {
  /**
   * bind casts the inflated root to LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout bottomMenu;

  /**
   * Four of the five action fields are TextViews and closeButton is an ImageView, so none are
   * Button widgets.
   */
  @NonNull
  public final TextView addNoteButton;

  @NonNull
  public final TextView addStudyCheckButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView printButton;

  @NonNull
  public final TextView viewNotesButton;

  @NonNull
  public final ViewPager imageViewPager;

  @NonNull
  public final TextView pageText;

  /**
   * Bound to R.id.title_text, whereas the lesson binding uses R.id.text_title; the IDs differ
   * between layouts.
   */
  @NonNull
  public final TextView titleText;

  /**
   * Private so that instances come only from bind after every lookup has succeeded.
   */
  private ActivityLearningMaterialArticleList2Binding(@NonNull LinearLayout root,
      @NonNull LinearLayout bottomMenu, @NonNull TextView addNoteButton,
      @NonNull TextView addStudyCheckButton, @NonNull ImageView closeButton,
      @NonNull TextView printButton, @NonNull TextView viewNotesButton,
      @NonNull ViewPager imageViewPager, @NonNull TextView pageText, @NonNull TextView titleText) {
    this.root = root;
    this.bottomMenu = bottomMenu;
    this.addNoteButton = addNoteButton;
    this.addStudyCheckButton = addStudyCheckButton;
    this.closeButton = closeButton;
    this.printButton = printButton;
    this.viewNotesButton = viewNotesButton;
    this.imageViewPager = imageViewPager;
    this.pageText = pageText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityLearningMaterialArticleList2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLearningMaterialArticleList2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the call returns the new root rather than parent; parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_learning_material_article_list2, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLearningMaterialArticleList2Binding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.bottom_menu;
      // Lookups run in the same order as the constructor parameters, and each view stays in a
      // local until the constructor call.
      LinearLayout bottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenu == null) {
        break missingId;
      }

      id = R.id.btn_add_note;
      TextView addNoteButton = ViewBindings.findChildViewById(rootView, id);
      if (addNoteButton == null) {
        break missingId;
      }

      id = R.id.btn_add_study_check;
      TextView addStudyCheckButton = ViewBindings.findChildViewById(rootView, id);
      if (addStudyCheckButton == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.btn_print;
      TextView printButton = ViewBindings.findChildViewById(rootView, id);
      if (printButton == null) {
        break missingId;
      }

      id = R.id.btn_view_notes;
      TextView viewNotesButton = ViewBindings.findChildViewById(rootView, id);
      if (viewNotesButton == null) {
        break missingId;
      }

      id = R.id.image_viewpager;
      ViewPager imageViewPager = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPager == null) {
        break missingId;
      }

      id = R.id.text_page;
      TextView pageText = ViewBindings.findChildViewById(rootView, id);
      if (pageText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null; several arguments share the TextView
      // type, so their order must match the constructor's exactly.
      return new ActivityLearningMaterialArticleList2Binding((LinearLayout) rootView, bottomMenu,
          addNoteButton, addStudyCheckButton, closeButton, printButton, viewNotesButton,
          imageViewPager, pageText, titleText);
    }
    // id holds the ID that failed: if btn_print is missing, the four lookups before it succeeded,
    // id is R.id.btn_print, and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
