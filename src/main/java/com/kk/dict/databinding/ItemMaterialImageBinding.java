/*
 * Binds the item_material_image layout, a FrameLayout root holding one required ImageView. Both
 * inflate overloads create the view tree and pass it to bind. bind locates material_img and either
 * wraps it with the root or throws a NullPointerException naming that id.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class ItemMaterialImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView materialImg;

  private ItemMaterialImageBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView materialImg) {
    this.rootView = rootView;
    this.materialImg = materialImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMaterialImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no container, the root's XML layout attributes are not applied and the view is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMaterialImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attaching happens below and needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_material_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMaterialImageBinding bind(@NonNull View rootView) {
    // The first missing child breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.material_img;
      // The assignment casts the lookup result to ImageView, so a view of another class under
      // material_img throws ClassCastException here.
      ImageView materialImg = ViewBindings.findChildViewById(rootView, id);
      if (materialImg == null) {
        break missingId;
      }

      // Casting requires the root to be a FrameLayout; a root of any other class throws
      // ClassCastException.
      return new ItemMaterialImageBinding((FrameLayout) rootView, materialImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
