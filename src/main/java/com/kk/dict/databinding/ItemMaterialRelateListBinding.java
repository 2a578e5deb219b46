/*
 * Holds typed references to the root LinearLayout and the two TextViews of the
 * item_material_relate_list layout, so callers can read titleText and upperText without repeated
 * lookups. Both inflate overloads build the view tree and hand it to bind. bind finds each child
 * by id in a fixed order and builds the holder only when every child is present; a missing child
 * ends in a NullPointerException that names its resource. The fields are final and set once in the
 * private constructor, so instances come only from bind.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class ItemMaterialRelateListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView upperText;

  private ItemMaterialRelateListBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull TextView upperText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.upperText = upperText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMaterialRelateListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMaterialRelateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_material_relate_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMaterialRelateListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.upper_text;
      TextView upperText = ViewBindings.findChildViewById(rootView, id);
      if (upperText == null) {
        break missingId;
      }

      return new ItemMaterialRelateListBinding((LinearLayout) rootView, titleText, upperText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
