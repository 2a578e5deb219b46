/*
 * Binds one catalog list row, a LinearLayout, to typed fields. The row holds name and number
 * texts, a step progress bar, a bottom line image, and a collect button with a cancel-collect
 * button. Both inflate overloads end in bind, which resolves six children by id, throws on the
 * first absent one, and exposes the root itself as itemLayout.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class MaterialCatalogListItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bottomLineImage;

  @NonNull
  public final Button cancelCollectionButton;

  @NonNull
  public final Button collectionButton;

  /**
   * The same object as getRoot(), offered as a named field so callers can treat the whole row as
   * one layout.
   */
  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView numberText;

  @NonNull
  public final ProgressBar stepProgressBar;

  /**
   * Stores the six looked-up views and the root, which arrives twice: as rootView and again as
   * itemLayout.
   */
  private MaterialCatalogListItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bottomLineImage, @NonNull Button cancelCollectionButton,
      @NonNull Button collectionButton, @NonNull LinearLayout itemLayout,
      @NonNull TextView nameText, @NonNull TextView numberText,
      @NonNull ProgressBar stepProgressBar) {
    this.rootView = rootView;
    this.bottomLineImage = bottomLineImage;
    this.cancelCollectionButton = cancelCollectionButton;
    this.collectionButton = collectionButton;
    this.itemLayout = itemLayout;
    this.nameText = nameText;
    this.numberText = numberText;
    this.stepProgressBar = stepProgressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialCatalogListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialCatalogListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false builds the row's layout params for that parent without attaching
    // it. The addView below attaches and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.material_catalog_list_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialCatalogListItemViewBinding bind(@NonNull View rootView) {
    // Looks up each required child view; breaks out with the id of the first one missing.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing the bottom line image id is
      // the first reported.
      id = R.id.image_bottom_line;
      ImageView bottomLineImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomLineImage == null) {
        break missingId;
      }

      id = R.id.material_catalog_list_item_cancel_collection_button_id;
      Button cancelCollectionButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelCollectionButton == null) {
        break missingId;
      }

      id = R.id.material_catalog_list_item_collection_button_id;
      Button collectionButton = ViewBindings.findChildViewById(rootView, id);
      if (collectionButton == null) {
        break missingId;
      }

      // The item layout is the root itself, taken by cast between lookups. A root that is not a
      // LinearLayout throws ClassCastException here, before the name, number and progress bar
      // lookups run.
      LinearLayout itemLayout = (LinearLayout) rootView;

      id = R.id.material_catalog_list_item_name_text_id;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.material_catalog_list_item_number_text_id;
      TextView numberText = ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      id = R.id.material_catalog_list_item_step_progressbar_id;
      ProgressBar stepProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (stepProgressBar == null) {
        break missingId;
      }

      // The first argument and itemLayout are the same object, so getRoot() and itemLayout always
      // refer to one view.
      return new MaterialCatalogListItemViewBinding((LinearLayout) rootView, bottomLineImage,
          cancelCollectionButton, collectionButton, itemLayout, nameText, numberText,
          stepProgressBar);
    }
    // Reached only via a break, with id holding the failing lookup. For example, if the bottom
    // line image and both buttons exist but the name text does not, the message names the name
    // text id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
