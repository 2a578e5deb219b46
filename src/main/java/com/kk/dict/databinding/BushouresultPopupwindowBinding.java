/*
 * Binds the bushouresult_popupwindow layout, whose root LinearLayout also serves as popupLayout,
 * so getRoot and popupLayout return the same object. bind casts the root, then looks up a close
 * TextView and a GridView by ID. The first one missing is reported by name in a
 * NullPointerException.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class BushouresultPopupwindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout popupLayout;

  @NonNull
  public final TextView closePopupTextView;

  @NonNull
  public final GridView gridView;

  private BushouresultPopupwindowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout popupLayout, @NonNull TextView closePopupTextView,
      @NonNull GridView gridView) {
    this.rootView = rootView;
    this.popupLayout = popupLayout;
    this.closePopupTextView = closePopupTextView;
    this.gridView = gridView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BushouresultPopupwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BushouresultPopupwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies layout params; the root is attached by addView below, which
    // needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.bushouresult_popupwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BushouresultPopupwindowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException even when both children exist. popupLayout needs no null check because
      // it is the root itself.
      LinearLayout popupLayout = (LinearLayout) rootView;

      // Checked first, so if both IDs are missing the message names
      // popupwindow_close_popup_textview_id.
      id = R.id.popupwindow_close_popup_textview_id;
      TextView closePopupTextView = ViewBindings.findChildViewById(rootView, id);
      if (closePopupTextView == null) {
        break missingId;
      }

      id = R.id.popupwindow_gridview_id;
      GridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      return new BushouresultPopupwindowBinding((LinearLayout) rootView, popupLayout,
          closePopupTextView, gridView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
