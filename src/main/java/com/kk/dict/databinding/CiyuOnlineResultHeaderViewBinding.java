/*
 * Binds the ciyu_online_result_header_view layout, whose LinearLayout root holds one required
 * TextView. inflate forwards the root to bind, which finds the count text by ID or throws a
 * NullPointerException naming that ID.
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

public final class CiyuOnlineResultHeaderViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countText;

  @NonNull
  public final LinearLayout headerLayout;

  /**
   * rootView and headerLayout receive the same object from bind, so either can be used for the
   * root.
   */
  private CiyuOnlineResultHeaderViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView countText, @NonNull LinearLayout headerLayout) {
    this.rootView = rootView;
    this.countText = countText;
    this.headerLayout = headerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CiyuOnlineResultHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CiyuOnlineResultHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root that bind expects;
    // attaching, when asked, is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.ciyu_online_result_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CiyuOnlineResultHeaderViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ciyu_online_result_count_text_id;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // The header layout is the root itself, so it needs no lookup and cannot trigger the
      // missing-view exception.
      LinearLayout headerLayout = (LinearLayout) rootView;

      return new CiyuOnlineResultHeaderViewBinding((LinearLayout) rootView, countText,
          headerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
