/*
 * Gives typed access to the activity_list_vocabulary layout: a root LinearLayout and ten children,
 * namely title views, a catalog line and text, a ListView and four header controls. The inflate
 * overloads create the view tree and pass it to bind. bind resolves every child by an R.id
 * constant spelled vocabulay_ and stores them through the private constructor, either returning a
 * fully populated binding or throwing before any instance exists. Callers then read the final
 * fields, and no lookup is repeated after bind.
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

public final class ActivityListVocabularyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from R.id.vocabulay_list_button_title. Each field maps to a vocabulay_-prefixed id with
   * a matching suffix, so renaming an id in the layout means changing the constant used in bind.
   */
  @NonNull
  public final Button vocabularyListButtonTitle;

  @NonNull
  public final LinearLayout vocabularyListCatalogLine;

  @NonNull
  public final TextView vocabularyListCatalogText;

  @NonNull
  public final ListView vocabularyListContainer;

  /**
   * The add and remove plan controls are typed TextView, while the two collection controls are
   * Button. The layout elements must match these types, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final TextView vocabularyListHeaderAddPlanButton;

  @NonNull
  public final Button vocabularyListHeaderCancelCollectionButton;

  @NonNull
  public final Button vocabularyListHeaderCollectionButton;

  @NonNull
  public final TextView vocabularyListHeaderRemovePlanButton;

  /**
   * Bound from R.id.vocabulay_list_title_id. vocabularyListTitleText comes from
   * vocabulay_list_title_text_id.
   */
  @NonNull
  public final LinearLayout vocabularyListTitleLayout;

  @NonNull
  public final TextView vocabularyListTitleText;

  private ActivityListVocabularyBinding(@NonNull LinearLayout rootView,
      @NonNull Button vocabularyListButtonTitle, @NonNull LinearLayout vocabularyListCatalogLine,
      @NonNull TextView vocabularyListCatalogText, @NonNull ListView vocabularyListContainer,
      @NonNull TextView vocabularyListHeaderAddPlanButton,
      @NonNull Button vocabularyListHeaderCancelCollectionButton,
      @NonNull Button vocabularyListHeaderCollectionButton,
      @NonNull TextView vocabularyListHeaderRemovePlanButton,
      @NonNull LinearLayout vocabularyListTitleLayout, @NonNull TextView vocabularyListTitleText) {
    this.rootView = rootView;
    this.vocabularyListButtonTitle = vocabularyListButtonTitle;
    this.vocabularyListCatalogLine = vocabularyListCatalogLine;
    this.vocabularyListCatalogText = vocabularyListCatalogText;
    this.vocabularyListContainer = vocabularyListContainer;
    this.vocabularyListHeaderAddPlanButton = vocabularyListHeaderAddPlanButton;
    this.vocabularyListHeaderCancelCollectionButton = vocabularyListHeaderCancelCollectionButton;
    this.vocabularyListHeaderCollectionButton = vocabularyListHeaderCollectionButton;
    this.vocabularyListHeaderRemovePlanButton = vocabularyListHeaderRemovePlanButton;
    this.vocabularyListTitleLayout = vocabularyListTitleLayout;
    this.vocabularyListTitleText = vocabularyListTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListVocabularyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListVocabularyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Passing false keeps the returned view the inflated root
    // rather than parent.
    View root = inflater.inflate(R.layout.activity_list_vocabulary, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // unguarded.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListVocabularyBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    // Lookups go in field order and stop at the first null. For example, if only the two header
    // collection buttons are missing, the exception names
    // vocabulay_list_header_cancel_collection_button_id, the first of them checked.
    missingId: {
      id = R.id.vocabulay_list_button_title;
      Button vocabularyListButtonTitle = ViewBindings.findChildViewById(rootView, id);
      if (vocabularyListButtonTitle == null) {
        break missingId;
      }

      id = R.id.vocabulay_list_catalog_line;
      LinearLayout vocabularyListCatalogLine = ViewBindings.findChildViewById(rootView, id);
      if (vocabularyListCatalogLine == null) {
        break missingId;
      }

      id = R.id.vocabulay_list_catalog_text;
      TextView vocabularyListCatalogText = ViewBindings.findChildViewById(rootView, id);
      if (vocabularyListCatalogText == null) {
        break missingId;
      }

      id = R.id.vocabulay_list_container;
      ListView vocabularyListContainer = ViewBindings.findChildViewById(rootView, id);
      if (vocabularyListContainer == null) {
        break missingId;
      }

      // The four header ids and the two title ids end in _id, while the other four ids do not.
      id = R.id.vocabulay_list_header_add_plan_button_id;
      TextView vocabularyListHeaderAddPlanButton = ViewBindings.findChildViewById(rootView, id);
      if (vocabularyListHeaderAddPlanButton == null) {
        break missingId;
      }

      id = R.id.vocabulay_list_header_cancel_collection_button_id;
      Button vocabularyListHeaderCancelCollectionButton = ViewBindings.findChildViewById(rootView, id);
      if (vocabularyListHeaderCancelCollectionButton == null) {
        break missingId;
      }

      id = R.id.vocabulay_list_header_collection_button_id;
      Button vocabularyListHeaderCollectionButton = ViewBindings.findChildViewById(rootView, id);
      if (vocabularyListHeaderCollectionButton == null) {
        break missingId;
      }

      id = R.id.vocabulay_list_header_remove_plan_button_id;
      TextView vocabularyListHeaderRemovePlanButton = ViewBindings.findChildViewById(rootView, id);
      if (vocabularyListHeaderRemovePlanButton == null) {
        break missingId;
      }

      id = R.id.vocabulay_list_title_id;
      LinearLayout vocabularyListTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (vocabularyListTitleLayout == null) {
        break missingId;
      }

      id = R.id.vocabulay_list_title_text_id;
      TextView vocabularyListTitleText = ViewBindings.findChildViewById(rootView, id);
      if (vocabularyListTitleText == null) {
        break missingId;
      }

      // All ten lookups succeeded. The cast needs the layout's top element to be a LinearLayout.
      return new ActivityListVocabularyBinding((LinearLayout) rootView, vocabularyListButtonTitle,
          vocabularyListCatalogLine, vocabularyListCatalogText, vocabularyListContainer,
          vocabularyListHeaderAddPlanButton, vocabularyListHeaderCancelCollectionButton,
          vocabularyListHeaderCollectionButton, vocabularyListHeaderRemovePlanButton,
          vocabularyListTitleLayout, vocabularyListTitleText);
    }
    // id still holds the constant whose lookup failed, so the message names that view in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
