/*
 * Wraps the material_list_item_view layout, a LinearLayout row with three MaterialCoverView
 * children and an ImageView bound to image_bottom_line. The inflate overloads inflate the row and
 * hand it to bind, and bind can also take an existing row. bind checks the four children in order,
 * reuses the root as itemLayout, and returns a holder whose fields never change. A child that is
 * absent ends in a NullPointerException carrying its resource name.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;
import com.kk.dict.view.MaterialCoverView;

public final class MaterialListItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bottomLineImage;

  /**
   * The three cover slots must be MaterialCoverView instances in the layout. findChildViewById is
   * generic, so a different view type at that id fails with ClassCastException when it is
   * assigned, not with a null.
   */
  @NonNull
  public final MaterialCoverView coverLine1;

  @NonNull
  public final MaterialCoverView coverLine2;

  @NonNull
  public final MaterialCoverView coverLine3;

  /**
   * Refers to the same view as rootView, taken from the root cast in bind.
   */
  @NonNull
  public final LinearLayout itemLayout;

  private MaterialListItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bottomLineImage, @NonNull MaterialCoverView coverLine1,
      @NonNull MaterialCoverView coverLine2, @NonNull MaterialCoverView coverLine3,
      @NonNull LinearLayout itemLayout) {
    this.rootView = rootView;
    this.bottomLineImage = bottomLineImage;
    this.coverLine1 = coverLine1;
    this.coverLine2 = coverLine2;
    this.coverLine3 = coverLine3;
    this.itemLayout = itemLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout params.
    // The explicit addView then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.material_list_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialListItemViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every null check jump to one shared error path, with id naming the
    // view that was not found.
    missingId: {
      id = R.id.image_bottom_line;
      ImageView bottomLineImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomLineImage == null) {
        break missingId;
      }

      id = R.id.material_cover_line_1;
      MaterialCoverView coverLine1 = ViewBindings.findChildViewById(rootView, id);
      if (coverLine1 == null) {
        break missingId;
      }

      id = R.id.material_cover_line_2;
      MaterialCoverView coverLine2 = ViewBindings.findChildViewById(rootView, id);
      if (coverLine2 == null) {
        break missingId;
      }

      id = R.id.material_cover_line_3;
      MaterialCoverView coverLine3 = ViewBindings.findChildViewById(rootView, id);
      if (coverLine3 == null) {
        break missingId;
      }

      // The cast comes after the lookups, so a root of another type that still has all four
      // children throws ClassCastException at this point.
      LinearLayout itemLayout = (LinearLayout) rootView;

      return new MaterialListItemViewBinding((LinearLayout) rootView, bottomLineImage, coverLine1,
          coverLine2, coverLine3, itemLayout);
    }
    // Converts the last attempted id into its resource name. If material_cover_line_2 is missing,
    // the message names it, and line_3 is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
