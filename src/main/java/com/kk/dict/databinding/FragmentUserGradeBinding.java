/*
 * Gives typed access to the views of the fragment_user_grade layout. Both inflate overloads build
 * the tree with a LayoutInflater and pass its root to bind. bind looks up sixteen required child
 * views by id and stores them, with the root, in a holder whose fields never change. Code that has
 * already inflated this layout can call bind directly. The root must be a RelativeLayout and every
 * id must exist below it, or bind throws before any holder is built.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;
import com.kk.dict.view.WheelView;

/**
 * The private constructor means instances come only from bind. Each field holds a reference to a
 * live view, not a copy, so changes made through a field show on screen.
 */
public final class FragmentUserGradeBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, the single root accessor of the ViewBinding
   * contract.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field is final and set once, so it keeps pointing at the view bind found; after
   * the layout is inflated again, a new bind call is needed to reach the new views.
   */
  @NonNull
  public final TextView btnFinishSchoolType;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final RelativeLayout loginGradeListLine;

  @NonNull
  public final LinearLayout loginSchoolType;

  @NonNull
  public final TextView loginSeleteGradeCantelButton;

  @NonNull
  public final TextView loginSeleteGradeOkButton;

  @NonNull
  public final TextView loginSkip;

  @NonNull
  public final TextView perfectInfoPrompt;

  @NonNull
  public final TextView perfectInfoPrompt1;

  @NonNull
  public final TextView schoolBigButton;

  @NonNull
  public final TextView schoolHighButton;

  @NonNull
  public final TextView schoolMeddleButton;

  @NonNull
  public final TextView schoolOtherButton;

  @NonNull
  public final TextView schoolSmallButton;

  @NonNull
  public final LinearLayout wheelViewLine;

  /**
   * Typed as WheelView, so bind throws ClassCastException rather than returning a holder if the
   * view under this id has another class.
   */
  @NonNull
  public final WheelView whellView;

  /**
   * Receives views that bind has already checked for null; no lookup or check happens here.
   */
  private FragmentUserGradeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnFinishSchoolType, @NonNull LinearLayout header,
      @NonNull RelativeLayout loginGradeListLine, @NonNull LinearLayout loginSchoolType,
      @NonNull TextView loginSeleteGradeCantelButton, @NonNull TextView loginSeleteGradeOkButton,
      @NonNull TextView loginSkip, @NonNull TextView perfectInfoPrompt,
      @NonNull TextView perfectInfoPrompt1, @NonNull TextView schoolBigButton,
      @NonNull TextView schoolHighButton, @NonNull TextView schoolMeddleButton,
      @NonNull TextView schoolOtherButton, @NonNull TextView schoolSmallButton,
      @NonNull LinearLayout wheelViewLine, @NonNull WheelView whellView) {
    this.rootView = rootView;
    this.btnFinishSchoolType = btnFinishSchoolType;
    this.header = header;
    this.loginGradeListLine = loginGradeListLine;
    this.loginSchoolType = loginSchoolType;
    this.loginSeleteGradeCantelButton = loginSeleteGradeCantelButton;
    this.loginSeleteGradeOkButton = loginSeleteGradeOkButton;
    this.loginSkip = loginSkip;
    this.perfectInfoPrompt = perfectInfoPrompt;
    this.perfectInfoPrompt1 = perfectInfoPrompt1;
    this.schoolBigButton = schoolBigButton;
    this.schoolHighButton = schoolHighButton;
    this.schoolMeddleButton = schoolMeddleButton;
    this.schoolOtherButton = schoolOtherButton;
    this.schoolSmallButton = schoolSmallButton;
    this.wheelViewLine = wheelViewLine;
    this.whellView = whellView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserGradeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater drops the root's XML layout_* attributes, so whoever adds
    // the root to a container must supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserGradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false so the returned View is the layout root itself; a
    // non-null parent still supplies LayoutParams from the XML.
    View root = inflater.inflate(R.layout.fragment_user_grade, parent, false);
    if (attachToParent) {
      // Passing attachToParent as true with a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserGradeBinding bind(@NonNull View rootView) {
    // Breaks out to the exception below on the first missing view.
    int id;
    missingId: {
      id = R.id.btn_finish_school_type;
      // findChildViewById searches only below rootView's children, never rootView itself, and
      // returns null when rootView is not a ViewGroup.
      TextView btnFinishSchoolType = ViewBindings.findChildViewById(rootView, id);
      if (btnFinishSchoolType == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.login_grade_list_line;
      RelativeLayout loginGradeListLine = ViewBindings.findChildViewById(rootView, id);
      if (loginGradeListLine == null) {
        break missingId;
      }

      id = R.id.login_school_type;
      LinearLayout loginSchoolType = ViewBindings.findChildViewById(rootView, id);
      if (loginSchoolType == null) {
        break missingId;
      }

      id = R.id.login_selete_grade_cantel_button;
      TextView loginSeleteGradeCantelButton = ViewBindings.findChildViewById(rootView, id);
      if (loginSeleteGradeCantelButton == null) {
        break missingId;
      }

      id = R.id.login_selete_grade_ok_button;
      TextView loginSeleteGradeOkButton = ViewBindings.findChildViewById(rootView, id);
      if (loginSeleteGradeOkButton == null) {
        break missingId;
      }

      id = R.id.login_skip;
      TextView loginSkip = ViewBindings.findChildViewById(rootView, id);
      if (loginSkip == null) {
        break missingId;
      }

      id = R.id.perfect_info_prompt;
      TextView perfectInfoPrompt = ViewBindings.findChildViewById(rootView, id);
      if (perfectInfoPrompt == null) {
        break missingId;
      }

      id = R.id.perfect_info_prompt1;
      TextView perfectInfoPrompt1 = ViewBindings.findChildViewById(rootView, id);
      if (perfectInfoPrompt1 == null) {
        break missingId;
      }

      id = R.id.school_big_button;
      TextView schoolBigButton = ViewBindings.findChildViewById(rootView, id);
      if (schoolBigButton == null) {
        break missingId;
      }

      id = R.id.school_high_button;
      TextView schoolHighButton = ViewBindings.findChildViewById(rootView, id);
      if (schoolHighButton == null) {
        break missingId;
      }

      id = R.id.school_meddle_button;
      TextView schoolMeddleButton = ViewBindings.findChildViewById(rootView, id);
      if (schoolMeddleButton == null) {
        break missingId;
      }

      id = R.id.school_other_button;
      TextView schoolOtherButton = ViewBindings.findChildViewById(rootView, id);
      if (schoolOtherButton == null) {
        break missingId;
      }

      id = R.id.school_small_button;
      TextView schoolSmallButton = ViewBindings.findChildViewById(rootView, id);
      if (schoolSmallButton == null) {
        break missingId;
      }

      id = R.id.wheel_view_line;
      LinearLayout wheelViewLine = ViewBindings.findChildViewById(rootView, id);
      if (wheelViewLine == null) {
        break missingId;
      }

      id = R.id.whell_view;
      WheelView whellView = ViewBindings.findChildViewById(rootView, id);
      if (whellView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new FragmentUserGradeBinding((RelativeLayout) rootView, btnFinishSchoolType, header,
          loginGradeListLine, loginSchoolType, loginSeleteGradeCantelButton,
          loginSeleteGradeOkButton, loginSkip, perfectInfoPrompt, perfectInfoPrompt1,
          schoolBigButton, schoolHighButton, schoolMeddleButton, schoolOtherButton,
          schoolSmallButton, wheelViewLine, whellView);
    }
    // getResourceName gives the full package:type/entry name, so a missing header view yields a
    // message ending in id/header.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here surfaces a layout mismatch at bind time instead of at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
