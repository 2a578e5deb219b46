/*
 * Binds widget_main, a RelativeLayout root with a search image and text plus three more images for
 * line, photo and write. bind fetches the five children by id in order, stops at the first missing
 * one and throws with its resource name. It also exposes the root a second time as container.
 * WidgetMainCloseBinding uses the same ids and field set against widget_main_close.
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

public final class WidgetMainBinding implements ViewBinding {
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

  private WidgetMainBinding(@NonNull RelativeLayout rootView, @NonNull ImageView searchButton,
      @NonNull TextView searchText, @NonNull RelativeLayout container, @NonNull ImageView lineImage,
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
  public static WidgetMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout parameters here. The root is attached by addView, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.widget_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this block with id still set to that lookup, which skips the
    // constructor.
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

      // The cast sits between lookups. If the root is not a RelativeLayout, ClassCastException is
      // thrown here before widget_line, widget_photo and widget_write are checked, so a missing
      // one of those is not reported.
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

      // Reached only when all five lookups returned a view, so every public field is non-null.
      return new WidgetMainBinding((RelativeLayout) rootView, searchButton, searchText, container,
          lineImage, photoImage, writeImage);
    }
    // For example, if search_tv is absent, id is still R.id.search_tv and its resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
