/*
 * Wraps the material_range_pop layout, a LinearLayout root holding four TextViews bound to
 * btn_all_school, btn_high_school, btn_middle_school and btn_small_school. Both inflate overloads
 * end in bind, which looks up those four ids in that order and builds a holder whose fields never
 * change. The caller gets the views, and any listeners must be set on them. A missing id aborts
 * with a NullPointerException naming the resource.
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

public final class MaterialRangePopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView allSchoolText;

  @NonNull
  public final TextView highSchoolText;

  @NonNull
  public final TextView middleSchoolText;

  @NonNull
  public final TextView smallSchoolText;

  /**
   * Stores references only and does no lookup. The static bind is the only path that builds an
   * instance, and it guarantees that every argument is non-null.
   */
  private MaterialRangePopBinding(@NonNull LinearLayout rootView, @NonNull TextView allSchoolText,
      @NonNull TextView highSchoolText, @NonNull TextView middleSchoolText,
      @NonNull TextView smallSchoolText) {
    this.rootView = rootView;
    this.allSchoolText = allSchoolText;
    this.highSchoolText = highSchoolText;
    this.middleSchoolText = middleSchoolText;
    this.smallSchoolText = smallSchoolText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialRangePopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialRangePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, because attachToRoot is false. Attaching goes
    // through addView, so a null parent combined with attachToParent true throws.
    View root = inflater.inflate(R.layout.material_range_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialRangePopBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block. Because id is reassigned just before each lookup,
    // it always names the view that failed.
    missingId: {
      id = R.id.btn_all_school;
      TextView allSchoolText = ViewBindings.findChildViewById(rootView, id);
      if (allSchoolText == null) {
        break missingId;
      }

      id = R.id.btn_high_school;
      TextView highSchoolText = ViewBindings.findChildViewById(rootView, id);
      if (highSchoolText == null) {
        break missingId;
      }

      id = R.id.btn_middle_school;
      TextView middleSchoolText = ViewBindings.findChildViewById(rootView, id);
      if (middleSchoolText == null) {
        break missingId;
      }

      id = R.id.btn_small_school;
      TextView smallSchoolText = ViewBindings.findChildViewById(rootView, id);
      if (smallSchoolText == null) {
        break missingId;
      }

      // The cast happens only after all four lookups pass. A root that is not a LinearLayout
      // throws ClassCastException here.
      return new MaterialRangePopBinding((LinearLayout) rootView, allSchoolText, highSchoolText,
          middleSchoolText, smallSchoolText);
    }
    // Builds the message from the failing id's resource name. For example, a layout lacking
    // btn_middle_school reports that id even if btn_small_school is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
