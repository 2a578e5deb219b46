/*
 * Typed holder for the news_info_item_type_normal layout: a RelativeLayout root, one ImageView and
 * two TextViews found by id. Its three ids are the first, second and last lookups of the with-date
 * binding, which adds only type_date. The inflate overloads build the tree and pass it to bind,
 * which throws on the first child it cannot find.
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

public final class NewsInfoItemTypeNormalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgVover;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView typeName;

  private NewsInfoItemTypeNormalBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgVover, @NonNull TextView title, @NonNull TextView typeName) {
    this.rootView = rootView;
    this.imgVover = imgVover;
    this.title = title;
    this.typeName = typeName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsInfoItemTypeNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsInfoItemTypeNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView, not by the inflater. A true flag needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.news_info_item_type_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsInfoItemTypeNormalBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its id.
    int id;
    // Three lookups in a fixed order. If img_vover and type_name are both missing, only img_vover
    // is reported.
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

      id = R.id.type_name;
      TextView typeName = ViewBindings.findChildViewById(rootView, id);
      if (typeName == null) {
        break missingId;
      }

      // The root is cast only after all three children exist. A non-RelativeLayout root then
      // throws ClassCastException.
      return new NewsInfoItemTypeNormalBinding((RelativeLayout) rootView, imgVover, title,
          typeName);
    }
    // The missing-id message is built from the resource name of the id that broke out of the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
