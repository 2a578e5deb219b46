/*
 * Inflates or wraps the activity_study_repository layout and keeps a final, typed reference to
 * each of its thirteen ID'd child views plus the LinearLayout root. Both inflate overloads end in
 * bind, which is the one place views are looked up and the only route to a new instance. Once
 * built, the object holds no other state and never looks views up again.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class ActivityStudyRepositoryBinding implements ViewBinding {
  /**
   * Kept private so callers reach the root only through getRoot; it is a LinearLayout because bind
   * casts the supplied root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bottom;

  @NonNull
  public final LinearLayout btnCreateMaterialTopic;

  @NonNull
  public final LinearLayout btnCreateZici;

  @NonNull
  public final LinearLayout btnLearningMaterial;

  @NonNull
  public final LinearLayout btnLegacyMyNewWord;

  @NonNull
  public final LinearLayout btnMyStudyZici;

  @NonNull
  public final LinearLayout btnViewHistory;

  @NonNull
  public final Button buttonTitle;

  @NonNull
  public final TextView favoriteTitle;

  /**
   * Typed as plain View, so a widget of any class carrying this ID satisfies the lookup in bind.
   */
  @NonNull
  public final View placeholder;

  @NonNull
  public final TextView textCreateCizi;

  @NonNull
  public final TextView textCreateMaterialTopic;

  @NonNull
  public final RelativeLayout titleId;

  private ActivityStudyRepositoryBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bottom, @NonNull LinearLayout btnCreateMaterialTopic,
      @NonNull LinearLayout btnCreateZici, @NonNull LinearLayout btnLearningMaterial,
      @NonNull LinearLayout btnLegacyMyNewWord, @NonNull LinearLayout btnMyStudyZici,
      @NonNull LinearLayout btnViewHistory, @NonNull Button buttonTitle,
      @NonNull TextView favoriteTitle, @NonNull View placeholder, @NonNull TextView textCreateCizi,
      @NonNull TextView textCreateMaterialTopic, @NonNull RelativeLayout titleId) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.btnCreateMaterialTopic = btnCreateMaterialTopic;
    this.btnCreateZici = btnCreateZici;
    this.btnLearningMaterial = btnLearningMaterial;
    this.btnLegacyMyNewWord = btnLegacyMyNewWord;
    this.btnMyStudyZici = btnMyStudyZici;
    this.btnViewHistory = btnViewHistory;
    this.buttonTitle = buttonTitle;
    this.favoriteTitle = favoriteTitle;
    this.placeholder = placeholder;
    this.textCreateCizi = textCreateCizi;
    this.textCreateMaterialTopic = textCreateMaterialTopic;
    this.titleId = titleId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudyRepositoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere; the caller places getRoot() itself, for example through Activity.setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudyRepositoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params for the root from the
    // parent's type, while the real addView below happens only on request. With attachToParent
    // true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_study_repository, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view raises its exception when the root is already
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityStudyRepositoryBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one ends the search.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code after it, and id
    // always holds the last ID tried. Lookups run in alphabetical order of ID name, so if
    // btn_create_zici and title_id are both absent, only btn_create_zici is reported.
    missingId: {
      id = R.id.bottom;
      // The generic return type is taken from this variable, so a view with this ID that is not a
      // RelativeLayout throws ClassCastException here instead of counting as missing.
      RelativeLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.btn_create_material_topic;
      LinearLayout btnCreateMaterialTopic = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateMaterialTopic == null) {
        break missingId;
      }

      id = R.id.btn_create_zici;
      LinearLayout btnCreateZici = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateZici == null) {
        break missingId;
      }

      id = R.id.btn_learning_material;
      LinearLayout btnLearningMaterial = ViewBindings.findChildViewById(rootView, id);
      if (btnLearningMaterial == null) {
        break missingId;
      }

      id = R.id.btn_legacy_my_new_word;
      LinearLayout btnLegacyMyNewWord = ViewBindings.findChildViewById(rootView, id);
      if (btnLegacyMyNewWord == null) {
        break missingId;
      }

      id = R.id.btn_my_study_zici;
      LinearLayout btnMyStudyZici = ViewBindings.findChildViewById(rootView, id);
      if (btnMyStudyZici == null) {
        break missingId;
      }

      id = R.id.btn_view_history;
      LinearLayout btnViewHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnViewHistory == null) {
        break missingId;
      }

      id = R.id.button_title;
      Button buttonTitle = ViewBindings.findChildViewById(rootView, id);
      if (buttonTitle == null) {
        break missingId;
      }

      id = R.id.favorite_title;
      TextView favoriteTitle = ViewBindings.findChildViewById(rootView, id);
      if (favoriteTitle == null) {
        break missingId;
      }

      id = R.id.placeholder;
      View placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.text_create_cizi;
      TextView textCreateCizi = ViewBindings.findChildViewById(rootView, id);
      if (textCreateCizi == null) {
        break missingId;
      }

      id = R.id.text_create_material_topic;
      TextView textCreateMaterialTopic = ViewBindings.findChildViewById(rootView, id);
      if (textCreateMaterialTopic == null) {
        break missingId;
      }

      id = R.id.title_id;
      RelativeLayout titleId = ViewBindings.findChildViewById(rootView, id);
      if (titleId == null) {
        break missingId;
      }

      // Requires the root itself to be a LinearLayout; any other root class throws
      // ClassCastException even when every child was found.
      return new ActivityStudyRepositoryBinding((LinearLayout) rootView, bottom,
          btnCreateMaterialTopic, btnCreateZici, btnLearningMaterial, btnLegacyMyNewWord,
          btnMyStudyZici, btnViewHistory, buttonTitle, favoriteTitle, placeholder, textCreateCizi,
          textCreateMaterialTopic, titleId);
    }
    // Reached only by a break. getResourceName gives a name of the form package:id/entry, so a
    // missing favorite_title yields a message ending in ":id/favorite_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
