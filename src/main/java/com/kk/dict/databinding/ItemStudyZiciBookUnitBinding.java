/*
 * Binds the item_study_zici_book_unit layout, a LinearLayout root with two TextViews. The layout
 * field is not looked up like the TextViews: bind casts the root itself, so layout and getRoot
 * return the same object. bind then resolves the name and number TextViews in that order and
 * throws a NullPointerException naming the first missing id. inflate only creates the tree and
 * delegates to bind.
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

public final class ItemStudyZiciBookUnitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView materialCatalogListItemName;

  @NonNull
  public final TextView materialCatalogListItemNumber;

  private ItemStudyZiciBookUnitBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layout, @NonNull TextView materialCatalogListItemName,
      @NonNull TextView materialCatalogListItemNumber) {
    this.rootView = rootView;
    this.layout = layout;
    this.materialCatalogListItemName = materialCatalogListItemName;
    this.materialCatalogListItemNumber = materialCatalogListItemNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudyZiciBookUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudyZiciBookUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and attached below only when attachToParent is true, which
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_study_zici_book_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudyZiciBookUnitBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException instead of the missing-view error. findChildViewById could not supply
      // it anyway, since it searches only descendants.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.material_catalog_list_item_name_text_id;
      TextView materialCatalogListItemName = ViewBindings.findChildViewById(rootView, id);
      if (materialCatalogListItemName == null) {
        break missingId;
      }

      id = R.id.material_catalog_list_item_number_text_id;
      TextView materialCatalogListItemNumber = ViewBindings.findChildViewById(rootView, id);
      if (materialCatalogListItemNumber == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field, so both of the first two arguments
      // refer to the same view.
      return new ItemStudyZiciBookUnitBinding((LinearLayout) rootView, layout,
          materialCatalogListItemName, materialCatalogListItemNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
