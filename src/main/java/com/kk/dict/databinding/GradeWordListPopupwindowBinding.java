/*
 * Wraps the grade word list popup layout in typed fields. inflate builds
 * R.layout.grade_word_list_popupwindow and hands the root to bind, which checks three child views
 * by id before creating the instance through the private constructor. The root is a LinearLayout
 * that also appears under a second field, so bind needs only three lookups. On success every
 * public field is non-null. A missing child raises NullPointerException that names the id.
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

public final class GradeWordListPopupwindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout popupwindowHeadTitle;

  @NonNull
  public final TextView popupwindowCloseTextview;

  @NonNull
  public final GridView popupwindowShowv;

  private GradeWordListPopupwindowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout popupwindowHeadTitle,
      @NonNull TextView popupwindowCloseTextview, @NonNull GridView popupwindowShowv) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.popupwindowHeadTitle = popupwindowHeadTitle;
    this.popupwindowCloseTextview = popupwindowCloseTextview;
    this.popupwindowShowv = popupwindowShowv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GradeWordListPopupwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GradeWordListPopupwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the call return the layout root rather than parent;
    // attachToParent then adds it by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.grade_word_list_popupwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GradeWordListPopupwindowBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // Not a lookup: the root itself is cast, so linearLayout and rootView are the same object
      // and this step can never break out, only throw ClassCastException for a non-LinearLayout
      // root.
      LinearLayout linearLayout = (LinearLayout) rootView;

      id = R.id.popup_header_line_id;
      LinearLayout popupwindowHeadTitle = ViewBindings.findChildViewById(rootView, id);
      if (popupwindowHeadTitle == null) {
        break missingId;
      }

      id = R.id.popupwindow_close_popup_textview_id;
      TextView popupwindowCloseTextview = ViewBindings.findChildViewById(rootView, id);
      if (popupwindowCloseTextview == null) {
        break missingId;
      }

      id = R.id.popupwindow_gridview_id;
      GridView popupwindowShowv = ViewBindings.findChildViewById(rootView, id);
      if (popupwindowShowv == null) {
        break missingId;
      }

      return new GradeWordListPopupwindowBinding((LinearLayout) rootView, linearLayout,
          popupwindowHeadTitle, popupwindowCloseTextview, popupwindowShowv);
    }
    // id holds the first view that was not found; e.g. if the grid view is absent, the header and
    // close text view were found and the message ends with popupwindow_gridview_id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
