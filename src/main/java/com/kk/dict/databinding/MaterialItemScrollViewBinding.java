/*
 * Wraps the material_item_scroll_view layout, a LinearLayout root with a header line holding name
 * and "more" texts, and a separate list-content container. The inflate overloads inflate the
 * layout and pass it to bind, which resolves the four children by id, casts the root, and builds a
 * holder whose fields never change. Callers that already have the view can call bind themselves. A
 * missing child becomes a NullPointerException naming its resource.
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

public final class MaterialItemScrollViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout headerLine;

  @NonNull
  public final TextView headerMoreText;

  @NonNull
  public final TextView headerNameText;

  @NonNull
  public final LinearLayout listContentLine;

  /**
   * Same object as rootView: bind fills both from one cast of the root.
   */
  @NonNull
  public final LinearLayout scrollLayout;

  private MaterialItemScrollViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout headerLine, @NonNull TextView headerMoreText,
      @NonNull TextView headerNameText, @NonNull LinearLayout listContentLine,
      @NonNull LinearLayout scrollLayout) {
    this.rootView = rootView;
    this.headerLine = headerLine;
    this.headerMoreText = headerMoreText;
    this.headerNameText = headerNameText;
    this.listContentLine = listContentLine;
    this.scrollLayout = scrollLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialItemScrollViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialItemScrollViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here, because attachToRoot is false. Attaching
    // happens through addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.material_item_scroll_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialItemScrollViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order header_line, header_more, header_name_text, list_content_line, and
    // the first null one breaks out with its id still in id.
    missingId: {
      id = R.id.header_line;
      LinearLayout headerLine = ViewBindings.findChildViewById(rootView, id);
      if (headerLine == null) {
        break missingId;
      }

      id = R.id.header_more;
      TextView headerMoreText = ViewBindings.findChildViewById(rootView, id);
      if (headerMoreText == null) {
        break missingId;
      }

      id = R.id.header_name_text;
      TextView headerNameText = ViewBindings.findChildViewById(rootView, id);
      if (headerNameText == null) {
        break missingId;
      }

      id = R.id.list_content_line;
      LinearLayout listContentLine = ViewBindings.findChildViewById(rootView, id);
      if (listContentLine == null) {
        break missingId;
      }

      // The root is cast only after all four children are found, so a non-LinearLayout root with
      // every child present throws ClassCastException here rather than the missing-id error.
      LinearLayout scrollLayout = (LinearLayout) rootView;

      return new MaterialItemScrollViewBinding((LinearLayout) rootView, headerLine, headerMoreText,
          headerNameText, listContentLine, scrollLayout);
    }
    // Resolves the failing id to its resource name for the message. For example, a layout without
    // header_more reports that id and none of the later ones.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
