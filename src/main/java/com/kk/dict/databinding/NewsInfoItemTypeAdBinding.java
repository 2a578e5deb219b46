/*
 * Typed holder for the news_info_item_type_ad layout: a RelativeLayout root with an ImageView,
 * three TextViews and a RelativeLayout, each found by id. It shares the img_vover, title and
 * type_name ids with the normal and with-date item bindings, so code filling those three views can
 * treat all three layouts the same way. titleLayout and titleRight exist only in this binding.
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

public final class NewsInfoItemTypeAdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgVover;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView titleRight;

  @NonNull
  public final TextView typeName;

  private NewsInfoItemTypeAdBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgVover,
      @NonNull TextView title, @NonNull RelativeLayout titleLayout, @NonNull TextView titleRight,
      @NonNull TextView typeName) {
    this.rootView = rootView;
    this.imgVover = imgVover;
    this.title = title;
    this.titleLayout = titleLayout;
    this.titleRight = titleRight;
    this.typeName = typeName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsInfoItemTypeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsInfoItemTypeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and then added by hand only when attachToParent is true. In
    // that case parent must not be null.
    View root = inflater.inflate(R.layout.news_info_item_type_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsInfoItemTypeAdBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its id.
    int id;
    // The order of lookups decides which id the error reports. With both title and title_layout
    // absent, the message names title.
    missingId: {
      id = R.id.img_vover;
      ImageView imgVover = ViewBindings.findChildViewById(rootView, id);
      if (imgVover == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // title_layout is resolved as a separate child by id. It is neither the root nor the title
      // TextView.
      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_right;
      TextView titleRight = ViewBindings.findChildViewById(rootView, id);
      if (titleRight == null) {
        break missingId;
      }

      id = R.id.type_name;
      TextView typeName = ViewBindings.findChildViewById(rootView, id);
      if (typeName == null) {
        break missingId;
      }

      // The root cast runs last, so a wrong root type shows up only as ClassCastException after
      // every child has been found.
      return new NewsInfoItemTypeAdBinding((RelativeLayout) rootView, imgVover, title, titleLayout,
          titleRight, typeName);
    }
    // The message uses the resource name of the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
