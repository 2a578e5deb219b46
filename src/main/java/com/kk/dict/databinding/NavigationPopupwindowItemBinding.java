/*
 * Wraps the navigation_popupwindow_item layout, a LinearLayout root holding one required TextView
 * exposed as bushouresultPoppupwindowButton. Inflating goes through bind, which checks that single
 * id before the private constructor stores the view.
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

public final class NavigationPopupwindowItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bushouresultPoppupwindowButton;

  private NavigationPopupwindowItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bushouresultPoppupwindowButton) {
    this.rootView = rootView;
    this.bushouresultPoppupwindowButton = bushouresultPoppupwindowButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationPopupwindowItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationPopupwindowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; attachment happens below only if attachToParent
    // is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.navigation_popupwindow_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationPopupwindowItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bushouresult_poppupwindow_button_id;
      TextView bushouresultPoppupwindowButton = ViewBindings.findChildViewById(rootView, id);
      if (bushouresultPoppupwindowButton == null) {
        break missingId;
      }

      // The root is cast only after the child is found; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new NavigationPopupwindowItemBinding((LinearLayout) rootView,
          bushouresultPoppupwindowButton);
    }
    // Only reached when bushouresult_poppupwindow_button_id is absent, since it is the single
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
