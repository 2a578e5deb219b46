/*
 * Wraps the activity_study_theme_list layout in an object holding its LinearLayout root and eight
 * typed child views, among them a ListView and a loading line with its text. inflate creates the
 * hierarchy and passes it to bind, which checks every required ID before building the binding and
 * throws naming the first one absent.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class ActivityStudyThemeListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A TextView, though its name contains "Button"; click handling works on it as on any View.
   */
  @NonNull
  public final TextView addAllButtonId;

  @NonNull
  public final LinearLayout addAllButtonLine;

  @NonNull
  public final Button meterialButtonTitle;

  /**
   * bind only locates this ListView; no adapter is set on it here.
   */
  @NonNull
  public final ListView meterialCatalogListContainer;

  @NonNull
  public final RelativeLayout meterialTitleId;

  @NonNull
  public final TextView meterialTitleTextId;

  /**
   * Required like every other field, so the loading views must exist in the hierarchy even while
   * hidden; findChildViewById finds views regardless of visibility.
   */
  @NonNull
  public final LinearLayout studyThemeListLoadingLine;

  @NonNull
  public final TextView studyThemeListLoadingText;

  private ActivityStudyThemeListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addAllButtonId, @NonNull LinearLayout addAllButtonLine,
      @NonNull Button meterialButtonTitle, @NonNull ListView meterialCatalogListContainer,
      @NonNull RelativeLayout meterialTitleId, @NonNull TextView meterialTitleTextId,
      @NonNull LinearLayout studyThemeListLoadingLine,
      @NonNull TextView studyThemeListLoadingText) {
    this.rootView = rootView;
    this.addAllButtonId = addAllButtonId;
    this.addAllButtonLine = addAllButtonLine;
    this.meterialButtonTitle = meterialButtonTitle;
    this.meterialCatalogListContainer = meterialCatalogListContainer;
    this.meterialTitleId = meterialTitleId;
    this.meterialTitleTextId = meterialTitleTextId;
    this.studyThemeListLoadingLine = studyThemeListLoadingLine;
    this.studyThemeListLoadingText = studyThemeListLoadingText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudyThemeListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; the caller must add getRoot() to a window or
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudyThemeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params; attaching, if
    // requested, is done by the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_study_theme_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudyThemeListBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one ends the search.
    int id;
    // id keeps the last ID attempted, so a break leads straight to the error code naming that
    // view. Checks follow alphabetical ID order, from add_all_button_id to
    // study_theme_list_loading_text.
    missingId: {
      id = R.id.add_all_button_id;
      TextView addAllButtonId = ViewBindings.findChildViewById(rootView, id);
      if (addAllButtonId == null) {
        break missingId;
      }

      id = R.id.add_all_button_line;
      LinearLayout addAllButtonLine = ViewBindings.findChildViewById(rootView, id);
      if (addAllButtonLine == null) {
        break missingId;
      }

      id = R.id.meterial_button_title;
      Button meterialButtonTitle = ViewBindings.findChildViewById(rootView, id);
      if (meterialButtonTitle == null) {
        break missingId;
      }

      id = R.id.meterial_catalog_list_container;
      // A view under this ID that is not a ListView throws ClassCastException at this assignment
      // rather than being reported missing.
      ListView meterialCatalogListContainer = ViewBindings.findChildViewById(rootView, id);
      if (meterialCatalogListContainer == null) {
        break missingId;
      }

      id = R.id.meterial_title_id;
      RelativeLayout meterialTitleId = ViewBindings.findChildViewById(rootView, id);
      if (meterialTitleId == null) {
        break missingId;
      }

      id = R.id.meterial_title_text_id;
      TextView meterialTitleTextId = ViewBindings.findChildViewById(rootView, id);
      if (meterialTitleTextId == null) {
        break missingId;
      }

      id = R.id.study_theme_list_loading_line;
      LinearLayout studyThemeListLoadingLine = ViewBindings.findChildViewById(rootView, id);
      if (studyThemeListLoadingLine == null) {
        break missingId;
      }

      id = R.id.study_theme_list_loading_text;
      TextView studyThemeListLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (studyThemeListLoadingText == null) {
        break missingId;
      }

      // Casting the root to LinearLayout means a layout whose root is another class fails here
      // even with all eight children present.
      return new ActivityStudyThemeListBinding((LinearLayout) rootView, addAllButtonId,
          addAllButtonLine, meterialButtonTitle, meterialCatalogListContainer, meterialTitleId,
          meterialTitleTextId, studyThemeListLoadingLine, studyThemeListLoadingText);
    }
    // Runs only after a break; for example, a missing meterial_title_text_id yields a message
    // ending in ":id/meterial_title_text_id".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
