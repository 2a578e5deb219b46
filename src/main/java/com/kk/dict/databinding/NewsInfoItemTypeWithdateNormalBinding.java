/*
 * Typed holder for the news_info_item_type_withdate_normal layout: a RelativeLayout root with an
 * ImageView and three TextViews. It is the normal item binding plus a type_date TextView. bind
 * resolves the children in order and throws NullPointerException naming the first id it cannot
 * find. The inflate overloads inflate the layout and delegate to bind.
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

public final class NewsInfoItemTypeWithdateNormalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgVover;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView typeDate;

  @NonNull
  public final TextView typeName;

  private NewsInfoItemTypeWithdateNormalBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgVover, @NonNull TextView title, @NonNull TextView typeDate,
      @NonNull TextView typeName) {
    this.rootView = rootView;
    this.imgVover = imgVover;
    this.title = title;
    this.typeDate = typeDate;
    this.typeName = typeName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsInfoItemTypeWithdateNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsInfoItemTypeWithdateNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching; addView attaches it afterwards only on request.
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.news_info_item_type_withdate_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsInfoItemTypeWithdateNormalBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its id.
    int id;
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

      // type_date is the only id beyond those of the normal item. It is looked up between title
      // and type_name, so if it and type_name are both missing, the error names type_date.
      id = R.id.type_date;
      TextView typeDate = ViewBindings.findChildViewById(rootView, id);
      if (typeDate == null) {
        break missingId;
      }

      id = R.id.type_name;
      TextView typeName = ViewBindings.findChildViewById(rootView, id);
      if (typeName == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only once every child has been found. A wrong root type
      // throws ClassCastException.
      return new NewsInfoItemTypeWithdateNormalBinding((RelativeLayout) rootView, imgVover, title,
          typeDate, typeName);
    }
    // This point is reached only by a break, so id is always the failing child's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
