/*
 * Binds the grade-selection group header, which has a single child, text_grade_group, under a
 * FrameLayout root. With only one view to find, bind checks it directly instead of tracking the
 * last tried ID. If that view is absent, it throws a NullPointerException naming the ID.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class ItemGradeSelectGroupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView textGradeGroup;

  private ItemGradeSelectGroupBinding(@NonNull FrameLayout rootView,
      @NonNull TextView textGradeGroup) {
    this.rootView = rootView;
    this.textGradeGroup = textGradeGroup;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGradeSelectGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGradeSelectGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets one path serve both attach modes. addView runs only on
    // request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_grade_select_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGradeSelectGroupBinding bind(@NonNull View rootView) {
    TextView textGradeGroup = ViewBindings.findChildViewById(rootView, R.id.text_grade_group);
    if (textGradeGroup == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.text_grade_group);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast runs only after the child is found, so a root that is not a FrameLayout fails
    // here with a ClassCastException.
    return new ItemGradeSelectGroupBinding((FrameLayout) rootView, textGradeGroup);
  }
}
