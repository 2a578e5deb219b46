/*
 * Binds the grade-selection child item, whose root FrameLayout is exposed twice: as the private
 * root and as the public container field, which are the same object. bind finds text_grade_child
 * and text_grade_child_tag under the root. It throws a NullPointerException naming the first of
 * them that is absent.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class ItemGradeSelectChildBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView textGradeChild;

  @NonNull
  public final ImageView textGradeChildTag;

  /**
   * Parameter order differs from field order: the second argument is the TextView and the third
   * the container. The bind call below passes the root as both the first and third arguments.
   */
  private ItemGradeSelectChildBinding(@NonNull FrameLayout rootView,
      @NonNull TextView textGradeChild, @NonNull FrameLayout container,
      @NonNull ImageView textGradeChildTag) {
    this.rootView = rootView;
    this.textGradeChild = textGradeChild;
    this.container = container;
    this.textGradeChildTag = textGradeChildTag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGradeSelectChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGradeSelectChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_grade_select_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGradeSelectChildBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text_grade_child;
      TextView textGradeChild = ViewBindings.findChildViewById(rootView, id);
      if (textGradeChild == null) {
        break missingId;
      }

      // The root itself serves as container, so no lookup is needed. This cast runs only after
      // text_grade_child is found, so a wrong root type is reported only when that view exists.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.text_grade_child_tag;
      ImageView textGradeChildTag = ViewBindings.findChildViewById(rootView, id);
      if (textGradeChildTag == null) {
        break missingId;
      }

      // container is passed twice, once as the root and once for the container field, so getRoot()
      // and container return the same FrameLayout.
      return new ItemGradeSelectChildBinding(container, textGradeChild, container,
          textGradeChildTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
