/*
 * Holds typed references to the views of the fragment_learning_other layout so callers can reach
 * them without repeated lookups. A caller either inflates the layout through one of the inflate
 * overloads, which both end in bind, or passes an already inflated root to bind directly. bind
 * looks up every child by id in field order. It either builds an instance holding all of them or
 * throws on the first id it cannot find, so an instance never carries a null view. The fields are
 * final and set once in the private constructor, and nothing here changes them afterwards.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

/**
 * Implements ViewBinding, whose getRoot is the only interface method here. Every public field is
 * final and is filled only by the constructor, which only bind calls after each lookup has passed.
 */
public final class FragmentLearningOtherBinding implements ViewBinding {
  /**
   * The layout's top-level view is kept private and exposed through getRoot. Its static type is
   * LinearLayout, matching the cast applied in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * gameLine through gameLineLsw map to the ids prefixed game_line. gameLineLsw is a
   * HorizontalScrollView, so its content can be wider than the view itself and scroll sideways.
   */
  @NonNull
  public final LinearLayout gameLine;

  @NonNull
  public final ImageView gameLineBottomDivider;

  @NonNull
  public final ImageView gameLineDivider;

  @NonNull
  public final HorizontalScrollView gameLineLsw;

  /**
   * Each TextView field maps to the id whose snake_case form matches its name; for example,
   * homeFoundGameMagic18 is found under R.id.home_found_game_magic18.
   */
  @NonNull
  public final TextView homeFoundGameClearAway;

  @NonNull
  public final TextView homeFoundGameClearAwayDekaron;

  @NonNull
  public final TextView homeFoundGameFlappyWord;

  @NonNull
  public final TextView homeFoundGameHitmole;

  @NonNull
  public final TextView homeFoundGameMagic18;

  @NonNull
  public final TextView homeFoundHanziGame;

  @NonNull
  public final TextView homeFoundHanziGameSeemoreText;

  @NonNull
  public final LinearLayout homeFoundStudentWordContentLine;

  @NonNull
  public final LinearLayout homeFoundStudyContentLine;

  /**
   * The homeHound fields match the ids home_hound_student_word_data, home_hound_study_data and
   * their seemore_text variants letter for letter, so use that spelling when referring to them.
   */
  @NonNull
  public final TextView homeHoundStudentWordData;

  @NonNull
  public final TextView homeHoundStudentWordDataSeemoreText;

  @NonNull
  public final TextView homeHoundStudyData;

  @NonNull
  public final TextView homeHoundStudyDataSeemoreText;

  /**
   * The twelve ImageViews studentWordGrade11 through studentWordGrade62 map to ids
   * student_word_grade_1_1 through student_word_grade_6_2. The two digits in each field name are
   * the two numbers of its id, so studentWordGrade41 is student_word_grade_4_1.
   */
  @NonNull
  public final ImageView studentWordGrade11;

  @NonNull
  public final ImageView studentWordGrade12;

  @NonNull
  public final ImageView studentWordGrade21;

  @NonNull
  public final ImageView studentWordGrade22;

  @NonNull
  public final ImageView studentWordGrade31;

  @NonNull
  public final ImageView studentWordGrade32;

  @NonNull
  public final ImageView studentWordGrade41;

  @NonNull
  public final ImageView studentWordGrade42;

  @NonNull
  public final ImageView studentWordGrade51;

  @NonNull
  public final ImageView studentWordGrade52;

  @NonNull
  public final ImageView studentWordGrade61;

  @NonNull
  public final ImageView studentWordGrade62;

  /**
   * studentWordLine and studyLine are plain LinearLayout containers. They are looked up last in
   * bind, after every view with a more specific id.
   */
  @NonNull
  public final LinearLayout studentWordLine;

  @NonNull
  public final LinearLayout studyLine;

