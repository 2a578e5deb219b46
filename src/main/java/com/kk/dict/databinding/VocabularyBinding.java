/*
 * Gives typed access to the thirteen child views of the vocabulary layout, whose root is a
 * RelativeLayout. Both inflate methods end in bind. bind looks up each child by id in a fixed
 * order and stops at the first one that is missing. A successful bind returns an object whose
 * public fields are all non-null. A failed one throws with the name of the missing id, so dropping
 * or renaming an id in the layout shows up as soon as this layout is bound.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class VocabularyBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button newWordButton;

  @NonNull
  public final Button titleButton;

  @NonNull
  public final TextView myNewWordDetailText;

  @NonNull
  public final TextView studyDetailText;

  @NonNull
  public final ImageView myNewWordImage;

  @NonNull
  public final TextView myNewWordTitleText;

  @NonNull
  public final RelativeLayout myNewWordView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ImageView studyImage;

  @NonNull
  public final TextView studyTitleText;

  @NonNull
  public final RelativeLayout studyView;

  @NonNull
  public final RelativeLayout titleView;

  @NonNull
  public final TextView vocabularyTitleText;

  private VocabularyBinding(@NonNull RelativeLayout rootView, @NonNull Button newWordButton,
      @NonNull Button titleButton, @NonNull TextView myNewWordDetailText,
      @NonNull TextView studyDetailText, @NonNull ImageView myNewWordImage,
      @NonNull TextView myNewWordTitleText, @NonNull RelativeLayout myNewWordView,
      @NonNull ScrollView scrollView, @NonNull ImageView studyImage,
      @NonNull TextView studyTitleText, @NonNull RelativeLayout studyView,
      @NonNull RelativeLayout titleView, @NonNull TextView vocabularyTitleText) {
    this.rootView = rootView;
    this.newWordButton = newWordButton;
    this.titleButton = titleButton;
    this.myNewWordDetailText = myNewWordDetailText;
    this.studyDetailText = studyDetailText;
    this.myNewWordImage = myNewWordImage;
    this.myNewWordTitleText = myNewWordTitleText;
    this.myNewWordView = myNewWordView;
    this.scrollView = scrollView;
    this.studyImage = studyImage;
    this.studyTitleText = studyTitleText;
    this.studyView = studyView;
    this.titleView = titleView;
    this.vocabularyTitleText = vocabularyTitleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VocabularyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout parameters from
    // until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VocabularyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps parent only as the source of layout parameters. The explicit addView
    // below does the attaching, and only when it is asked for.
    View root = inflater.inflate(R.layout.vocabulary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VocabularyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labelled block lets any failed lookup jump past the constructor call straight to the
    // error path. At that point id still holds the lookup that failed.
    missingId: {
      // Lookups run in this order, so if two ids are both missing only the earlier one is
      // reported; for example, button_new_word is reported before button_title.
      id = R.id.button_new_word;
      Button newWordButton = ViewBindings.findChildViewById(rootView, id);
      if (newWordButton == null) {
        break missingId;
      }

      id = R.id.button_title;
      Button titleButton = ViewBindings.findChildViewById(rootView, id);
      if (titleButton == null) {
        break missingId;
      }

      id = R.id.lookup_with_my_new_word_detail;
      TextView myNewWordDetailText = ViewBindings.findChildViewById(rootView, id);
      if (myNewWordDetailText == null) {
        break missingId;
      }

      id = R.id.lookup_with_study_detail;
      TextView studyDetailText = ViewBindings.findChildViewById(rootView, id);
      if (studyDetailText == null) {
        break missingId;
      }

      id = R.id.my_new_word_image_id;
      ImageView myNewWordImage = ViewBindings.findChildViewById(rootView, id);
      if (myNewWordImage == null) {
        break missingId;
      }

      id = R.id.my_new_word_title_id;
      TextView myNewWordTitleText = ViewBindings.findChildViewById(rootView, id);
      if (myNewWordTitleText == null) {
        break missingId;
      }

      id = R.id.my_new_word_view_id;
      RelativeLayout myNewWordView = ViewBindings.findChildViewById(rootView, id);
      if (myNewWordView == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.study_image_id;
      ImageView studyImage = ViewBindings.findChildViewById(rootView, id);
      if (studyImage == null) {
        break missingId;
      }

      id = R.id.study_title_id;
      TextView studyTitleText = ViewBindings.findChildViewById(rootView, id);
      if (studyTitleText == null) {
        break missingId;
      }

      id = R.id.study_view_id;
      RelativeLayout studyView = ViewBindings.findChildViewById(rootView, id);
      if (studyView == null) {
        break missingId;
      }

      id = R.id.title_id;
      RelativeLayout titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.vocabulary_title;
      TextView vocabularyTitleText = ViewBindings.findChildViewById(rootView, id);
      if (vocabularyTitleText == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found a view. The cast throws ClassCastException if
      // the root is not a RelativeLayout.
      return new VocabularyBinding((RelativeLayout) rootView, newWordButton, titleButton,
          myNewWordDetailText, studyDetailText, myNewWordImage, myNewWordTitleText, myNewWordView,
          scrollView, studyImage, studyTitleText, studyView, titleView, vocabularyTitleText);
    }
    // Turns the numeric id into its resource name, so a missing scroll view is reported by the
    // name of R.id.scrollview rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException here signals a mismatch between the layout and this binding, not a
    // null argument.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
