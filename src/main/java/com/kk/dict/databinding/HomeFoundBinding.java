/*
 * Turns an inflated home_found layout into one object that holds a typed, final reference to each
 * required child view, so callers look the views up once instead of searching the tree each time.
 * Control enters through either inflate overload or directly through bind. inflate builds the view
 * tree and may attach it to a parent, then hands the root to bind. bind finds every required id
 * under that root and builds the binding through the private constructor, or throws as soon as one
 * id is absent. getRoot then gives back the root view for the caller to display.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;
import com.kk.dict.view.AutoScrollViewPager;
import com.kk.dict.view.PullRefreshListViewNews;

/**
 * Instances can only come from bind, because the constructor is private, and every field is final,
 * so a binding never changes after it is built; each field refers to a view inside the tree whose
 * root is rootView.
 */
public final class HomeFoundBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the passed view to RelativeLayout, so binding a tree
   * whose root is another view class throws ClassCastException instead of returning a binding.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field name is the camel-cased form of its layout id, so game_line becomes
   * gameLine; renaming an id in the layout changes the field name that callers compile against.
   */
  @NonNull
  public final LinearLayout gameLine;

  @NonNull
  public final ImageView gameLineDivider;

  @NonNull
  public final HorizontalScrollView gameLineLsw;

  @NonNull
  public final ImageView hangyuCishuImageId;

  @NonNull
  public final LinearLayout homeFoundAppLayout;

  /**
   * Declared as plain View rather than a subclass, so any view class placed under this id in the
   * layout is accepted without a cast failure.
   */
  @NonNull
  public final View homeFoundAppLayoutTop;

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
  public final TextView homeFoundGushiji;

  @NonNull
  public final TextView homeFoundGushijiDetail;

  @NonNull
  public final ImageView homeFoundGushijiImageId;

  @NonNull
  public final RelativeLayout homeFoundGushijiLineId;

  @NonNull
  public final TextView homeFoundHangyuCishu;

  @NonNull
  public final TextView homeFoundHangyuCishuDetail;

  @NonNull
  public final RelativeLayout homeFoundHanyuCishuLineId;

  @NonNull
  public final TextView homeFoundHanziGame;

  @NonNull
  public final TextView homeFoundHanziGameSeemoreText;

  /**
   * ScrollView found under the root by id; like every field here it is guaranteed non-null,
   * because bind refuses to build a binding when the id is absent.
   */
  @NonNull
  public final ScrollView homeFoundScrollview;

  @NonNull
  public final LinearLayout homeFoundStudentWordContentLine;

  @NonNull
  public final LinearLayout homeFoundStudyContentLine;

  @NonNull
  public final TextView homeFoundTitle;

  @NonNull
  public final TextView homeFoundTrade;

  @NonNull
  public final TextView homeFoundWxaccount;

  @NonNull
  public final TextView homeFoundWxaccountDetail;

  @NonNull
  public final ImageView homeFoundWxaccountImageId;

  @NonNull
  public final RelativeLayout homeFoundWxaccountLineId;

  @NonNull
  public final TextView homeFoundYingyu;

  @NonNull
  public final TextView homeFoundYingyuDetail;

  @NonNull
  public final ImageView homeFoundYingyuImageId;

  @NonNull
  public final RelativeLayout homeFoundYingyuLineId;

  @NonNull
  public final TextView homeFoundYingyuword;

  @NonNull
  public final TextView homeFoundYingyuwordDetail;

  @NonNull
  public final ImageView homeFoundYingyuwordImageId;

  @NonNull
  public final RelativeLayout homeFoundYingyuwordLineId;

  @NonNull
  public final TextView homeFoundZixun;

  @NonNull
  public final TextView homeFoundZixunSeemoreText;

  /**
   * The name keeps the layout id's spelling home_hound_student_word_data as it stands; callers
   * must use this exact spelling, and it differs from the homeFound prefix of its neighbours.
   */
  @NonNull
  public final TextView homeHoundStudentWordData;

  @NonNull
  public final TextView homeHoundStudentWordDataSeemoreText;

  @NonNull
  public final TextView homeHoundStudyData;

  @NonNull
  public final TextView homeHoundStudyDataSeemoreText;

  @NonNull
  public final LinearLayout newsHead;

  /**
   * Typed as PullRefreshListViewNews from this app's own view package, so the view at news_list
   * must be that class or a subclass, or the lookup in bind fails with ClassCastException.
   */
  @NonNull
  public final PullRefreshListViewNews newsList;

  /**
   * Typed as AutoScrollViewPager from this app's view package; the same class rule applies as for
   * newsList, checked when bind assigns the found view to its local variable.
   */
  @NonNull
  public final AutoScrollViewPager pagerAutoScroll;

  /**
   * The twelve studentWordGrade image fields follow the id pattern student_word_grade_N_M with N
   * from 1 to 6 and M from 1 to 2, so student_word_grade_3_2 becomes studentWordGrade32 after the
   * underscores are dropped.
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

  @NonNull
  public final LinearLayout studentWordLine;

  @NonNull
  public final LinearLayout studyLine;

  /**
   * Parameters are positional and many share a type, so swapping two TextView arguments in the
   * call from bind would still compile but wire each field to the wrong view; the argument order
   * in bind must track this parameter list exactly.
   */
  private HomeFoundBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout gameLine,
      @NonNull ImageView gameLineDivider, @NonNull HorizontalScrollView gameLineLsw,
      @NonNull ImageView hangyuCishuImageId, @NonNull LinearLayout homeFoundAppLayout,
      @NonNull View homeFoundAppLayoutTop, @NonNull TextView homeFoundGameClearAway,
      @NonNull TextView homeFoundGameClearAwayDekaron, @NonNull TextView homeFoundGameFlappyWord,
      @NonNull TextView homeFoundGameHitmole, @NonNull TextView homeFoundGameMagic18,
      @NonNull TextView homeFoundGushiji, @NonNull TextView homeFoundGushijiDetail,
      @NonNull ImageView homeFoundGushijiImageId, @NonNull RelativeLayout homeFoundGushijiLineId,
      @NonNull TextView homeFoundHangyuCishu, @NonNull TextView homeFoundHangyuCishuDetail,
      @NonNull RelativeLayout homeFoundHanyuCishuLineId, @NonNull TextView homeFoundHanziGame,
      @NonNull TextView homeFoundHanziGameSeemoreText, @NonNull ScrollView homeFoundScrollview,
      @NonNull LinearLayout homeFoundStudentWordContentLine,
      @NonNull LinearLayout homeFoundStudyContentLine, @NonNull TextView homeFoundTitle,
      @NonNull TextView homeFoundTrade, @NonNull TextView homeFoundWxaccount,
      @NonNull TextView homeFoundWxaccountDetail, @NonNull ImageView homeFoundWxaccountImageId,
      @NonNull RelativeLayout homeFoundWxaccountLineId, @NonNull TextView homeFoundYingyu,
      @NonNull TextView homeFoundYingyuDetail, @NonNull ImageView homeFoundYingyuImageId,
      @NonNull RelativeLayout homeFoundYingyuLineId, @NonNull TextView homeFoundYingyuword,
      @NonNull TextView homeFoundYingyuwordDetail, @NonNull ImageView homeFoundYingyuwordImageId,
      @NonNull RelativeLayout homeFoundYingyuwordLineId, @NonNull TextView homeFoundZixun,
      @NonNull TextView homeFoundZixunSeemoreText, @NonNull TextView homeHoundStudentWordData,
      @NonNull TextView homeHoundStudentWordDataSeemoreText,
      @NonNull TextView homeHoundStudyData, @NonNull TextView homeHoundStudyDataSeemoreText,
      @NonNull LinearLayout newsHead, @NonNull PullRefreshListViewNews newsList,
      @NonNull AutoScrollViewPager pagerAutoScroll, @NonNull ImageView studentWordGrade11,
      @NonNull ImageView studentWordGrade12, @NonNull ImageView studentWordGrade21,
      @NonNull ImageView studentWordGrade22, @NonNull ImageView studentWordGrade31,
      @NonNull ImageView studentWordGrade32, @NonNull ImageView studentWordGrade41,
      @NonNull ImageView studentWordGrade42, @NonNull ImageView studentWordGrade51,
      @NonNull ImageView studentWordGrade52, @NonNull ImageView studentWordGrade61,
      @NonNull ImageView studentWordGrade62, @NonNull LinearLayout studentWordLine,
      @NonNull LinearLayout studyLine) {
    // No null checks are done here, because bind returns before calling this constructor whenever
    // any lookup comes back null.
    this.rootView = rootView;
    this.gameLine = gameLine;
    this.gameLineDivider = gameLineDivider;
    this.gameLineLsw = gameLineLsw;
    this.hangyuCishuImageId = hangyuCishuImageId;
    this.homeFoundAppLayout = homeFoundAppLayout;
    this.homeFoundAppLayoutTop = homeFoundAppLayoutTop;
    this.homeFoundGameClearAway = homeFoundGameClearAway;
    this.homeFoundGameClearAwayDekaron = homeFoundGameClearAwayDekaron;
    this.homeFoundGameFlappyWord = homeFoundGameFlappyWord;
    this.homeFoundGameHitmole = homeFoundGameHitmole;
    this.homeFoundGameMagic18 = homeFoundGameMagic18;
    this.homeFoundGushiji = homeFoundGushiji;
    this.homeFoundGushijiDetail = homeFoundGushijiDetail;
    this.homeFoundGushijiImageId = homeFoundGushijiImageId;
    this.homeFoundGushijiLineId = homeFoundGushijiLineId;
    this.homeFoundHangyuCishu = homeFoundHangyuCishu;
    this.homeFoundHangyuCishuDetail = homeFoundHangyuCishuDetail;
    this.homeFoundHanyuCishuLineId = homeFoundHanyuCishuLineId;
    this.homeFoundHanziGame = homeFoundHanziGame;
    this.homeFoundHanziGameSeemoreText = homeFoundHanziGameSeemoreText;
    this.homeFoundScrollview = homeFoundScrollview;
    this.homeFoundStudentWordContentLine = homeFoundStudentWordContentLine;
    this.homeFoundStudyContentLine = homeFoundStudyContentLine;
    this.homeFoundTitle = homeFoundTitle;
    this.homeFoundTrade = homeFoundTrade;
    this.homeFoundWxaccount = homeFoundWxaccount;
    this.homeFoundWxaccountDetail = homeFoundWxaccountDetail;
    this.homeFoundWxaccountImageId = homeFoundWxaccountImageId;
    this.homeFoundWxaccountLineId = homeFoundWxaccountLineId;
    this.homeFoundYingyu = homeFoundYingyu;
    this.homeFoundYingyuDetail = homeFoundYingyuDetail;
    this.homeFoundYingyuImageId = homeFoundYingyuImageId;
    this.homeFoundYingyuLineId = homeFoundYingyuLineId;
    this.homeFoundYingyuword = homeFoundYingyuword;
    this.homeFoundYingyuwordDetail = homeFoundYingyuwordDetail;
    this.homeFoundYingyuwordImageId = homeFoundYingyuwordImageId;
    this.homeFoundYingyuwordLineId = homeFoundYingyuwordLineId;
    this.homeFoundZixun = homeFoundZixun;
    this.homeFoundZixunSeemoreText = homeFoundZixunSeemoreText;
    this.homeHoundStudentWordData = homeHoundStudentWordData;
    this.homeHoundStudentWordDataSeemoreText = homeHoundStudentWordDataSeemoreText;
    this.homeHoundStudyData = homeHoundStudyData;
    this.homeHoundStudyDataSeemoreText = homeHoundStudyDataSeemoreText;
    this.newsHead = newsHead;
    this.newsList = newsList;
    this.pagerAutoScroll = pagerAutoScroll;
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
   * Satisfies the ViewBinding contract and returns the narrower RelativeLayout type, so callers
   * get the root's real class without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root view that bind received, not a copy, so changes made through it show
    // in the displayed tree.
    return rootView;
  }

  /**
   * Delegates with no parent and attachment off, so the returned root is detached and
   * LayoutInflater builds it without layout parameters from any parent container.
   */
  @NonNull
  public static HomeFoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must be non-null; with a null parent and true,
   * parent.addView throws NullPointerException after inflation has already happened.
   */
  @NonNull
  public static HomeFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false in this call, because LayoutInflater returns the parent rather
    // than the layout's root when it attaches; passing parent anyway still lets the root receive
    // layout parameters suited to that parent.
    View root = inflater.inflate(R.layout.home_found, parent, false);
    // Attaching by hand after inflation keeps root pointing at the layout's own root, which is the
    // view bind needs in order to find the children and cast the root.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding after the optional addView means a missing view throws only after the root has
    // already been added to the parent.
    return bind(root);
  }

  /**
   * Accepts any view, not just one from inflate, so a view tree inflated elsewhere can be bound,
   * as long as its root is a RelativeLayout and it contains every id below.
   */
  @NonNull
  public static HomeFoundBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one ends the search with an exception.
    int id;
    // Each failed lookup breaks out of this labelled block, which skips the return and falls
    // through to the error code below, with id still holding the id that was not found.
    missingId: {
      // id is set before each lookup so that, when the lookup fails, the code after the block
      // reports the exact resource that was missing.
      id = R.id.game_line;
      // findChildViewById searches the descendants of rootView for the id; the generic result type
      // is taken from the local variable, so a view of the wrong class causes a ClassCastException
      // here rather than a null.
      LinearLayout gameLine = ViewBindings.findChildViewById(rootView, id);
      if (gameLine == null) {
        break missingId;
      }

      id = R.id.game_line_divider;
      ImageView gameLineDivider = ViewBindings.findChildViewById(rootView, id);
      if (gameLineDivider == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of id name, so when several ids are absent only the
      // first in this order is reported; for example, if both game_line_lsw and news_list are
      // missing, the exception names game_line_lsw.
      id = R.id.game_line_lsw;
      HorizontalScrollView gameLineLsw = ViewBindings.findChildViewById(rootView, id);
      if (gameLineLsw == null) {
        break missingId;
      }

      id = R.id.hangyu_cishu_image_id;
      ImageView hangyuCishuImageId = ViewBindings.findChildViewById(rootView, id);
      if (hangyuCishuImageId == null) {
        break missingId;
      }

      id = R.id.home_found_app_layout;
      LinearLayout homeFoundAppLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeFoundAppLayout == null) {
        break missingId;
      }

      id = R.id.home_found_app_layout_top;
      // Stored as a plain View, so this lookup cannot fail on the view's class; only an absent id
      // stops the binding here.
      View homeFoundAppLayoutTop = ViewBindings.findChildViewById(rootView, id);
      if (homeFoundAppLayoutTop == null) {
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

      id = R.id.home_found_gushiji;
      TextView homeFoundGushiji = ViewBindings.findChildViewById(rootView, id);
      if (homeFoundGushiji == null) {
        break missingId;
      }

      id = R.id.home_found_gushiji_detail;
      TextView homeFoundGushijiDetail = ViewBindings.findChildViewById(rootView, id);
      if (homeFoundGushijiDetail == null) {
        break missingId;
      }

      id = R.id.home_found_gushiji_image_id;
      ImageView homeFoundGushijiImageId = ViewBindings.findChildViewById(rootView, id);
      if (homeFoundGushijiImageId == null) {
        break missingId;
      }

      id = R.id.home_found_gushiji_line_id;
      RelativeLayout homeFoundGushijiLineId = ViewBindings.findChildViewById(rootView, id);
      if (homeFoundGushijiLineId == null) {
        break missingId;
      }

      id = R.id.home_found_hangyu_cishu;
      TextView homeFoundHangyuCishu = ViewBindings.findChildViewById(rootView, id);
      if (homeFoundHangyuCishu == null) {
        break missingId;
      }

      id = R.id.home_found_hangyu_cishu_detail;
      TextView homeFoundHangyuCishuDetail = ViewBindings.findChildViewById(rootView, id);
      if (homeFoundHangyuCishuDetail == null) {
        break missingId;
      }

      id = R.id.home_found_hanyu_cishu_line_id;
      RelativeLayout homeFoundHanyuCishuLineId = ViewBindings.findChildViewById(rootView, id);
      if (homeFoundHanyuCishuLineId == null) {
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

      // The scroll view is looked up from the same root as its siblings, so it counts as found
      // wherever it sits in the tree, whether or not it is a direct child.
      id = R.id.home_found_scrollview;
      ScrollView homeFoundScrollview = ViewBindings.findChildViewById(rootView, id);
      if (homeFoundScrollview == null) {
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

      id = R.id.home_found_title;
      TextView homeFoundTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeFoundTitle == null) {
        break missingId;
      }

      id = R.id.home_found_trade;
      TextView homeFoundTrade = ViewBindings.findChildViewById(rootView, id);
      if (homeFoundTrade == null) {
        break missingId;
      }

      id = R.id.home_found_wxaccount;
      TextView homeFoundWxaccount = ViewBindings.findChildViewById(rootView, id);
      if (homeFoundWxaccount == null) {
        break missingId;
      }

      id = R.id.home_found_wxaccount_detail;
      TextView homeFoundWxaccountDetail = ViewBindings.findChildViewById(rootView, id);
      if (homeFoundWxaccountDetail == null) {
        break missingId;
      }

      id = R.id.home_found_wxaccount_image_id;
      ImageView homeFoundWxaccountImageId = ViewBindings.findChildViewById(rootView, id);
      if (homeFoundWxaccountImageId == null) {
        break missingId;
      }

      id = R.id.home_found_wxaccount_line_id;
      RelativeLayout homeFoundWxaccountLineId = ViewBindings.findChildViewById(rootView, id);
      if (homeFoundWxaccountLineId == null) {
        break missingId;
      }

      id = R.id.home_found_yingyu;
      TextView homeFoundYingyu = ViewBindings.findChildViewById(rootView, id);
      if (homeFoundYingyu == null) {
        break missingId;
      }

      id = R.id.home_found_yingyu_detail;
      TextView homeFoundYingyuDetail = ViewBindings.findChildViewById(rootView, id);
      if (homeFoundYingyuDetail == null) {
        break missingId;
      }

      id = R.id.home_found_yingyu_image_id;
      ImageView homeFoundYingyuImageId = ViewBindings.findChildViewById(rootView, id);
      if (homeFoundYingyuImageId == null) {
        break missingId;
      }

      id = R.id.home_found_yingyu_line_id;
      RelativeLayout homeFoundYingyuLineId = ViewBindings.findChildViewById(rootView, id);
      if (homeFoundYingyuLineId == null) {
        break missingId;
      }

      id = R.id.home_found_yingyuword;
      TextView homeFoundYingyuword = ViewBindings.findChildViewById(rootView, id);
      if (homeFoundYingyuword == null) {
        break missingId;
      }

      id = R.id.home_found_yingyuword_detail;
      TextView homeFoundYingyuwordDetail = ViewBindings.findChildViewById(rootView, id);
      if (homeFoundYingyuwordDetail == null) {
        break missingId;
      }

      id = R.id.home_found_yingyuword_image_id;
      ImageView homeFoundYingyuwordImageId = ViewBindings.findChildViewById(rootView, id);
      if (homeFoundYingyuwordImageId == null) {
        break missingId;
      }

      id = R.id.home_found_yingyuword_line_id;
      RelativeLayout homeFoundYingyuwordLineId = ViewBindings.findChildViewById(rootView, id);
      if (homeFoundYingyuwordLineId == null) {
        break missingId;
      }

      id = R.id.home_found_zixun;
      TextView homeFoundZixun = ViewBindings.findChildViewById(rootView, id);
      if (homeFoundZixun == null) {
        break missingId;
      }

      id = R.id.home_found_zixun_seemore_text;
      TextView homeFoundZixunSeemoreText = ViewBindings.findChildViewById(rootView, id);
      if (homeFoundZixunSeemoreText == null) {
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

      id = R.id.news_head;
      LinearLayout newsHead = ViewBindings.findChildViewById(rootView, id);
      if (newsHead == null) {
        break missingId;
      }

      id = R.id.news_list;
      // This lookup is where a class mismatch for the custom list type shows up, because assigning
      // the found view to a PullRefreshListViewNews variable inserts a cast.
      PullRefreshListViewNews newsList = ViewBindings.findChildViewById(rootView, id);
      if (newsList == null) {
        break missingId;
      }

      id = R.id.pager_auto_scroll;
      // Same rule as the list above: the view at pager_auto_scroll must be an AutoScrollViewPager
      // or a subclass of it.
      AutoScrollViewPager pagerAutoScroll = ViewBindings.findChildViewById(rootView, id);
      if (pagerAutoScroll == null) {
        break missingId;
      }

      // This is the first of twelve image lookups covering grades 1 to 6 with two slots each; a
      // single missing slot, such as student_word_grade_4_1, stops the binding even when the other
      // eleven are present.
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

      id = R.id.study_line;
      // This is the last lookup; once it succeeds, every local holds a non-null view and control
      // reaches the return statement.
      LinearLayout studyLine = ViewBindings.findChildViewById(rootView, id);
      if (studyLine == null) {
        break missingId;
      }

      // The cast of rootView to RelativeLayout happens only after all lookups have passed, so a
      // root of the wrong type is reported as ClassCastException, not as a missing id; the
      // arguments follow the constructor's parameter order one for one.
      return new HomeFoundBinding((RelativeLayout) rootView, gameLine, gameLineDivider, gameLineLsw,
          hangyuCishuImageId, homeFoundAppLayout, homeFoundAppLayoutTop, homeFoundGameClearAway,
          homeFoundGameClearAwayDekaron, homeFoundGameFlappyWord, homeFoundGameHitmole,
          homeFoundGameMagic18, homeFoundGushiji, homeFoundGushijiDetail, homeFoundGushijiImageId,
          homeFoundGushijiLineId, homeFoundHangyuCishu, homeFoundHangyuCishuDetail,
          homeFoundHanyuCishuLineId, homeFoundHanziGame, homeFoundHanziGameSeemoreText,
          homeFoundScrollview, homeFoundStudentWordContentLine, homeFoundStudyContentLine,
          homeFoundTitle, homeFoundTrade, homeFoundWxaccount, homeFoundWxaccountDetail,
          homeFoundWxaccountImageId, homeFoundWxaccountLineId, homeFoundYingyu, homeFoundYingyuDetail,
          homeFoundYingyuImageId, homeFoundYingyuLineId, homeFoundYingyuword,
          homeFoundYingyuwordDetail, homeFoundYingyuwordImageId, homeFoundYingyuwordLineId,
          homeFoundZixun, homeFoundZixunSeemoreText, homeHoundStudentWordData,
          homeHoundStudentWordDataSeemoreText, homeHoundStudyData, homeHoundStudyDataSeemoreText,
          newsHead, newsList, pagerAutoScroll, studentWordGrade11, studentWordGrade12,
          studentWordGrade21, studentWordGrade22, studentWordGrade31, studentWordGrade32,
          studentWordGrade41, studentWordGrade42, studentWordGrade51, studentWordGrade52,
          studentWordGrade61, studentWordGrade62, studentWordLine, studyLine);
    }
    // Only reached through a break, so id holds the failed lookup; getResourceName turns the int
    // into the full package:type/entry form, for example com.kk.dict:id/news_list when news_list
    // was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure surfaces as NullPointerException with the resource name appended, so a caller that
    // wants to recover from a layout without these views must catch that exception type; no
    // partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
