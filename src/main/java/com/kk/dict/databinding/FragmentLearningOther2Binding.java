/*
 * Collects the thirty-three required views of the fragment_learning_other2 layout, plus its
 * LinearLayout root, into one object whose public final fields callers use directly. The views
 * come from inflate, which builds the tree from the layout and passes its root to bind, or from
 * bind called on a tree built elsewhere. bind looks up each id in a fixed sequence. It either
 * builds the binding from all of them or throws a NullPointerException naming the first id it
 * could not find. No field is reassigned, so a binding keeps pointing at the views of the tree it
 * was built from.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class FragmentLearningOther2Binding implements ViewBinding {
  /**
   * Root of the bound tree, typed LinearLayout because bind casts it to that class. It is private
   * and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public field here, this is set once in the constructor from a lookup that bind has
   * already null-checked. Callers can use it without a null test.
   */
  @NonNull
  public final LinearLayout gameLine;

  @NonNull
  public final ImageView gameLineBottomDivider;

  @NonNull
  public final ImageView gameLineDivider;

  /**
   * Because this field is a HorizontalScrollView, bind requires the view under game_line_lsw to be
   * that class or a subclass.
   */
  @NonNull
  public final HorizontalScrollView gameLineLsw;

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

  /**
   * Each field is typed per id as FrameLayout, LinearLayout or TextView, and bind casts to exactly
   * that type for each one.
   */
  @NonNull
  public final FrameLayout homeFoundLearningMaterialCommon;

  @NonNull
  public final LinearLayout homeFoundLearningMaterialContentLine;

  @NonNull
  public final TextView homeFoundLearningMaterialData;

  @NonNull
  public final FrameLayout homeFoundLearningMaterialMiddle;

  @NonNull
  public final TextView homeFoundLearningMaterialSeemoreText;

  @NonNull
  public final FrameLayout homeFoundLearningMaterialSmall;

  @NonNull
  public final LinearLayout homeFoundLearningMaterialTopicContentLine;

  @NonNull
  public final TextView homeFoundLearningMaterialTopicData;

  /**
   * Four fields follow, a LinearLayout and then three TextViews. bind looks them up in the same
   * order.
   */
  @NonNull
  public final LinearLayout homeFoundStudentWordContentLine;

  @NonNull
  public final TextView homeFoundStudentWordCountTestText;

  @NonNull
  public final TextView homeFoundStudentWordData;

  @NonNull
  public final TextView homeFoundStudentWordDataSeemoreText;

  @NonNull
  public final LinearLayout homeFoundStudyContentLine;

  @NonNull
  public final TextView homeFoundStudyData;

  @NonNull
  public final TextView homeFoundStudyDataSeemoreText;

  @NonNull
  public final FrameLayout homeFoundStudyZiciCommon;

  @NonNull
  public final FrameLayout homeFoundStudyZiciMiddle;

  @NonNull
  public final FrameLayout homeFoundStudyZiciSmall;

  /**
   * The last four fields are LinearLayouts. bind checks them at the end of its sequence.
   */
  @NonNull
  public final LinearLayout learningMaterialLine;

  @NonNull
  public final LinearLayout learningMaterialTopicLine;

  @NonNull
  public final LinearLayout studentWordLine;

  @NonNull
  public final LinearLayout studyLine;

  /**
   * The constructor is private, so bind is the only way to get an instance. Its thirty-four
   * parameters arrive root first and then in field declaration order, and they are stored without
   * checks.
   */
  private FragmentLearningOther2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout gameLine, @NonNull ImageView gameLineBottomDivider,
      @NonNull ImageView gameLineDivider, @NonNull HorizontalScrollView gameLineLsw,
      @NonNull TextView homeFoundGameClearAway,
      @NonNull TextView homeFoundGameClearAwayDekaron,
      @NonNull TextView homeFoundGameFlappyWord, @NonNull TextView homeFoundGameHitmole,
      @NonNull TextView homeFoundGameMagic18, @NonNull TextView homeFoundHanziGame,
      @NonNull TextView homeFoundHanziGameSeemoreText,
      @NonNull FrameLayout homeFoundLearningMaterialCommon,
      @NonNull LinearLayout homeFoundLearningMaterialContentLine,
      @NonNull TextView homeFoundLearningMaterialData,
      @NonNull FrameLayout homeFoundLearningMaterialMiddle,
      @NonNull TextView homeFoundLearningMaterialSeemoreText,
      @NonNull FrameLayout homeFoundLearningMaterialSmall,
      @NonNull LinearLayout homeFoundLearningMaterialTopicContentLine,
      @NonNull TextView homeFoundLearningMaterialTopicData,
      @NonNull LinearLayout homeFoundStudentWordContentLine,
      @NonNull TextView homeFoundStudentWordCountTestText,
      @NonNull TextView homeFoundStudentWordData,
      @NonNull TextView homeFoundStudentWordDataSeemoreText,
      @NonNull LinearLayout homeFoundStudyContentLine, @NonNull TextView homeFoundStudyData,
      @NonNull TextView homeFoundStudyDataSeemoreText,
      @NonNull FrameLayout homeFoundStudyZiciCommon,
      @NonNull FrameLayout homeFoundStudyZiciMiddle, @NonNull FrameLayout homeFoundStudyZiciSmall,
      @NonNull LinearLayout learningMaterialLine,
      @NonNull LinearLayout learningMaterialTopicLine, @NonNull LinearLayout studentWordLine,
      @NonNull LinearLayout studyLine) {
    // These lines only assign. No view is checked or changed here, because bind has already
    // validated each one.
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
    this.homeFoundLearningMaterialCommon = homeFoundLearningMaterialCommon;
    this.homeFoundLearningMaterialContentLine = homeFoundLearningMaterialContentLine;
    this.homeFoundLearningMaterialData = homeFoundLearningMaterialData;
    this.homeFoundLearningMaterialMiddle = homeFoundLearningMaterialMiddle;
    this.homeFoundLearningMaterialSeemoreText = homeFoundLearningMaterialSeemoreText;
    this.homeFoundLearningMaterialSmall = homeFoundLearningMaterialSmall;
    this.homeFoundLearningMaterialTopicContentLine = homeFoundLearningMaterialTopicContentLine;
    this.homeFoundLearningMaterialTopicData = homeFoundLearningMaterialTopicData;
    this.homeFoundStudentWordContentLine = homeFoundStudentWordContentLine;
    this.homeFoundStudentWordCountTestText = homeFoundStudentWordCountTestText;
    this.homeFoundStudentWordData = homeFoundStudentWordData;
    this.homeFoundStudentWordDataSeemoreText = homeFoundStudentWordDataSeemoreText;
    this.homeFoundStudyContentLine = homeFoundStudyContentLine;
    this.homeFoundStudyData = homeFoundStudyData;
    this.homeFoundStudyDataSeemoreText = homeFoundStudyDataSeemoreText;
    this.homeFoundStudyZiciCommon = homeFoundStudyZiciCommon;
    this.homeFoundStudyZiciMiddle = homeFoundStudyZiciMiddle;
    this.homeFoundStudyZiciSmall = homeFoundStudyZiciSmall;
    this.learningMaterialLine = learningMaterialLine;
    this.learningMaterialTopicLine = learningMaterialTopicLine;
    this.studentWordLine = studentWordLine;
    this.studyLine = studyLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLearningOther2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and the caller
    // must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLearningOther2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the layout's own root rather than the parent, so
    // bind always receives that root. The parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_learning_other2, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true. With a null parent this
      // call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLearningOther2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // The labeled block gives one exit for all thirty-three checks. Each null result breaks out
    // with id still set, and the only normal end of the block is the return of the finished
    // binding.
    missingId: {
      id = R.id.game_line;
      // findChildViewById searches the views below rootView. The cast throws ClassCastException if
      // the match is not a LinearLayout.
      LinearLayout gameLine = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (gameLine == null) {
        break missingId;
      }

      id = R.id.game_line_bottom_divider;
      // This is an ImageView cast, so a view declared in the layout as a subclass of ImageView
      // also passes.
      ImageView gameLineBottomDivider = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (gameLineBottomDivider == null) {
        break missingId;
      }

      id = R.id.game_line_divider;
      ImageView gameLineDivider = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (gameLineDivider == null) {
        break missingId;
      }

      id = R.id.game_line_lsw;
      // This lookup runs before the game text views. If game_line_lsw and
      // home_found_game_clear_away are both absent, the error names game_line_lsw.
      HorizontalScrollView gameLineLsw = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (gameLineLsw == null) {
        break missingId;
      }

      id = R.id.home_found_game_clear_away;
      // The five game TextViews are found one after another. Each cast accepts a TextView or any
      // subclass of it, such as a Button.
      TextView homeFoundGameClearAway = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (homeFoundGameClearAway == null) {
        break missingId;
      }

      id = R.id.home_found_game_clear_away_dekaron;
      TextView homeFoundGameClearAwayDekaron = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (homeFoundGameClearAwayDekaron == null) {
        break missingId;
      }

      id = R.id.home_found_game_flappy_word;
      TextView homeFoundGameFlappyWord = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (homeFoundGameFlappyWord == null) {
        break missingId;
      }

      id = R.id.home_found_game_hitmole;
      TextView homeFoundGameHitmole = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (homeFoundGameHitmole == null) {
        break missingId;
      }

      // Lookups after the first failure never run. With home_found_game_magic18 missing, the
      // twenty-four ids after it in the sequence are not searched.
      id = R.id.home_found_game_magic18;
      TextView homeFoundGameMagic18 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (homeFoundGameMagic18 == null) {
        break missingId;
      }

      id = R.id.home_found_hanzi_game;
      TextView homeFoundHanziGame = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (homeFoundHanziGame == null) {
        break missingId;
      }

      id = R.id.home_found_hanzi_game_seemore_text;
      TextView homeFoundHanziGameSeemoreText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (homeFoundHanziGameSeemoreText == null) {
        break missingId;
      }

      // This is a FrameLayout cast. If the layout declares this id on another view class, the
      // failure is a ClassCastException, not the NullPointerException built below.
      id = R.id.home_found_learning_material_common;
      FrameLayout homeFoundLearningMaterialCommon = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (homeFoundLearningMaterialCommon == null) {
        break missingId;
      }

      id = R.id.home_found_learning_material_content_line;
      // Rows typed LinearLayout are cast to that class. If the layout changes one of them to a
      // different container, this line throws ClassCastException.
      LinearLayout homeFoundLearningMaterialContentLine = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (homeFoundLearningMaterialContentLine == null) {
        break missingId;
      }

      id = R.id.home_found_learning_material_data;
      TextView homeFoundLearningMaterialData = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (homeFoundLearningMaterialData == null) {
        break missingId;
      }

      id = R.id.home_found_learning_material_middle;
      FrameLayout homeFoundLearningMaterialMiddle = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (homeFoundLearningMaterialMiddle == null) {
        break missingId;
      }

      id = R.id.home_found_learning_material_seemore_text;
      TextView homeFoundLearningMaterialSeemoreText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (homeFoundLearningMaterialSeemoreText == null) {
        break missingId;
      }

      id = R.id.home_found_learning_material_small;
      FrameLayout homeFoundLearningMaterialSmall = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (homeFoundLearningMaterialSmall == null) {
        break missingId;
      }

      id = R.id.home_found_learning_material_topic_content_line;
      LinearLayout homeFoundLearningMaterialTopicContentLine = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (homeFoundLearningMaterialTopicContentLine == null) {
        break missingId;
      }

      id = R.id.home_found_learning_material_topic_data;
      TextView homeFoundLearningMaterialTopicData = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (homeFoundLearningMaterialTopicData == null) {
        break missingId;
      }

      id = R.id.home_found_student_word_content_line;
      LinearLayout homeFoundStudentWordContentLine = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (homeFoundStudentWordContentLine == null) {
        break missingId;
      }

      // As with every lookup, a match anywhere below the root counts. If an id appears twice in
      // the tree, the result is whichever view the search reaches first.
      id = R.id.home_found_student_word_count_test_text;
      TextView homeFoundStudentWordCountTestText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (homeFoundStudentWordCountTestText == null) {
        break missingId;
      }

      id = R.id.home_found_student_word_data;
      TextView homeFoundStudentWordData = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (homeFoundStudentWordData == null) {
        break missingId;
      }

      id = R.id.home_found_student_word_data_seemore_text;
      TextView homeFoundStudentWordDataSeemoreText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (homeFoundStudentWordDataSeemoreText == null) {
        break missingId;
      }

      // home_found_study_content_line is looked up before the study TextViews, so its absence is
      // reported ahead of theirs.
      id = R.id.home_found_study_content_line;
      LinearLayout homeFoundStudyContentLine = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (homeFoundStudyContentLine == null) {
        break missingId;
      }

      id = R.id.home_found_study_data;
      TextView homeFoundStudyData = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (homeFoundStudyData == null) {
        break missingId;
      }

      id = R.id.home_found_study_data_seemore_text;
      TextView homeFoundStudyDataSeemoreText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (homeFoundStudyDataSeemoreText == null) {
        break missingId;
      }

      // The three FrameLayouts ending in common, middle and small are looked up in that order. A
      // missing home_found_study_zici_middle is reported even when home_found_study_zici_small is
      // also absent.
      id = R.id.home_found_study_zici_common;
      FrameLayout homeFoundStudyZiciCommon = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (homeFoundStudyZiciCommon == null) {
        break missingId;
      }

      id = R.id.home_found_study_zici_middle;
      FrameLayout homeFoundStudyZiciMiddle = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (homeFoundStudyZiciMiddle == null) {
        break missingId;
      }

      id = R.id.home_found_study_zici_small;
      FrameLayout homeFoundStudyZiciSmall = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (homeFoundStudyZiciSmall == null) {
        break missingId;
      }

      // These four LinearLayouts are searched last, so their absence is reported only after all
      // twenty-nine earlier ids were found.
      id = R.id.learning_material_line;
      LinearLayout learningMaterialLine = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (learningMaterialLine == null) {
        break missingId;
      }

      id = R.id.learning_material_topic_line;
      LinearLayout learningMaterialTopicLine = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (learningMaterialTopicLine == null) {
        break missingId;
      }

      id = R.id.student_word_line;
      LinearLayout studentWordLine = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (studentWordLine == null) {
        break missingId;
      }

      // This is the last of the thirty-three lookups. Passing it means every value handed to the
      // constructor is non-null.
      id = R.id.study_line;
      LinearLayout studyLine = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (studyLine == null) {
        break missingId;
      }

      // The root's type is checked only here, after all the lookups. A root that is not a
      // LinearLayout throws ClassCastException even though every child was found.
      return new FragmentLearningOther2Binding((LinearLayout) rootView, gameLine, gameLineBottomDivider,
          gameLineDivider, gameLineLsw, homeFoundGameClearAway, homeFoundGameClearAwayDekaron,
          homeFoundGameFlappyWord, homeFoundGameHitmole, homeFoundGameMagic18, homeFoundHanziGame,
          homeFoundHanziGameSeemoreText, homeFoundLearningMaterialCommon,
          homeFoundLearningMaterialContentLine, homeFoundLearningMaterialData,
          homeFoundLearningMaterialMiddle, homeFoundLearningMaterialSeemoreText,
          homeFoundLearningMaterialSmall, homeFoundLearningMaterialTopicContentLine,
          homeFoundLearningMaterialTopicData, homeFoundStudentWordContentLine,
          homeFoundStudentWordCountTestText, homeFoundStudentWordData,
          homeFoundStudentWordDataSeemoreText, homeFoundStudyContentLine, homeFoundStudyData,
          homeFoundStudyDataSeemoreText, homeFoundStudyZiciCommon, homeFoundStudyZiciMiddle,
          homeFoundStudyZiciSmall, learningMaterialLine, learningMaterialTopicLine,
          studentWordLine, studyLine);
    }
    // Only a break reaches this point, with id still holding the failed lookup. getResourceName
    // returns the full name in the form package:id/entry. For example, if study_line alone is
    // missing, the message ends with the name of R.id.study_line.
    String missingId = rootView.getResources().getResourceName(id);
    // Because this is an unchecked NullPointerException, callers of inflate and bind need no
    // throws clause, and a layout mismatch surfaces when the binding is built.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
