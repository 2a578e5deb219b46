/*
 * Binds home_dict: a RelativeLayout root holding twenty-two required child views. They are nine
 * ImageViews, four LinearLayouts, four TextViews, one Button, three RelativeLayouts and one
 * FrameLayout. inflate builds the hierarchy and always ends in bind, which resolves each child by
 * id in a fixed order. The binding is constructed only when every child exists. The instance holds
 * only final references; showing, hiding or wiring the views is left to callers.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class HomeDictBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bihuaButton;

  /**
   * Declared as LinearLayout, so the view with id button_bushou must be a LinearLayout or a
   * subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout bushouButton;

  @NonNull
  public final LinearLayout pinyinButton;

  @NonNull
  public final TextView classicDictName;

  @NonNull
  public final RelativeLayout headView;

  @NonNull
  public final ImageView lineId;

  @NonNull
  public final ImageView hwrButton;

  @NonNull
  public final LinearLayout leyuanButton;

  @NonNull
  public final TextView mainLine;

  @NonNull
  public final ImageView ocrButton;

  @NonNull
  public final TextView searchButton;

  @NonNull
  public final ImageView settingButton;

  /**
   * skinPromptButton, skinPromptLayout and skinPromptText come from the three
   * main_skin_button_first_prompt ids. bind checks them consecutively, button first, so a missing
   * button is reported before a missing layout or text.
   */
  @NonNull
  public final Button skinPromptButton;

  @NonNull
  public final RelativeLayout skinPromptLayout;

  @NonNull
  public final TextView skinPromptText;

  @NonNull
  public final ImageView skinButton;

  @NonNull
  public final FrameLayout skinLine;

  @NonNull
  public final LinearLayout vocabularyButton;

  @NonNull
  public final ImageView wxAccountButton;

  @NonNull
  public final ImageView yuwenButton;

  @NonNull
  public final ImageView redDot;

  @NonNull
  public final RelativeLayout relativeBottom;

  /**
   * Parameter order must match the single call in bind. Neighbours often share a type, for example
   * headView and skinPromptLayout are both RelativeLayout, so swapped arguments would still
   * compile.
   */
  private HomeDictBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bihuaButton,
      @NonNull LinearLayout bushouButton, @NonNull LinearLayout pinyinButton,
      @NonNull TextView classicDictName, @NonNull RelativeLayout headView,
      @NonNull ImageView lineId, @NonNull ImageView hwrButton, @NonNull LinearLayout leyuanButton,
      @NonNull TextView mainLine, @NonNull ImageView ocrButton, @NonNull TextView searchButton,
      @NonNull ImageView settingButton, @NonNull Button skinPromptButton,
      @NonNull RelativeLayout skinPromptLayout, @NonNull TextView skinPromptText,
      @NonNull ImageView skinButton, @NonNull FrameLayout skinLine,
      @NonNull LinearLayout vocabularyButton, @NonNull ImageView wxAccountButton,
      @NonNull ImageView yuwenButton, @NonNull ImageView redDot,
      @NonNull RelativeLayout relativeBottom) {
    this.rootView = rootView;
    this.bihuaButton = bihuaButton;
    this.bushouButton = bushouButton;
    this.pinyinButton = pinyinButton;
    this.classicDictName = classicDictName;
    this.headView = headView;
    this.lineId = lineId;
    this.hwrButton = hwrButton;
    this.leyuanButton = leyuanButton;
    this.mainLine = mainLine;
    this.ocrButton = ocrButton;
    this.searchButton = searchButton;
    this.settingButton = settingButton;
    this.skinPromptButton = skinPromptButton;
    this.skinPromptLayout = skinPromptLayout;
    this.skinPromptText = skinPromptText;
    this.skinButton = skinButton;
    this.skinLine = skinLine;
    this.vocabularyButton = vocabularyButton;
    this.wxAccountButton = wxAccountButton;
    this.yuwenButton = yuwenButton;
    this.redDot = redDot;
    this.relativeBottom = relativeBottom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeDictBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDictBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the RelativeLayout root that bind casts, while
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.home_dict, parent, false);
    // A true flag with a null parent throws NullPointerException at addView; the one-argument
    // inflate always passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDictBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the exception below.
    int id;
    missingId: {
      // Lookups run alphabetically by id, from button_bihua to relative_bottom, not in field
      // order. That order decides which id is reported when several are missing.
      id = R.id.button_bihua;
      ImageView bihuaButton = ViewBindings.findChildViewById(rootView, id);
      if (bihuaButton == null) {
        break missingId;
      }

      id = R.id.button_bushou;
      LinearLayout bushouButton = ViewBindings.findChildViewById(rootView, id);
      if (bushouButton == null) {
        break missingId;
      }

      id = R.id.button_pinyin;
      LinearLayout pinyinButton = ViewBindings.findChildViewById(rootView, id);
      if (pinyinButton == null) {
        break missingId;
      }

      id = R.id.classic_dict_name;
      TextView classicDictName = ViewBindings.findChildViewById(rootView, id);
      if (classicDictName == null) {
        break missingId;
      }

      id = R.id.head_view;
      RelativeLayout headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.line_id;
      ImageView lineId = ViewBindings.findChildViewById(rootView, id);
      if (lineId == null) {
        break missingId;
      }

      id = R.id.main_hwr_button;
      ImageView hwrButton = ViewBindings.findChildViewById(rootView, id);
      if (hwrButton == null) {
        break missingId;
      }

      // The field leyuanButton comes from id main_leyuanbtn_btn. Many fields drop their id's main_
      // prefix and _btn_id style suffixes, so match views by id, not by field name, when editing
      // the layout.
      id = R.id.main_leyuanbtn_btn;
      LinearLayout leyuanButton = ViewBindings.findChildViewById(rootView, id);
      if (leyuanButton == null) {
        break missingId;
      }

      id = R.id.main_line;
      TextView mainLine = ViewBindings.findChildViewById(rootView, id);
      if (mainLine == null) {
        break missingId;
      }

      id = R.id.main_ocr_button;
      ImageView ocrButton = ViewBindings.findChildViewById(rootView, id);
      if (ocrButton == null) {
        break missingId;
      }

      id = R.id.main_search_btn_id;
      TextView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.main_setting_btn_id;
      ImageView settingButton = ViewBindings.findChildViewById(rootView, id);
      if (settingButton == null) {
        break missingId;
      }

      id = R.id.main_skin_button_first_prompt_btn_id;
      // Button is a subclass of TextView, so a plain TextView carrying this id fails this
      // assignment with ClassCastException.
      Button skinPromptButton = ViewBindings.findChildViewById(rootView, id);
      if (skinPromptButton == null) {
        break missingId;
      }

      id = R.id.main_skin_button_first_prompt_id;
      RelativeLayout skinPromptLayout = ViewBindings.findChildViewById(rootView, id);
      if (skinPromptLayout == null) {
        break missingId;
      }

      id = R.id.main_skin_button_first_prompt_tv_id;
      TextView skinPromptText = ViewBindings.findChildViewById(rootView, id);
      if (skinPromptText == null) {
        break missingId;
      }

      id = R.id.main_skin_button_id;
      ImageView skinButton = ViewBindings.findChildViewById(rootView, id);
      if (skinButton == null) {
        break missingId;
      }

      id = R.id.main_skin_line_id;
      FrameLayout skinLine = ViewBindings.findChildViewById(rootView, id);
      if (skinLine == null) {
        break missingId;
      }

      id = R.id.main_vocabulary_btn;
      LinearLayout vocabularyButton = ViewBindings.findChildViewById(rootView, id);
      if (vocabularyButton == null) {
        break missingId;
      }

      id = R.id.main_wxaccount_button_id;
      ImageView wxAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (wxAccountButton == null) {
        break missingId;
      }

      id = R.id.main_yuwen_button_id;
      ImageView yuwenButton = ViewBindings.findChildViewById(rootView, id);
      if (yuwenButton == null) {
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

      // The root cast runs only after all twenty-two children are found; a root that is not a
      // RelativeLayout then throws ClassCastException.
      return new HomeDictBinding((RelativeLayout) rootView, bihuaButton, bushouButton, pinyinButton,
          classicDictName, headView, lineId, hwrButton, leyuanButton, mainLine, ocrButton,
          searchButton, settingButton, skinPromptButton, skinPromptLayout, skinPromptText,
          skinButton, skinLine, vocabularyButton, wxAccountButton, yuwenButton, redDot,
          relativeBottom);
    }
    // Example: suppose every view through main_setting_btn_id exists but
    // main_skin_button_first_prompt_btn_id does not. The block exits there, the remaining nine ids
    // are never checked, and the message names only main_skin_button_first_prompt_btn_id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
