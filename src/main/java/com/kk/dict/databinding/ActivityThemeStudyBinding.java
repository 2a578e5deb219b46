/*
 * Binds the activity_theme_study layout, a LinearLayout root holding a Button, a ListView, a
 * RelativeLayout and a TextView, to final fields. Inflation with either overload goes through
 * bind. bind looks up the four ids in order under the root and builds the binding only when all
 * four exist; otherwise it throws, naming the first missing id.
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

public final class ActivityThemeStudyBinding implements ViewBinding {
  /**
   * Root view for getRoot; the four public fields are descendants of it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button studyThemeButtonTitle;

  @NonNull
  public final ListView studyThemeContainer;

  @NonNull
  public final RelativeLayout studyThemeTitleId;

  @NonNull
  public final TextView studyThemeTitleTextId;

  /**
   * Private, so instances come only from bind, after every lookup succeeded.
   */
  private ActivityThemeStudyBinding(@NonNull LinearLayout rootView,
      @NonNull Button studyThemeButtonTitle, @NonNull ListView studyThemeContainer,
      @NonNull RelativeLayout studyThemeTitleId, @NonNull TextView studyThemeTitleTextId) {
    this.rootView = rootView;
    this.studyThemeButtonTitle = studyThemeButtonTitle;
    this.studyThemeContainer = studyThemeContainer;
    this.studyThemeTitleId = studyThemeTitleId;
    this.studyThemeTitleTextId = studyThemeTitleTextId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThemeStudyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root's layout_ attributes produce no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThemeStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind gets this layout's root; attaching happens below only
    // when asked.
    View root = inflater.inflate(R.layout.activity_theme_study, parent, false);
    // attachToParent true requires a non-null parent; with null, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThemeStudyBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Breaking out leaves id on the view that failed. Example: if study_theme_container is absent,
    // study_theme_button_title was already found, the two title views are never searched, and
    // study_theme_container is reported.
    missingId: {
      id = R.id.study_theme_button_title;
      Button studyThemeButtonTitle = ViewBindings.findChildViewById(rootView, id);
      if (studyThemeButtonTitle == null) {
        break missingId;
      }

      id = R.id.study_theme_container;
      // The lookup casts to ListView, so a view of another type under this id throws
      // ClassCastException instead of reporting it as missing.
      ListView studyThemeContainer = ViewBindings.findChildViewById(rootView, id);
      if (studyThemeContainer == null) {
        break missingId;
      }

      id = R.id.study_theme_title_id;
      RelativeLayout studyThemeTitleId = ViewBindings.findChildViewById(rootView, id);
      if (studyThemeTitleId == null) {
        break missingId;
      }

      id = R.id.study_theme_title_text_id;
      TextView studyThemeTitleTextId = ViewBindings.findChildViewById(rootView, id);
      if (studyThemeTitleTextId == null) {
        break missingId;
      }

      // Reached only when all four views were found; the root must be a LinearLayout for this
      // cast.
      return new ActivityThemeStudyBinding((LinearLayout) rootView, studyThemeButtonTitle,
          studyThemeContainer, studyThemeTitleId, studyThemeTitleTextId);
    }
    // Gives the missing id's resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
