/*
 * Wraps the views of the detail layout in one object whose fields hold direct, typed references,
 * so callers read fields instead of calling findViewById. A caller either inflates the layout
 * through one of the inflate methods or passes an already inflated root to bind. Both paths end in
 * bind, which looks up every required child once and hands them to the private constructor. If any
 * child is absent, bind throws instead of returning a partly filled object, so every public field
 * is non-null for the binding's whole life. The fields are final and set only in the constructor,
 * so they keep pointing at the views found at bind time.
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
import com.kk.dict.view.HeaderView;
import com.kk.dict.view.ScrollableViewPager;

/**
 * Instances come only from bind, since the constructor is private; getRoot returns the same view
 * bind was given.
 */
public final class DetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type narrows ViewBinding's View to
   * LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonCalligraphy;

  @NonNull
  public final Button buttonCiyu;

  @NonNull
  public final Button buttonMomentWord;

  @NonNull
  public final Button buttonOther;

  /**
   * Eight numbered buttons, 0 through 7, each come from their own id; bind fails if any one of
   * them is absent, so the layout must keep all eight.
   */
  @NonNull
  public final Button buttonPinyin0;

  @NonNull
  public final Button buttonPinyin1;

  @NonNull
  public final Button buttonPinyin2;

  @NonNull
  public final Button buttonPinyin3;

  @NonNull
  public final Button buttonPinyin4;

  @NonNull
  public final Button buttonPinyin5;

  @NonNull
  public final Button buttonPinyin6;

  @NonNull
  public final Button buttonPinyin7;

  @NonNull
  public final Button buttonShiyi;

  /**
   * Many text fields come in pairs by name, for example detailBihuaText and textBihua; each is a
   * separate TextView found by its own id, so setting one leaves its partner unchanged.
   */
  @NonNull
  public final TextView detailBihuaText;

  @NonNull
  public final TextView detailBushouText;

  @NonNull
  public final TextView detailBuwaiText;

  @NonNull
  public final TextView detailFantiText;

  /**
   * Typed as the project's HeaderView, so the lookup in bind casts to that class; a view of
   * another class at this id fails there with ClassCastException.
   */
  @NonNull
  public final HeaderView detailHeaderId;

  @NonNull
  public final TextView detailJiegouText;

  /**
   * Declared as plain View, so only the base View API is available without a cast.
   */
  @NonNull
  public final View detailThumbId;

  /**
   * Typed as the project's ScrollableViewPager, and the view at this id in the layout must be of
   * that type for bind to succeed.
   */
  @NonNull
  public final ScrollableViewPager detailViewpagerId;

  @NonNull
  public final TextView detailWubi98Text;

  @NonNull
  public final TextView detailWubiText;

  /**
   * A LinearLayout container bound as its own field, separate from detailFantiText and textFanti,
   * so it can be changed apart from them.
   */
  @NonNull
  public final LinearLayout linearFanti;

  @NonNull
  public final TextView textBigWord;

  /**
   * Typed as ImageView, not TextView, so text setters are not available on it.
   */
  @NonNull
  public final ImageView textBigWordCover;

  /**
   * A RelativeLayout container, found and checked like the other views even though it is a group
   * and not a leaf.
   */
  @NonNull
  public final RelativeLayout textBigWordFirst;

  @NonNull
  public final TextView textBigWordIndicator;

  @NonNull
  public final TextView textBihua;

  @NonNull
  public final TextView textBushou;

  @NonNull
  public final TextView textBuwai;

  @NonNull
  public final TextView textFanti;

  /**
   * Has no detail...Text partner, unlike textBihua, textBushou and the other paired fields.
   */
  @NonNull
  public final TextView textGradeType;

  @NonNull
  public final TextView textJiegou;

  @NonNull
  public final TextView textWubi;

  @NonNull
  public final TextView textWubi98;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is non-null; it
   * stores each one without checks. The argument order must match the call at the end of bind
   * exactly, because many neighbouring parameters share a type, such as the thirteen Buttons and
   * the runs of TextViews, and a swap would still compile while binding the wrong view.
   */
  private DetailBinding(@NonNull LinearLayout rootView, @NonNull Button buttonCalligraphy,
      @NonNull Button buttonCiyu, @NonNull Button buttonMomentWord, @NonNull Button buttonOther,
      @NonNull Button buttonPinyin0, @NonNull Button buttonPinyin1, @NonNull Button buttonPinyin2,
      @NonNull Button buttonPinyin3, @NonNull Button buttonPinyin4, @NonNull Button buttonPinyin5,
      @NonNull Button buttonPinyin6, @NonNull Button buttonPinyin7, @NonNull Button buttonShiyi,
      @NonNull TextView detailBihuaText, @NonNull TextView detailBushouText,
      @NonNull TextView detailBuwaiText, @NonNull TextView detailFantiText,
      @NonNull HeaderView detailHeaderId, @NonNull TextView detailJiegouText,
      @NonNull View detailThumbId, @NonNull ScrollableViewPager detailViewpagerId,
      @NonNull TextView detailWubi98Text, @NonNull TextView detailWubiText,
      @NonNull LinearLayout linearFanti, @NonNull TextView textBigWord,
      @NonNull ImageView textBigWordCover, @NonNull RelativeLayout textBigWordFirst,
      @NonNull TextView textBigWordIndicator, @NonNull TextView textBihua,
      @NonNull TextView textBushou, @NonNull TextView textBuwai, @NonNull TextView textFanti,
      @NonNull TextView textGradeType, @NonNull TextView textJiegou, @NonNull TextView textWubi,
      @NonNull TextView textWubi98) {
    this.rootView = rootView;
    this.buttonCalligraphy = buttonCalligraphy;
    this.buttonCiyu = buttonCiyu;
    this.buttonMomentWord = buttonMomentWord;
    this.buttonOther = buttonOther;
    this.buttonPinyin0 = buttonPinyin0;
    this.buttonPinyin1 = buttonPinyin1;
    this.buttonPinyin2 = buttonPinyin2;
    this.buttonPinyin3 = buttonPinyin3;
    this.buttonPinyin4 = buttonPinyin4;
    this.buttonPinyin5 = buttonPinyin5;
    this.buttonPinyin6 = buttonPinyin6;
    this.buttonPinyin7 = buttonPinyin7;
    this.buttonShiyi = buttonShiyi;
    this.detailBihuaText = detailBihuaText;
    this.detailBushouText = detailBushouText;
    this.detailBuwaiText = detailBuwaiText;
    this.detailFantiText = detailFantiText;
    this.detailHeaderId = detailHeaderId;
    this.detailJiegouText = detailJiegouText;
    this.detailThumbId = detailThumbId;
    this.detailViewpagerId = detailViewpagerId;
    this.detailWubi98Text = detailWubi98Text;
    this.detailWubiText = detailWubiText;
    this.linearFanti = linearFanti;
    this.textBigWord = textBigWord;
    this.textBigWordCover = textBigWordCover;
    this.textBigWordFirst = textBigWordFirst;
    this.textBigWordIndicator = textBigWordIndicator;
    this.textBihua = textBihua;
    this.textBushou = textBushou;
    this.textBuwai = textBuwai;
    this.textFanti = textFanti;
    this.textGradeType = textGradeType;
    this.textJiegou = textJiegou;
    this.textWubi = textWubi;
    this.textWubi98 = textWubi98;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater applies no parent LayoutParams to the root and leaves it
    // detached, so the caller adds it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets the inflater build LayoutParams for the root from the parent
    // while leaving it detached, so bind runs on the tree before any attach.
    View root = inflater.inflate(R.layout.detail, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it; the
    // one-argument form never takes this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a layout missing any required id also makes inflate throw.
    return bind(root);
  }

  @NonNull
  public static DetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any break leaves this block and falls through to the throw below; only reaching the end of
    // the block returns a binding.
    missingId: {
      // id is set before each search, so after a break it holds exactly the id whose view was not
      // found.
      id = R.id.button_calligraphy;
      // findChildViewById searches below rootView and is generic, so its result is cast to the
      // declared Button at this assignment; a view of another class at this id throws
      // ClassCastException here, not NullPointerException.
      Button buttonCalligraphy = ViewBindings.findChildViewById(rootView, id);
      if (buttonCalligraphy == null) {
        break missingId;
      }

      // For example, if button_calligraphy is found but button_ciyu is not, id holds
      // R.id.button_ciyu when the break runs, and the message names that view even if later views
      // are also missing.
      id = R.id.button_ciyu;
      Button buttonCiyu = ViewBindings.findChildViewById(rootView, id);
      if (buttonCiyu == null) {
        break missingId;
      }

      id = R.id.button_moment_word;
      Button buttonMomentWord = ViewBindings.findChildViewById(rootView, id);
      if (buttonMomentWord == null) {
        break missingId;
      }

      id = R.id.button_other;
      Button buttonOther = ViewBindings.findChildViewById(rootView, id);
      if (buttonOther == null) {
        break missingId;
      }

      id = R.id.button_pinyin_0;
      Button buttonPinyin0 = ViewBindings.findChildViewById(rootView, id);
      if (buttonPinyin0 == null) {
        break missingId;
      }

      id = R.id.button_pinyin_1;
      Button buttonPinyin1 = ViewBindings.findChildViewById(rootView, id);
      if (buttonPinyin1 == null) {
        break missingId;
      }

      id = R.id.button_pinyin_2;
      Button buttonPinyin2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonPinyin2 == null) {
        break missingId;
      }

      id = R.id.button_pinyin_3;
      Button buttonPinyin3 = ViewBindings.findChildViewById(rootView, id);
      if (buttonPinyin3 == null) {
        break missingId;
      }

      id = R.id.button_pinyin_4;
      Button buttonPinyin4 = ViewBindings.findChildViewById(rootView, id);
      if (buttonPinyin4 == null) {
        break missingId;
      }

      id = R.id.button_pinyin_5;
      Button buttonPinyin5 = ViewBindings.findChildViewById(rootView, id);
      if (buttonPinyin5 == null) {
        break missingId;
      }

      id = R.id.button_pinyin_6;
      Button buttonPinyin6 = ViewBindings.findChildViewById(rootView, id);
      if (buttonPinyin6 == null) {
        break missingId;
      }

      id = R.id.button_pinyin_7;
      Button buttonPinyin7 = ViewBindings.findChildViewById(rootView, id);
      if (buttonPinyin7 == null) {
        break missingId;
      }

      id = R.id.button_shiyi;
      Button buttonShiyi = ViewBindings.findChildViewById(rootView, id);
      if (buttonShiyi == null) {
        break missingId;
      }

      // The remaining lookups repeat the same pattern; their order only decides which missing id
      // is reported, since the search stops at the first one.
      id = R.id.detail_bihua_text;
      TextView detailBihuaText = ViewBindings.findChildViewById(rootView, id);
      if (detailBihuaText == null) {
        break missingId;
      }

      id = R.id.detail_bushou_text;
      TextView detailBushouText = ViewBindings.findChildViewById(rootView, id);
      if (detailBushouText == null) {
        break missingId;
      }

      id = R.id.detail_buwai_text;
      TextView detailBuwaiText = ViewBindings.findChildViewById(rootView, id);
      if (detailBuwaiText == null) {
        break missingId;
      }

      id = R.id.detail_fanti_text;
      TextView detailFantiText = ViewBindings.findChildViewById(rootView, id);
      if (detailFantiText == null) {
        break missingId;
      }

      id = R.id.detail_header_id;
      HeaderView detailHeaderId = ViewBindings.findChildViewById(rootView, id);
      if (detailHeaderId == null) {
        break missingId;
      }

      id = R.id.detail_jiegou_text;
      TextView detailJiegouText = ViewBindings.findChildViewById(rootView, id);
      if (detailJiegouText == null) {
        break missingId;
      }

      id = R.id.detail_thumb_id;
      View detailThumbId = ViewBindings.findChildViewById(rootView, id);
      if (detailThumbId == null) {
        break missingId;
      }

      id = R.id.detail_viewpager_id;
      ScrollableViewPager detailViewpagerId = ViewBindings.findChildViewById(rootView, id);
      if (detailViewpagerId == null) {
        break missingId;
      }

      id = R.id.detail_wubi_98_text;
      TextView detailWubi98Text = ViewBindings.findChildViewById(rootView, id);
      if (detailWubi98Text == null) {
        break missingId;
      }

      id = R.id.detail_wubi_text;
      TextView detailWubiText = ViewBindings.findChildViewById(rootView, id);
      if (detailWubiText == null) {
        break missingId;
      }

      id = R.id.linear_fanti;
      LinearLayout linearFanti = ViewBindings.findChildViewById(rootView, id);
      if (linearFanti == null) {
        break missingId;
      }

      id = R.id.text_big_word;
      TextView textBigWord = ViewBindings.findChildViewById(rootView, id);
      if (textBigWord == null) {
        break missingId;
      }

      id = R.id.text_big_word_cover;
      ImageView textBigWordCover = ViewBindings.findChildViewById(rootView, id);
      if (textBigWordCover == null) {
        break missingId;
      }

      id = R.id.text_big_word_first;
      RelativeLayout textBigWordFirst = ViewBindings.findChildViewById(rootView, id);
      if (textBigWordFirst == null) {
        break missingId;
      }

      id = R.id.text_big_word_indicator;
      TextView textBigWordIndicator = ViewBindings.findChildViewById(rootView, id);
      if (textBigWordIndicator == null) {
        break missingId;
      }

      id = R.id.text_bihua;
      TextView textBihua = ViewBindings.findChildViewById(rootView, id);
      if (textBihua == null) {
        break missingId;
      }

      id = R.id.text_bushou;
      TextView textBushou = ViewBindings.findChildViewById(rootView, id);
      if (textBushou == null) {
        break missingId;
      }

      id = R.id.text_buwai;
      TextView textBuwai = ViewBindings.findChildViewById(rootView, id);
      if (textBuwai == null) {
        break missingId;
      }

      id = R.id.text_fanti;
      TextView textFanti = ViewBindings.findChildViewById(rootView, id);
      if (textFanti == null) {
        break missingId;
      }

      id = R.id.text_grade_type;
      TextView textGradeType = ViewBindings.findChildViewById(rootView, id);
      if (textGradeType == null) {
        break missingId;
      }

      id = R.id.text_jiegou;
      TextView textJiegou = ViewBindings.findChildViewById(rootView, id);
      if (textJiegou == null) {
        break missingId;
      }

      id = R.id.text_wubi;
      TextView textWubi = ViewBindings.findChildViewById(rootView, id);
      if (textWubi == null) {
        break missingId;
      }

      id = R.id.text_wubi_98;
      TextView textWubi98 = ViewBindings.findChildViewById(rootView, id);
      if (textWubi98 == null) {
        break missingId;
      }

      // The cast assumes the layout's outer view is a LinearLayout; a root of another class throws
      // ClassCastException here, after all lookups have passed.
      return new DetailBinding((LinearLayout) rootView, buttonCalligraphy, buttonCiyu,
          buttonMomentWord, buttonOther, buttonPinyin0, buttonPinyin1, buttonPinyin2, buttonPinyin3,
          buttonPinyin4, buttonPinyin5, buttonPinyin6, buttonPinyin7, buttonShiyi, detailBihuaText,
          detailBushouText, detailBuwaiText, detailFantiText, detailHeaderId, detailJiegouText,
          detailThumbId, detailViewpagerId, detailWubi98Text, detailWubiText, linearFanti,
          textBigWord, textBigWordCover, textBigWordFirst, textBigWordIndicator, textBihua,
          textBushou, textBuwai, textFanti, textGradeType, textJiegou, textWubi, textWubi98);
    }
    // getResourceName turns the int id into the resource's full name for a readable message; the
    // id must exist in rootView's resources for this to succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