  /**
   * The constructor is private, so bind is the only way to build an instance, and every argument
   * has already passed its null check. Parameters follow the field order, and the call in bind
   * lists them in the same order. Adding a view therefore means editing the fields, this
   * signature, the assignments and that call together.
   */
  private FragmentLearningOtherBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout gameLine, @NonNull ImageView gameLineBottomDivider,
      @NonNull ImageView gameLineDivider, @NonNull HorizontalScrollView gameLineLsw,
      @NonNull TextView homeFoundGameClearAway, @NonNull TextView homeFoundGameClearAwayDekaron,
      @NonNull TextView homeFoundGameFlappyWord, @NonNull TextView homeFoundGameHitmole,
      @NonNull TextView homeFoundGameMagic18, @NonNull TextView homeFoundHanziGame,
      @NonNull TextView homeFoundHanziGameSeemoreText,
      @NonNull LinearLayout homeFoundStudentWordContentLine,
      @NonNull LinearLayout homeFoundStudyContentLine, @NonNull TextView homeHoundStudentWordData,
      @NonNull TextView homeHoundStudentWordDataSeemoreText, @NonNull TextView homeHoundStudyData,
      @NonNull TextView homeHoundStudyDataSeemoreText, @NonNull ImageView studentWordGrade11,
      @NonNull ImageView studentWordGrade12, @NonNull ImageView studentWordGrade21,
      @NonNull ImageView studentWordGrade22, @NonNull ImageView studentWordGrade31,
      @NonNull ImageView studentWordGrade32, @NonNull ImageView studentWordGrade41,
      @NonNull ImageView studentWordGrade42, @NonNull ImageView studentWordGrade51,
      @NonNull ImageView studentWordGrade52, @NonNull ImageView studentWordGrade61,
      @NonNull ImageView studentWordGrade62, @NonNull LinearLayout studentWordLine,
      @NonNull LinearLayout studyLine) {
    // These are plain assignments with no copying or checking. The non-null guarantee comes
    // entirely from the checks in bind.
    this.rootView = rootView;
    this.gameLine = gameLine;
    this.gameLineBottomDivider = gameLineBottomDivider;
    this.gameLineDivider = gameLineDivider;
    this.gameLineLsw = gameLineLsw;
    this.homeFoundGameClearAway = homeFoundGameClearAway;
    this.homeFoundGameClearAwayDekaron = homeFoundGameClearAwayDekaron;
    this.homeFoundGameFlappyWord = homeFoundGameFlappyWord;
    this.homeFoundGameHitmole = homeFoundGameHitmole;
    this.homeFoundGameMagic18 = homeFoundGameMagic18;
    this.homeFoundHanziGame = homeFoundHanziGame;
    this.homeFoundHanziGameSeemoreText = homeFoundHanziGameSeemoreText;
    this.homeFoundStudentWordContentLine = homeFoundStudentWordContentLine;
    this.homeFoundStudyContentLine = homeFoundStudyContentLine;
    this.homeHoundStudentWordData = homeHoundStudentWordData;
    this.homeHoundStudentWordDataSeemoreText = homeHoundStudentWordDataSeemoreText;
    this.homeHoundStudyData = homeHoundStudyData;
    this.homeHoundStudyDataSeemoreText = homeHoundStudyDataSeemoreText;
    this.studentWordGrade11 = studentWordGrade11;
    this.studentWordGrade12 = studentWordGrade12;
    this.studentWordGrade21 = studentWordGrade21;
    this.studentWordGrade22 = studentWordGrade22;
    this.studentWordGrade31 = studentWordGrade31;
    this.studentWordGrade32 = studentWordGrade32;
    this.studentWordGrade41 = studentWordGrade41;
    this.studentWordGrade42 = studentWordGrade42;
    this.studentWordGrade51 = studentWordGrade51;
    this.studentWordGrade52 = studentWordGrade52;
    this.studentWordGrade61 = studentWordGrade61;
    this.studentWordGrade62 = studentWordGrade62;
    this.studentWordLine = studentWordLine;
    this.studyLine = studyLine;
  }

  /**
   * Meets ViewBinding.getRoot with the narrower return type LinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. The root's layout attributes in XML are then not
   * turned into layout params until a later container supplies them.
   */
  @NonNull
  public static FragmentLearningOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attach branch calls
   * parent.addView directly.
   */
  @NonNull
  public static FragmentLearningOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from the parent's type without adding it. The returned view stays the layout root rather
    // than parent, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_learning_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing, the exception comes after the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds every required id, but rootView must itself be a
   * LinearLayout. Otherwise the cast at the end throws ClassCastException after all lookups have
   * passed.
   */
  @NonNull
  public static FragmentLearningOtherBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup sits inside this labelled block, and a failed check breaks out to the throw
    // below with id still holding the failing value. For example, if student_word_grade_3_1 is
    // absent, the checks for game_line through student_word_grade_2_2 have passed, id equals
    // R.id.student_word_grade_3_1, and the message names that id.
    missingId: {
      // id is assigned before each lookup, not after, so the throw after the block can report the
      // one that failed.
      id = R.id.game_line;
      // findChildViewById searches the views below rootView and returns null when none has the id.
      // Assigning the result to a typed local casts it, so a view of another class under this id
      // throws ClassCastException here instead of producing null.
      LinearLayout gameLine = ViewBindings.findChildViewById(rootView, id);
      if (gameLine == null) {
        break missingId;
      }

      id = R.id.game_line_bottom_divider;
      ImageView gameLineBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (gameLineBottomDivider == null) {
        break missingId;
      }

      id = R.id.game_line_divider;
      ImageView gameLineDivider = ViewBindings.findChildViewById(rootView, id);
      if (gameLineDivider == null) {
        break missingId;
      }

      id = R.id.game_line_lsw;
      // The view under game_line_lsw must be a HorizontalScrollView, or a subclass of it, for this
      // assignment to succeed.
      HorizontalScrollView gameLineLsw = ViewBindings.findChildViewById(rootView, id);
      if (gameLineLsw == null) {
        break missingId;
      }

      id = R.id.home_found_game_clear_away;
      TextView homeFoundGameClearAway = ViewBindings.findChildViewById(rootView, id);
      if (homeFoundGameClearAway == null) {
        break missingId;
      }

      id = R.id.home_found_game_clear_away_dekaron;
      TextView homeFoundGameClearAwayDekaron = ViewBindings.findChildViewById(rootView, id);
      if (homeFoundGameClearAwayDekaron == null) {
        break missingId;
      }

      id = R.id.home_found_game_flappy_word;
      TextView homeFoundGameFlappyWord = ViewBindings.findChildViewById(rootView, id);
      if (homeFoundGameFlappyWord == null) {
        break missingId;
      }

      id = R.id.home_found_game_hitmole;
      TextView homeFoundGameHitmole = ViewBindings.findChildViewById(rootView, id);
      if (homeFoundGameHitmole == null) {
        break missingId;
      }

      id = R.id.home_found_game_magic18;
      TextView homeFoundGameMagic18 = ViewBindings.findChildViewById(rootView, id);
      if (homeFoundGameMagic18 == null) {
        break missingId;
      }

      id = R.id.home_found_hanzi_game;
      TextView homeFoundHanziGame = ViewBindings.findChildViewById(rootView, id);
      if (homeFoundHanziGame == null) {
        break missingId;
      }

      id = R.id.home_found_hanzi_game_seemore_text;
      TextView homeFoundHanziGameSeemoreText = ViewBindings.findChildViewById(rootView, id);
      if (homeFoundHanziGameSeemoreText == null) {
        break missingId;
      }

      id = R.id.home_found_student_word_content_line;
      LinearLayout homeFoundStudentWordContentLine = ViewBindings.findChildViewById(rootView, id);
      if (homeFoundStudentWordContentLine == null) {
        break missingId;
      }

      id = R.id.home_found_study_content_line;
      LinearLayout homeFoundStudyContentLine = ViewBindings.findChildViewById(rootView, id);
      if (homeFoundStudyContentLine == null) {
        break missingId;
      }

      id = R.id.home_hound_student_word_data;
      TextView homeHoundStudentWordData = ViewBindings.findChildViewById(rootView, id);
      if (homeHoundStudentWordData == null) {
        break missingId;
      }

      id = R.id.home_hound_student_word_data_seemore_text;
      TextView homeHoundStudentWordDataSeemoreText = ViewBindings.findChildViewById(rootView, id);
      if (homeHoundStudentWordDataSeemoreText == null) {
        break missingId;
      }

      id = R.id.home_hound_study_data;
      TextView homeHoundStudyData = ViewBindings.findChildViewById(rootView, id);
      if (homeHoundStudyData == null) {
        break missingId;
      }

      id = R.id.home_hound_study_data_seemore_text;
      TextView homeHoundStudyDataSeemoreText = ViewBindings.findChildViewById(rootView, id);
      if (homeHoundStudyDataSeemoreText == null) {
        break missingId;
      }

      // The grade images are checked in order, 1_1, 1_2, 2_1 and so on, so the first absent one in
      // that order is the one reported even when several are missing.
      id = R.id.student_word_grade_1_1;
      ImageView studentWordGrade11 = ViewBindings.findChildViewById(rootView, id);
      if (studentWordGrade11 == null) {
        break missingId;
      }

      id = R.id.student_word_grade_1_2;
      ImageView studentWordGrade12 = ViewBindings.findChildViewById(rootView, id);
      if (studentWordGrade12 == null) {
        break missingId;
      }

      id = R.id.student_word_grade_2_1;
      ImageView studentWordGrade21 = ViewBindings.findChildViewById(rootView, id);
      if (studentWordGrade21 == null) {
        break missingId;
      }

      id = R.id.student_word_grade_2_2;
      ImageView studentWordGrade22 = ViewBindings.findChildViewById(rootView, id);
      if (studentWordGrade22 == null) {
        break missingId;
      }

      id = R.id.student_word_grade_3_1;
      ImageView studentWordGrade31 = ViewBindings.findChildViewById(rootView, id);
      if (studentWordGrade31 == null) {
        break missingId;
      }

      id = R.id.student_word_grade_3_2;
      ImageView studentWordGrade32 = ViewBindings.findChildViewById(rootView, id);
      if (studentWordGrade32 == null) {
        break missingId;
      }

      id = R.id.student_word_grade_4_1;
      ImageView studentWordGrade41 = ViewBindings.findChildViewById(rootView, id);
      if (studentWordGrade41 == null) {
        break missingId;
      }

      id = R.id.student_word_grade_4_2;
      ImageView studentWordGrade42 = ViewBindings.findChildViewById(rootView, id);
      if (studentWordGrade42 == null) {
        break missingId;
      }

      id = R.id.student_word_grade_5_1;
      ImageView studentWordGrade51 = ViewBindings.findChildViewById(rootView, id);
      if (studentWordGrade51 == null) {
        break missingId;
      }

      id = R.id.student_word_grade_5_2;
      ImageView studentWordGrade52 = ViewBindings.findChildViewById(rootView, id);
      if (studentWordGrade52 == null) {
        break missingId;
      }

      id = R.id.student_word_grade_6_1;
      ImageView studentWordGrade61 = ViewBindings.findChildViewById(rootView, id);
      if (studentWordGrade61 == null) {
        break missingId;
      }

      id = R.id.student_word_grade_6_2;
      ImageView studentWordGrade62 = ViewBindings.findChildViewById(rootView, id);
      if (studentWordGrade62 == null) {
        break missingId;
      }

      id = R.id.student_word_line;
      LinearLayout studentWordLine = ViewBindings.findChildViewById(rootView, id);
      if (studentWordLine == null) {
        break missingId;
      }

      // Being last, study_line is reported only when every earlier id was found. If a layout lacks
      // both a grade image and study_line, the grade image is named.
      id = R.id.study_line;
      LinearLayout studyLine = ViewBindings.findChildViewById(rootView, id);
      if (studyLine == null) {
        break missingId;
      }

      // Reached only when every lookup found its view. The cast of rootView to LinearLayout is the
      // one requirement the labelled block does not test.
      return new FragmentLearningOtherBinding((LinearLayout) rootView, gameLine,
          gameLineBottomDivider, gameLineDivider, gameLineLsw, homeFoundGameClearAway,
          homeFoundGameClearAwayDekaron, homeFoundGameFlappyWord, homeFoundGameHitmole,
          homeFoundGameMagic18, homeFoundHanziGame, homeFoundHanziGameSeemoreText,
          homeFoundStudentWordContentLine, homeFoundStudyContentLine, homeHoundStudentWordData,
          homeHoundStudentWordDataSeemoreText, homeHoundStudyData, homeHoundStudyDataSeemoreText,
          studentWordGrade11, studentWordGrade12, studentWordGrade21, studentWordGrade22,
          studentWordGrade31, studentWordGrade32, studentWordGrade41, studentWordGrade42,
          studentWordGrade51, studentWordGrade52, studentWordGrade61, studentWordGrade62,
          studentWordLine, studyLine);
    }
    // getResourceName returns the full name in package:type/entry form. It throws
    // Resources.NotFoundException if id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException carries the resource name, so the message shows which id the layout
    // lacks rather than a bare null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
