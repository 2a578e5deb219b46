/*
 * Holds typed references to the six ID'd children of the activity_study_word_list layout, a
 * LinearLayout root with a title bar, a catalog line and a ListView. inflate builds the views and
 * delegates to bind, and bind is the only way to construct the object, so its fields are never
 * null.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class ActivityStudyWordListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button studyWordListButtonTitle;

  @NonNull
  public final LinearLayout studyWordListCatalogLine;

  @NonNull
  public final TextView studyWordListCatalogText;

  @NonNull
  public final ListView studyWordListContainer;

  /**
   * A LinearLayout here, unlike the RelativeLayout title containers bound by other layouts in this
   * package.
   */
  @NonNull
  public final LinearLayout studyWordListTitleId;

  @NonNull
  public final TextView studyWordListTitleTextId;

  /**
   * Private, so no instance exists until bind has found every view.
   */
  private ActivityStudyWordListBinding(@NonNull LinearLayout rootView,
      @NonNull Button studyWordListButtonTitle, @NonNull LinearLayout studyWordListCatalogLine,
      @NonNull TextView studyWordListCatalogText, @NonNull ListView studyWordListContainer,
      @NonNull LinearLayout studyWordListTitleId, @NonNull TextView studyWordListTitleTextId) {
    this.rootView = rootView;
    this.studyWordListButtonTitle = studyWordListButtonTitle;
    this.studyWordListCatalogLine = studyWordListCatalogLine;
    this.studyWordListCatalogText = studyWordListCatalogText;
    this.studyWordListContainer = studyWordListContainer;
    this.studyWordListTitleId = studyWordListTitleId;
    this.studyWordListTitleTextId = studyWordListTitleTextId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudyWordListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given container-specific layout params; the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudyWordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that adding to parent happens only in the branch below; a null parent
    // with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_study_word_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudyWordListBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one ends the search.
    int id;
    // A failed lookup breaks to the code after this block, where id still names the failing view.
    // Lookups go in alphabetical ID order, so if both study_word_list_container and
    // study_word_list_title_id are missing, only the container is reported.
    missingId: {
      id = R.id.study_word_list_button_title;
      Button studyWordListButtonTitle = ViewBindings.findChildViewById(rootView, id);
      if (studyWordListButtonTitle == null) {
        break missingId;
      }

      id = R.id.study_word_list_catalog_line;
      LinearLayout studyWordListCatalogLine = ViewBindings.findChildViewById(rootView, id);
      if (studyWordListCatalogLine == null) {
        break missingId;
      }

      id = R.id.study_word_list_catalog_text;
      TextView studyWordListCatalogText = ViewBindings.findChildViewById(rootView, id);
      if (studyWordListCatalogText == null) {
        break missingId;
      }

      id = R.id.study_word_list_container;
      // The ListView type is taken from this variable; a view of another class with this ID throws
      // ClassCastException.
      ListView studyWordListContainer = ViewBindings.findChildViewById(rootView, id);
      if (studyWordListContainer == null) {
        break missingId;
      }

      id = R.id.study_word_list_title_id;
      LinearLayout studyWordListTitleId = ViewBindings.findChildViewById(rootView, id);
      if (studyWordListTitleId == null) {
        break missingId;
      }

      id = R.id.study_word_list_title_text_id;
      TextView studyWordListTitleTextId = ViewBindings.findChildViewById(rootView, id);
      if (studyWordListTitleTextId == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new ActivityStudyWordListBinding((LinearLayout) rootView, studyWordListButtonTitle,
          studyWordListCatalogLine, studyWordListCatalogText, studyWordListContainer,
          studyWordListTitleId, studyWordListTitleTextId);
    }
    // Reached only through a break, with a message carrying the resource name, for example one
    // ending in ":id/study_word_list_catalog_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
