/*
 * Binds the item_study_zici_detail_group layout, a LinearLayout root with one required text view,
 * text_group_time. Both inflate overloads inflate without attaching, attach only when asked, and
 * then delegate to bind, which finds the text view and wraps root and child together.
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

public final class ItemStudyZiciDetailGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textGroupTime;

  private ItemStudyZiciDetailGroupBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textGroupTime) {
    this.rootView = rootView;
    this.textGroupTime = textGroupTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudyZiciDetailGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudyZiciDetailGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_study_zici_detail_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudyZiciDetailGroupBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // With a single required view, reaching the break always means text_group_time is missing, so
    // the message below names it.
    missingId: {
      id = R.id.text_group_time;
      TextView textGroupTime = ViewBindings.findChildViewById(rootView, id);
      if (textGroupTime == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the given root is not a LinearLayout, before any
      // binding object is made.
      return new ItemStudyZiciDetailGroupBinding((LinearLayout) rootView, textGroupTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
