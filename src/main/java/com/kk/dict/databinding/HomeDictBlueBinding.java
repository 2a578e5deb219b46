/*
 * Gives typed access to the children of the home_dict_blue layout, so callers use final fields
 * instead of repeated id lookups. Both inflate overloads build the view tree and pass its root to
 * bind. bind looks up every required child in a fixed order, and only when all are found does it
 * call the private constructor; otherwise it throws and names the first id it could not find. The
 * root must be a RelativeLayout because bind casts it. Once built, the fields never change, so a
 * binding stays tied to the one tree it was created from.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.kk.dict.view.HomeCardListView;

/**
 * Instances come only from bind, because the constructor is private, so every field is non-null
 * whenever an instance exists.
 */
public final class HomeDictBlueBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to RelativeLayout so
   * callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView appName;

  @NonNull
  public final ImageView btnHomeCezi;

  @NonNull
  public final ImageView buttonBihua;

  @NonNull
  public final ImageView buttonBushou;

  @NonNull
  public final ImageView buttonPinyin;

  /**
   * Typed as the project's HomeCardListView, so the view with id card_container must be of that
   * class for bind to succeed.
   */
  @NonNull
  public final HomeCardListView cardContainer;

  @NonNull
  public final RelativeLayout headView;

  @NonNull
  public final LinearLayout homeDictContainer;

  @NonNull
  public final ScrollView homeScrollContainer;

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
  public final LinearLayout mainSearchContainer;

  @NonNull
  public final LinearLayout mainSettingBaseMode;

  @NonNull
  public final ImageView mainSettingBtnId;

  @NonNull
  public final ImageView mainSkinButtonId;

  @NonNull
  public final FrameLayout mainSkinLineId;

  @NonNull
  public final FrameLayout mainStudyZiciLineId;

  @NonNull
  public final ImageView mainVocabularyBtn;

  /**
   * Declared as a plain View, so any view class carrying the id position_view is accepted.
   */
  @NonNull
  public final View positionView;

  /**
   * Only stores the arguments; their order must match the call at the end of bind, since several
   * parameters share a type and a swap would still compile.
   */
  private HomeDictBlueBinding(@NonNull RelativeLayout rootView, @NonNull TextView appName,
      @NonNull ImageView btnHomeCezi, @NonNull ImageView buttonBihua,
      @NonNull ImageView buttonBushou, @NonNull ImageView buttonPinyin,
      @NonNull HomeCardListView cardContainer, @NonNull RelativeLayout headView,
      @NonNull LinearLayout homeDictContainer, @NonNull ScrollView homeScrollContainer,
      @NonNull ImageView lineId, @NonNull ImageView mainHwrButton,
      @NonNull ImageView mainLeyuanbtnBtn, @NonNull TextView mainLine,
      @NonNull ImageView mainOcrButton, @NonNull TextView mainSearchBtnId,
      @NonNull LinearLayout mainSearchContainer, @NonNull LinearLayout mainSettingBaseMode,
      @NonNull ImageView mainSettingBtnId, @NonNull ImageView mainSkinButtonId,
      @NonNull FrameLayout mainSkinLineId, @NonNull FrameLayout mainStudyZiciLineId,
      @NonNull ImageView mainVocabularyBtn, @NonNull View positionView) {
    this.rootView = rootView;
    this.appName = appName;
    this.btnHomeCezi = btnHomeCezi;
    this.buttonBihua = buttonBihua;
    this.buttonBushou = buttonBushou;
    this.buttonPinyin = buttonPinyin;
    this.cardContainer = cardContainer;
    this.headView = headView;
    this.homeDictContainer = homeDictContainer;
    this.homeScrollContainer = homeScrollContainer;
    this.lineId = lineId;
    this.mainHwrButton = mainHwrButton;
    this.mainLeyuanbtnBtn = mainLeyuanbtnBtn;
    this.mainLine = mainLine;
    this.mainOcrButton = mainOcrButton;
    this.mainSearchBtnId = mainSearchBtnId;
    this.mainSearchContainer = mainSearchContainer;
    this.mainSettingBaseMode = mainSettingBaseMode;
    this.mainSettingBtnId = mainSettingBtnId;
    this.mainSkinButtonId = mainSkinButtonId;
    this.mainSkinLineId = mainSkinLineId;
    this.mainStudyZiciLineId = mainStudyZiciLineId;
    this.mainVocabularyBtn = mainVocabularyBtn;
    this.positionView = positionView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root view that bind received, which the caller adds to a window or
    // container.
    return rootView;
  }

  @NonNull
  public static HomeDictBlueBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent to generate LayoutParams from, so the layout_
    // attributes on the root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDictBlueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater itself never attaches and returns the new root rather
    // than the parent; the parent only supplies LayoutParams for the root. This keeps bind working
    // on the inflated root.
    View root = inflater.inflate(R.layout.home_dict_blue, parent, false);
    if (attachToParent) {
      // Precondition: when attachToParent is true, parent must be non-null, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    // Throws instead of returning if the inflated tree lacks any required id.
    return bind(root);
  }

  @NonNull
  public static HomeDictBlueBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block with its id set.
    int id;
    // Every successful lookup falls through to the return at the end of the block, so code after
    // the block runs only when a child is missing.
    missingId: {
      id = R.id.app_name;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.btn_home_cezi;
      ImageView btnHomeCezi = ViewBindings.findChildViewById(rootView, id);
      if (btnHomeCezi == null) {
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
      // The lookup's generic result is cast on assignment, so a view with this id of another class
      // would throw ClassCastException here instead of breaking to the error below.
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

      id = R.id.home_scroll_container;
      ScrollView homeScrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeScrollContainer == null) {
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

      id = R.id.main_search_container;
      LinearLayout mainSearchContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainSearchContainer == null) {
        break missingId;
      }

      id = R.id.main_setting_base_mode;
      LinearLayout mainSettingBaseMode = ViewBindings.findChildViewById(rootView, id);
      if (mainSettingBaseMode == null) {
        break missingId;
      }

      id = R.id.main_setting_btn_id;
      ImageView mainSettingBtnId = ViewBindings.findChildViewById(rootView, id);
      if (mainSettingBtnId == null) {
        break missingId;
      }

      id = R.id.main_skin_button_id;
      ImageView mainSkinButtonId = ViewBindings.findChildViewById(rootView, id);
      if (mainSkinButtonId == null) {
        break missingId;
      }

      id = R.id.main_skin_line_id;
      FrameLayout mainSkinLineId = ViewBindings.findChildViewById(rootView, id);
      if (mainSkinLineId == null) {
        break missingId;
      }

      id = R.id.main_study_zici_line_id;
      FrameLayout mainStudyZiciLineId = ViewBindings.findChildViewById(rootView, id);
      if (mainStudyZiciLineId == null) {
        break missingId;
      }

      id = R.id.main_vocabulary_btn;
      ImageView mainVocabularyBtn = ViewBindings.findChildViewById(rootView, id);
      if (mainVocabularyBtn == null) {
        break missingId;
      }

      id = R.id.position_view;
      View positionView = ViewBindings.findChildViewById(rootView, id);
      if (positionView == null) {
        break missingId;
      }

      // The cast requires the root itself to be a RelativeLayout; any other class throws
      // ClassCastException even when all children are present.
      return new HomeDictBlueBinding((RelativeLayout) rootView, appName, btnHomeCezi, buttonBihua,
          buttonBushou, buttonPinyin, cardContainer, headView, homeDictContainer,
          homeScrollContainer, lineId, mainHwrButton, mainLeyuanbtnBtn, mainLine, mainOcrButton,
          mainSearchBtnId, mainSearchContainer, mainSettingBaseMode, mainSettingBtnId,
          mainSkinButtonId, mainSkinLineId, mainStudyZiciLineId, mainVocabularyBtn, positionView);
    }
    // Reached only through a break, so id still holds the lookup that failed. For example, if
    // app_name, btn_home_cezi and button_bihua are found but button_bushou is not, id is
    // R.id.button_bushou and its resource name goes into the message. Only the first missing id is
    // reported, even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported as NullPointerException rather than a checked exception, so
    // callers are not forced to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
