/*
 * Binds the event list row layout to typed fields, so callers reach its name text, explanation
 * text, image and item layout without repeated id lookups. Both inflate overloads end in bind.
 * bind resolves each child by id and fails on the first one that is missing. It then exposes the
 * root LinearLayout twice, once through getRoot() and once as container.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class LeyuanEventListviewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final TextView explanationText;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final LinearLayout container;

  /**
   * All references are fixed here. Only bind calls this, after every lookup has succeeded, so no
   * field is ever null.
   */
  private LeyuanEventListviewItemBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout itemLayout, @NonNull TextView explanationText,
      @NonNull ImageView itemImage, @NonNull TextView nameText, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.explanationText = explanationText;
    this.itemImage = itemImage;
    this.nameText = nameText;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeyuanEventListviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved against any container
    // and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeyuanEventListviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false builds the root's layout params for that parent without adding it,
    // and the explicit addView below does the attaching. When attachToParent is true, parent must
    // not be null.
    View root = inflater.inflate(R.layout.leyuan_event_listview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeyuanEventListviewItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; breaks out with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.leyuan_event_list_item_id;
      RelativeLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.leyuan_event_listview_item_explanation_id;
      TextView explanationText = ViewBindings.findChildViewById(rootView, id);
      if (explanationText == null) {
        break missingId;
      }

      id = R.id.leyuan_event_listview_item_iamge_id;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.leyuan_event_listview_item_name_id;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The container is the root itself rather than a looked-up child. This cast, like the one in
      // the return below, needs the layout's top element to be a LinearLayout, or it throws
      // ClassCastException.
      LinearLayout container = (LinearLayout) rootView;

      return new LeyuanEventListviewItemBinding((LinearLayout) rootView, itemLayout,
          explanationText, itemImage, nameText, container);
    }
    // Reached only through a break, when id still holds the id whose lookup failed. For example,
    // if the item layout and explanation text are found but the image is not, the message names
    // the image id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
