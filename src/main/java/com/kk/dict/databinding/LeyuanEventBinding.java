/*
 * Binds leyuan_event, a LinearLayout holding a ListView and a TextView, to two typed public
 * fields. inflate builds the tree, optionally attaches it, and passes the root to bind. bind looks
 * up the text view before the list. When both are missing, the NullPointerException names
 * leyuan_event_empty_id, and a root that is not a LinearLayout fails with ClassCastException after
 * both are found.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class LeyuanEventBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ListView eventListView;

  private LeyuanEventBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyText,
      @NonNull ListView eventListView) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.eventListView = eventListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeyuanEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeyuanEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the layout root itself. The optional attach below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.leyuan_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeyuanEventBinding bind(@NonNull View rootView) {
    int id;
    // Only two lookups run, and whichever fails first leaves its id in id for the message below.
    missingId: {
      id = R.id.leyuan_event_empty_id;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.leyuan_event_listview_id;
      ListView eventListView = ViewBindings.findChildViewById(rootView, id);
      if (eventListView == null) {
        break missingId;
      }

      // Root is cast to LinearLayout here, after both children are confirmed present.
      return new LeyuanEventBinding((LinearLayout) rootView, emptyText, eventListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
