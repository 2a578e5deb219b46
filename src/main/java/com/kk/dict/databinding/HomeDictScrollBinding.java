/*
 * Gives typed access to the children of the home_dict_scroll layout through final fields. The two
 * inflate overloads create the tree and pass its root to bind. bind requires every listed child,
 * including the first-prompt group and the red dot, to be present under that root. It checks them
 * in a fixed order and builds the binding only when all are found; otherwise it throws, naming the
 * first id that was absent. The root must be a RelativeLayout, since bind casts it.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;
import com.kk.dict.view.HomeCardListView;

/**
 * The constructor is private, so bind is the only way to get an instance, and every field of an
 * instance is non-null.
 */
public final class HomeDictScrollBinding implements ViewBinding {
  /**
   * Exposed through getRoot with the narrower RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView appName;

  @NonNull
  public final ImageView buttonBihua;

  @NonNull
  public final ImageView buttonBushou;

  @NonNull
  public final ImageView buttonPinyin;

  /**
   * Must be a HomeCardListView; a view of another class with this id makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final HomeCardListView cardContainer;

  @NonNull
  public final RelativeLayout headView;

  @NonNull
  public final LinearLayout homeDictContainer;

  @NonNull
  public final ImageView lineId;

  @NonNull
  public final ImageView mainHwrButton;

  @NonNull
  public final ImageView mainLeyuanbtnBtn;

  @NonNull
  public final TextView mainLine;

  @NonNull
  public final ImageView mainOcrButton;

  @NonNull
  public final TextView mainSearchBtnId;

  @NonNull
  public final ImageView mainSettingBtnId;

  /**
   * The only Button-typed child of this binding; bind fails if the view with this id is not a
   * Button.
   */
  @NonNull
  public final Button mainSkinButtonFirstPromptBtnId;

  /**
   * Typed as RelativeLayout, so the view with this id must be one for bind to succeed.
   */
  @NonNull
  public final RelativeLayout mainSkinButtonFirstPromptId;

  @NonNull
  public final TextView mainSkinButtonFirstPromptTvId;

  @NonNull
  public final ImageView mainSkinButtonId;

  @NonNull
  public final ImageView mainVocabularyBtn;

  /**
   * Required like every other field; bind throws when the layout has no view with id red_dot.
   */
  @NonNull
  public final ImageView redDot;

  @NonNull
  public final RelativeLayout relativeBottom;

  /**
   * Stores the arguments as given; their order must match the constructor call in bind, because
   * many neighbouring parameters are ImageView and a swap would still compile.
   */
  private HomeDictScrollBinding(@NonNull RelativeLayout rootView, @NonNull TextView appName,
      @NonNull ImageView buttonBihua, @NonNull ImageView buttonBushou,
      @NonNull ImageView buttonPinyin, @NonNull HomeCardListView cardContainer,
      @NonNull RelativeLayout headView, @NonNull LinearLayout homeDictContainer,
      @NonNull ImageView lineId, @NonNull ImageView mainHwrButton,
      @NonNull ImageView mainLeyuanbtnBtn, @NonNull TextView mainLine,
      @NonNull ImageView mainOcrButton, @NonNull TextView mainSearchBtnId,
      @NonNull ImageView mainSettingBtnId, @NonNull Button mainSkinButtonFirstPromptBtnId,
      @NonNull RelativeLayout mainSkinButtonFirstPromptId,
      @NonNull TextView mainSkinButtonFirstPromptTvId, @NonNull ImageView mainSkinButtonId,
      @NonNull ImageView mainVocabularyBtn, @NonNull ImageView redDot,
      @NonNull RelativeLayout relativeBottom) {
    this.rootView = rootView;
    this.appName = appName;
    this.buttonBihua = buttonBihua;
    this.buttonBushou = buttonBushou;
    this.buttonPinyin = buttonPinyin;
    this.cardContainer = cardContainer;
    this.headView = headView;
    this.homeDictContainer = homeDictContainer;
    this.lineId = lineId;
    this.mainHwrButton = mainHwrButton;
    this.mainLeyuanbtnBtn = mainLeyuanbtnBtn;
    this.mainLine = mainLine;
    this.mainOcrButton = mainOcrButton;
    this.mainSearchBtnId = mainSearchBtnId;
    this.mainSettingBtnId = mainSettingBtnId;
    this.mainSkinButtonFirstPromptBtnId = mainSkinButtonFirstPromptBtnId;
    this.mainSkinButtonFirstPromptId = mainSkinButtonFirstPromptId;
    this.mainSkinButtonFirstPromptTvId = mainSkinButtonFirstPromptTvId;
    this.mainSkinButtonId = mainSkinButtonId;
    this.mainVocabularyBtn = mainVocabularyBtn;
    this.redDot = redDot;
    this.relativeBottom = relativeBottom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root passed to bind, unchanged for the life of the binding.
    return rootView;
  }

