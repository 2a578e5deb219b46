/*
 * Wraps one inflated history_item_transparent layout and exposes its root LinearLayout and four
 * required TextViews as final fields. Both inflate overloads end in bind. bind looks up each child
 * by id in a fixed order and builds an instance only when all four are found; otherwise it throws,
 * naming the first missing id.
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

public final class HistoryItemTransparentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView textCizu;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView textDetail;

  @NonNull
  public final TextView textSearch;

  private HistoryItemTransparentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layout, @NonNull TextView textCizu, @NonNull TextView textContent,
      @NonNull TextView textDetail, @NonNull TextView textSearch) {
    this.rootView = rootView;
    this.layout = layout;
    this.textCizu = textCizu;
    this.textContent = textContent;
    this.textDetail = textDetail;
    this.textSearch = textSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryItemTransparentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryItemTransparentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout's own root rather than the parent,
    // while the parent still supplies layout params; bind relies on receiving that root.
    View root = inflater.inflate(R.layout.history_item_transparent, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException;
    // the one-argument overload always passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryItemTransparentBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the exception below.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException even when every child exists.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.text_cizu;
      TextView textCizu = ViewBindings.findChildViewById(rootView, id);
      if (textCizu == null) {
        break missingId;
      }

      id = R.id.text_content;
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.text_detail;
      TextView textDetail = ViewBindings.findChildViewById(rootView, id);
      if (textDetail == null) {
        break missingId;
      }

      id = R.id.text_search;
      TextView textSearch = ViewBindings.findChildViewById(rootView, id);
      if (textSearch == null) {
        break missingId;
      }

      return new HistoryItemTransparentBinding((LinearLayout) rootView, layout, textCizu,
          textContent, textDetail, textSearch);
    }
    // Example: text_cizu and text_content are found but text_detail is absent; id then holds
    // R.id.text_detail, and the message ends with its package:id/text_detail resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
