/*
 * Binds a learning-material tag row holding an arrow ImageView plus count and name TextViews under
 * a LinearLayout root. bind resolves arrow_right, text_count and text_name in that order and
 * constructs the holder only when all three are found. Otherwise the first absent ID, read back
 * through getResourceName, goes into a NullPointerException.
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

import com.kk.dict.R;

public final class ItemLearningMaterialTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowRight;

  @NonNull
  public final TextView textCount;

  @NonNull
  public final TextView textName;

  private ItemLearningMaterialTagBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrowRight, @NonNull TextView textCount, @NonNull TextView textName) {
    this.rootView = rootView;
    this.arrowRight = arrowRight;
    this.textCount = textCount;
    this.textName = textName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLearningMaterialTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLearningMaterialTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the root unattached during inflation while still letting parent supply
    // layout params; attaching is left to the check below.
    View root = inflater.inflate(R.layout.item_learning_material_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLearningMaterialTagBinding bind(@NonNull View rootView) {
    int id;
    // For example, a layout with arrow_right and text_name but no text_count breaks out with id
    // set to R.id.text_count, and text_name is never looked up.
    missingId: {
      id = R.id.arrow_right;
      ImageView arrowRight = ViewBindings.findChildViewById(rootView, id);
      if (arrowRight == null) {
        break missingId;
      }

      id = R.id.text_count;
      TextView textCount = ViewBindings.findChildViewById(rootView, id);
      if (textCount == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      // Only here is the root cast, so a root of the wrong type is reported after the children
      // pass.
      return new ItemLearningMaterialTagBinding((LinearLayout) rootView, arrowRight, textCount,
          textName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
