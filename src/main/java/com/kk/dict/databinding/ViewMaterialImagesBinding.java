/*
 * Binds the view_material_images layout to a title TextView and a RecyclerView under a
 * LinearLayout root. inflate builds the tree and passes its root to bind, which checks
 * image_multi_title and then image_recyclerview and throws a NullPointerException naming the first
 * one missing.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class ViewMaterialImagesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView imageMultiTitle;

  /**
   * Stored as found; the binding sets no adapter or layout manager, so callers must supply both
   * before any items are shown.
   */
  @NonNull
  public final RecyclerView imageRecyclerView;

  private ViewMaterialImagesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView imageMultiTitle, @NonNull RecyclerView imageRecyclerView) {
    this.rootView = rootView;
    this.imageMultiTitle = imageMultiTitle;
    this.imageRecyclerView = imageRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMaterialImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMaterialImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only gives the root its layout params; addView below attaches the root and throws
    // if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.view_material_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMaterialImagesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing child can be reported by name.
    int id;
    // A failed lookup breaks out of this block, skipping the constructor, and reaches the throw
    // with id still set to the id that was not found.
    missingId: {
      id = R.id.image_multi_title;
      TextView imageMultiTitle = ViewBindings.findChildViewById(rootView, id);
      if (imageMultiTitle == null) {
        break missingId;
      }

      id = R.id.image_recyclerview;
      RecyclerView imageRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (imageRecyclerView == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout; otherwise this cast throws ClassCastException even
      // though both children were found.
      return new ViewMaterialImagesBinding((LinearLayout) rootView, imageMultiTitle,
          imageRecyclerView);
    }
    // Example: with image_multi_title present and image_recyclerview absent, id holds
    // R.id.image_recyclerview here, so the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
