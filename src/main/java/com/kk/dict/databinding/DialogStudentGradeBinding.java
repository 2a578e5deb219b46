/*
 * Holds the twelve grade text views of the dialog_student_grade layout under one LinearLayout
 * root. bind finds all twelve below the root and fails on the first one missing; the inflate
 * overloads only create the tree and delegate to bind. Fields, constructor parameters and lookups
 * all follow the names' string order rather than numeric order, so grades 10, 11 and 12 sit
 * between grades 1 and 2.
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

/**
 * No array or list of the buttons exists, so a caller wanting to loop over grades must gather the
 * twelve fields itself.
 */
public final class DialogStudentGradeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnGrade1;

  @NonNull
  public final TextView btnGrade10;

  @NonNull
  public final TextView btnGrade11;

  @NonNull
  public final TextView btnGrade12;

  @NonNull
  public final TextView btnGrade2;

  @NonNull
  public final TextView btnGrade3;

  @NonNull
  public final TextView btnGrade4;

  @NonNull
  public final TextView btnGrade5;

  @NonNull
  public final TextView btnGrade6;

  @NonNull
  public final TextView btnGrade7;

  @NonNull
  public final TextView btnGrade8;

  @NonNull
  public final TextView btnGrade9;

  /**
   * Parameters are positional and all share the type TextView, so swapping two of them in a call
   * would compile and silently attach the wrong views. bind's call matches this order exactly.
   */
  private DialogStudentGradeBinding(@NonNull LinearLayout rootView, @NonNull TextView btnGrade1,
      @NonNull TextView btnGrade10, @NonNull TextView btnGrade11, @NonNull TextView btnGrade12,
      @NonNull TextView btnGrade2, @NonNull TextView btnGrade3, @NonNull TextView btnGrade4,
      @NonNull TextView btnGrade5, @NonNull TextView btnGrade6, @NonNull TextView btnGrade7,
      @NonNull TextView btnGrade8, @NonNull TextView btnGrade9) {
    this.rootView = rootView;
    this.btnGrade1 = btnGrade1;
    this.btnGrade10 = btnGrade10;
    this.btnGrade11 = btnGrade11;
    this.btnGrade12 = btnGrade12;
    this.btnGrade2 = btnGrade2;
    this.btnGrade3 = btnGrade3;
    this.btnGrade4 = btnGrade4;
    this.btnGrade5 = btnGrade5;
    this.btnGrade6 = btnGrade6;
    this.btnGrade7 = btnGrade7;
    this.btnGrade8 = btnGrade8;
    this.btnGrade9 = btnGrade9;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStudentGradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStudentGradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Any parent only shapes the root's layout parameters here. Attaching happens separately so
    // that bind always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_student_grade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStudentGradeBinding bind(@NonNull View rootView) {
    int id;
    // Twelve lookups run in the order btn_grade1, btn_grade10, btn_grade11, btn_grade12, then
    // btn_grade2 to btn_grade9. If both btn_grade10 and btn_grade3 were missing, the error would
    // name btn_grade10, because it is checked first.
    missingId: {
      id = R.id.btn_grade1;
      TextView btnGrade1 = ViewBindings.findChildViewById(rootView, id);
      if (btnGrade1 == null) {
        break missingId;
      }

      id = R.id.btn_grade10;
      TextView btnGrade10 = ViewBindings.findChildViewById(rootView, id);
      if (btnGrade10 == null) {
        break missingId;
      }

      id = R.id.btn_grade11;
      TextView btnGrade11 = ViewBindings.findChildViewById(rootView, id);
      if (btnGrade11 == null) {
        break missingId;
      }

      id = R.id.btn_grade12;
      TextView btnGrade12 = ViewBindings.findChildViewById(rootView, id);
      if (btnGrade12 == null) {
        break missingId;
      }

      id = R.id.btn_grade2;
      TextView btnGrade2 = ViewBindings.findChildViewById(rootView, id);
      if (btnGrade2 == null) {
        break missingId;
      }

      id = R.id.btn_grade3;
      TextView btnGrade3 = ViewBindings.findChildViewById(rootView, id);
      if (btnGrade3 == null) {
        break missingId;
      }

      id = R.id.btn_grade4;
      TextView btnGrade4 = ViewBindings.findChildViewById(rootView, id);
      if (btnGrade4 == null) {
        break missingId;
      }

      id = R.id.btn_grade5;
      TextView btnGrade5 = ViewBindings.findChildViewById(rootView, id);
      if (btnGrade5 == null) {
        break missingId;
      }

      id = R.id.btn_grade6;
      TextView btnGrade6 = ViewBindings.findChildViewById(rootView, id);
      if (btnGrade6 == null) {
        break missingId;
      }

      id = R.id.btn_grade7;
      TextView btnGrade7 = ViewBindings.findChildViewById(rootView, id);
      if (btnGrade7 == null) {
        break missingId;
      }

      id = R.id.btn_grade8;
      TextView btnGrade8 = ViewBindings.findChildViewById(rootView, id);
      if (btnGrade8 == null) {
        break missingId;
      }

      id = R.id.btn_grade9;
      TextView btnGrade9 = ViewBindings.findChildViewById(rootView, id);
      if (btnGrade9 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is anything other than a
      // LinearLayout, even when all twelve children were found.
      return new DialogStudentGradeBinding((LinearLayout) rootView, btnGrade1, btnGrade10,
          btnGrade11, btnGrade12, btnGrade2, btnGrade3, btnGrade4, btnGrade5, btnGrade6, btnGrade7,
          btnGrade8, btnGrade9);
    }
    // This is reached only by a break, and id then holds the last id tried, which is the missing
    // one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
