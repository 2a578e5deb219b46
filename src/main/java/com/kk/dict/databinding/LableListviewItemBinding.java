/*
 * Wraps the lable_listview_item layout, a LinearLayout row holding two text views and a nested
 * LinearLayout, in typed fields so callers skip repeated view lookups. Both inflate overloads end
 * in bind, and bind is the only path that builds an instance. It either returns a binding with
 * every field set or throws when a required child id is absent from the tree.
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

public final class LableListviewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countText;

  @NonNull
  public final LinearLayout lineLayout;

  @NonNull
  public final TextView nameText;

  /**
   * Same object as the private root: bind fills it by casting the root view, so changes through
   * this field are changes to getRoot().
   */
  @NonNull
  public final LinearLayout itemLayout;

  private LableListviewItemBinding(@NonNull LinearLayout rootView, @NonNull TextView countText,
      @NonNull LinearLayout lineLayout, @NonNull TextView nameText,
      @NonNull LinearLayout itemLayout) {
    this.rootView = rootView;
    this.countText = countText;
    this.lineLayout = lineLayout;
    this.nameText = nameText;
    this.itemLayout = itemLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LableListviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LableListviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are resolved against it, but attaching is
    // left to the next step. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.lable_listview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated row itself, not the parent, because inflating with attach set to
    // false returns the new root.
    return bind(root);
  }

  @NonNull
  public static LableListviewItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. A break out of this block leaves id naming the
    // first missing view in check order: count, line, name.
    missingId: {
      id = R.id.lable_listview_item_count_id;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.lable_listview_item_line_id;
      LinearLayout lineLayout = ViewBindings.findChildViewById(rootView, id);
      if (lineLayout == null) {
        break missingId;
      }

      id = R.id.lable_listview_item_name_id;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      LinearLayout itemLayout = (LinearLayout) rootView;

      return new LableListviewItemBinding((LinearLayout) rootView, countText, lineLayout,
          nameText, itemLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