  @NonNull
  public static HomeDictScrollBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no LayoutParams can be generated, so the root element's layout_ attributes
    // are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDictScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the returned view is the layout's own root rather than
    // parent; parent, if given, only supplies LayoutParams.
    View root = inflater.inflate(R.layout.home_dict_scroll, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    // The new root goes to bind, which throws if any required child is missing.
    return bind(root);
  }

  @NonNull
  public static HomeDictScrollBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block with its id set.
    int id;
    // Execution falls out of this block only through a break, which happens only when a lookup
    // returns null.
    missingId: {
      id = R.id.app_name;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.button_bihua;
      ImageView buttonBihua = ViewBindings.findChildViewById(rootView, id);
      if (buttonBihua == null) {
        break missingId;
      }

      id = R.id.button_bushou;
      ImageView buttonBushou = ViewBindings.findChildViewById(rootView, id);
      if (buttonBushou == null) {
        break missingId;
      }

      id = R.id.button_pinyin;
      ImageView buttonPinyin = ViewBindings.findChildViewById(rootView, id);
      if (buttonPinyin == null) {
        break missingId;
      }

      id = R.id.card_container;
      // The generic lookup result is cast on assignment, so a wrong view class throws
      // ClassCastException instead of reaching the missing-id error.
      HomeCardListView cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.head_view;
      RelativeLayout headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.home_dict_container;
      LinearLayout homeDictContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeDictContainer == null) {
        break missingId;
      }

      id = R.id.line_id;
      ImageView lineId = ViewBindings.findChildViewById(rootView, id);
      if (lineId == null) {
        break missingId;
      }

      id = R.id.main_hwr_button;
      ImageView mainHwrButton = ViewBindings.findChildViewById(rootView, id);
      if (mainHwrButton == null) {
        break missingId;
      }

      id = R.id.main_leyuanbtn_btn;
      ImageView mainLeyuanbtnBtn = ViewBindings.findChildViewById(rootView, id);
      if (mainLeyuanbtnBtn == null) {
        break missingId;
      }

      id = R.id.main_line;
      TextView mainLine = ViewBindings.findChildViewById(rootView, id);
      if (mainLine == null) {
        break missingId;
      }

      id = R.id.main_ocr_button;
      ImageView mainOcrButton = ViewBindings.findChildViewById(rootView, id);
      if (mainOcrButton == null) {
        break missingId;
      }

      id = R.id.main_search_btn_id;
      TextView mainSearchBtnId = ViewBindings.findChildViewById(rootView, id);
      if (mainSearchBtnId == null) {
        break missingId;
      }

      id = R.id.main_setting_btn_id;
      ImageView mainSettingBtnId = ViewBindings.findChildViewById(rootView, id);
      if (mainSettingBtnId == null) {
        break missingId;
      }

      id = R.id.main_skin_button_first_prompt_btn_id;
      // The view with this id must be a Button, or the cast at this assignment fails.
      Button mainSkinButtonFirstPromptBtnId = ViewBindings.findChildViewById(rootView, id);
      if (mainSkinButtonFirstPromptBtnId == null) {
        break missingId;
      }

      id = R.id.main_skin_button_first_prompt_id;
      RelativeLayout mainSkinButtonFirstPromptId = ViewBindings.findChildViewById(rootView, id);
      if (mainSkinButtonFirstPromptId == null) {
        break missingId;
      }

      id = R.id.main_skin_button_first_prompt_tv_id;
      TextView mainSkinButtonFirstPromptTvId = ViewBindings.findChildViewById(rootView, id);
      if (mainSkinButtonFirstPromptTvId == null) {
        break missingId;
      }

      id = R.id.main_skin_button_id;
      ImageView mainSkinButtonId = ViewBindings.findChildViewById(rootView, id);
      if (mainSkinButtonId == null) {
        break missingId;
      }

      id = R.id.main_vocabulary_btn;
      ImageView mainVocabularyBtn = ViewBindings.findChildViewById(rootView, id);
      if (mainVocabularyBtn == null) {
        break missingId;
      }

      id = R.id.red_dot;
      ImageView redDot = ViewBindings.findChildViewById(rootView, id);
      if (redDot == null) {
        break missingId;
      }

      id = R.id.relative_bottom;
      RelativeLayout relativeBottom = ViewBindings.findChildViewById(rootView, id);
      if (relativeBottom == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout; a root of any other class throws ClassCastException
      // after all lookups have passed.
      return new HomeDictScrollBinding((RelativeLayout) rootView, appName, buttonBihua, buttonBushou,
          buttonPinyin, cardContainer, headView, homeDictContainer, lineId, mainHwrButton,
          mainLeyuanbtnBtn, mainLine, mainOcrButton, mainSearchBtnId, mainSettingBtnId,
          mainSkinButtonFirstPromptBtnId, mainSkinButtonFirstPromptId, mainSkinButtonFirstPromptTvId,
          mainSkinButtonId, mainVocabularyBtn, redDot, relativeBottom);
    }
    // Here id still holds the failed lookup. For example, if every lookup through
    // main_skin_button_id succeeds but main_vocabulary_btn is missing, id is
    // R.id.main_vocabulary_btn and only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as an unchecked NullPointerException carrying the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
