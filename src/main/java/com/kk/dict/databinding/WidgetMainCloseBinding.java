/*
 * Binds widget_main_close using the same ids, field names and lookup order as WidgetMainBinding;
 * only the inflated layout differs. bind finds the search image, search text and three images in
 * turn, and it throws on the first that is absent. The RelativeLayout root is also exposed as
 * container without any id lookup.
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

public final class WidgetMainCloseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView searchButton;

  @NonNull
  public final TextView searchText;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView lineImage;

  @NonNull
  public final ImageView photoImage;

  @NonNull
  public final ImageView writeImage;

  private WidgetMainCloseBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView searchButton, @NonNull TextView searchText,
      @NonNull RelativeLayout container, @NonNull ImageView lineImage,
      @NonNull ImageView photoImage, @NonNull ImageView writeImage) {
    this.rootView = rootView;
    this.searchButton = searchButton;
    this.searchText = searchText;
    this.container = container;
    this.lineImage = lineImage;
    this.photoImage = photoImage;
    this.writeImage = writeImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetMainCloseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetMainCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach. parent only supplies layout parameters, and addView
    // below attaches the root when attachToParent is true.
    View root = inflater.inflate(R.layout.widget_main_close, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetMainCloseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labelled block routes every failed lookup to the error path with id naming that lookup.
    missingId: {
      id = R.id.search_button;
      ImageView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.search_tv;
      TextView searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      // Casting here, before the last three lookups, means a root of the wrong type throws
      // ClassCastException before widget_line, widget_photo or widget_write is checked.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.widget_line;
      ImageView lineImage = ViewBindings.findChildViewById(rootView, id);
      if (lineImage == null) {
        break missingId;
      }

      id = R.id.widget_photo;
      ImageView photoImage = ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      id = R.id.widget_write;
      ImageView writeImage = ViewBindings.findChildViewById(rootView, id);
      if (writeImage == null) {
        break missingId;
      }

      // Only reached when all five lookups succeeded, so no field of the new object is null.
      return new WidgetMainCloseBinding((RelativeLayout) rootView, searchButton, searchText,
          container, lineImage, photoImage, writeImage);
    }
    // Reports the first id in lookup order that returned null. For example, a layout missing both
    // search_button and widget_write names search_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
