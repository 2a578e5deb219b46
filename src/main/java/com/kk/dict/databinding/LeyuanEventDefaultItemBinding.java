/*
 * Binds leyuan_event_default_item, a RelativeLayout root holding an image view, a text view and a
 * nested RelativeLayout, to typed public fields. inflate creates the tree, optionally attaches it
 * to a parent, and always ends in bind. bind resolves the three ids in order: image, name, then
 * the inner layout. It returns a fully populated instance or throws a NullPointerException naming
 * the first id it could not find.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class LeyuanEventDefaultItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView nameText;

  /**
   * Found by id inside the root rather than taken from the root itself, so it is a separate
   * RelativeLayout from the one getRoot() returns.
   */
  @NonNull
  public final RelativeLayout itemLayout;

  private LeyuanEventDefaultItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView, @NonNull TextView nameText,
      @NonNull RelativeLayout itemLayout) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.nameText = nameText;
    this.itemLayout = itemLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeyuanEventDefaultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeyuanEventDefaultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so bind receives the item's own root. Requesting attach requires a
    // non-null parent for the addView call.
    View root = inflater.inflate(R.layout.leyuan_event_default_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeyuanEventDefaultItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_yy_wakuan_image_id;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.layout_yy_wakuan_name_id;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // findChildViewById searches inside the root, so this id must sit on a descendant. An id
      // placed only on the root itself would not be found here.
      id = R.id.linearlayout_yy_wakuan;
      RelativeLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      // The root cast runs after all three lookups succeed. A root that is not a RelativeLayout
      // then throws ClassCastException.
      return new LeyuanEventDefaultItemBinding((RelativeLayout) rootView, imageView, nameText,
          itemLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
