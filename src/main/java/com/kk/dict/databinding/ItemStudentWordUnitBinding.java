/*
 * Binds the item_student_word_unit layout, a LinearLayout root with a TextView textUnit and a
 * RecyclerView unitRecyclerview. inflate builds and optionally attaches the tree, then hands it to
 * bind. bind resolves textUnit before unitRecyclerview and builds the holder only when both exist;
 * the first missing one is named in a NullPointerException. The holder only stores the
 * RecyclerView, so setting its adapter and layout manager is left to the caller.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class ItemStudentWordUnitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textUnit;

  @NonNull
  public final RecyclerView unitRecyclerview;

  private ItemStudentWordUnitBinding(@NonNull LinearLayout rootView, @NonNull TextView textUnit,
      @NonNull RecyclerView unitRecyclerview) {
    this.rootView = rootView;
    this.textUnit = textUnit;
    this.unitRecyclerview = unitRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudentWordUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudentWordUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_student_word_unit, parent, false);
    // Adding the root by hand after a detached inflate keeps the parent's layout params on it; the
    // parent must be non-null here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudentWordUnitBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.text_unit;
      TextView textUnit = ViewBindings.findChildViewById(rootView, id);
      if (textUnit == null) {
        break missingId;
      }

      id = R.id.unit_recyclerview;
      // The RecyclerView type comes from the assignment, so a view with this id of another class
      // throws ClassCastException rather than the missing-view error.
      RecyclerView unitRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (unitRecyclerview == null) {
        break missingId;
      }

      return new ItemStudentWordUnitBinding((LinearLayout) rootView, textUnit, unitRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
