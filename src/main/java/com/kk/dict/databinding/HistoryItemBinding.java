/*
 * Binds one history row layout to typed fields. inflate builds R.layout.history_item and passes
 * its root to bind. bind exposes the root as container and finds four text views by id before
 * creating the instance through the private constructor. After a successful bind every field is
 * final and non-null. The first missing text view makes bind throw NullPointerException naming its
 * id.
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

public final class HistoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView cizuText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView searchText;

  private HistoryItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView cizuText, @NonNull TextView contentText, @NonNull TextView detailText,
      @NonNull TextView searchText) {
    this.rootView = rootView;
    this.container = container;
    this.cizuText = cizuText;
    this.contentText = contentText;
    this.detailText = detailText;
    this.searchText = searchText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the row root rather than parent; attachToParent then
    // adds it by hand, so parent must be non-null.
    View root = inflater.inflate(R.layout.history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryItemBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // container is the root itself, not a looked-up child, so it equals getRoot() and can never
      // trigger the break; a non-LinearLayout root throws ClassCastException.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.text_cizu;
      TextView cizuText = ViewBindings.findChildViewById(rootView, id);
      if (cizuText == null) {
        break missingId;
      }

      id = R.id.text_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.text_detail;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.text_search;
      TextView searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      return new HistoryItemBinding((LinearLayout) rootView, container, cizuText, contentText,
          detailText, searchText);
    }
    // id names the first lookup that failed; if only text_detail is missing, cizu and content were
    // found and the message ends with text_detail's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
