/*
 * Gives typed, non-null access to the views of the setting_mainpage layout. Both inflate overloads
 * inflate R.layout.setting_mainpage, can add the result to a parent, and then hand it to bind.
 * bind can also be called directly on a view tree that was inflated elsewhere. It looks up each
 * child by its R.id in a fixed order and calls the private constructor only when every lookup
 * succeeds. The constructor stores each view in a public final field beside the root. If any id is
 * absent, no binding is built and bind instead throws a NullPointerException naming that id's
 * resource. An instance holds only view references, and each call returns a new instance.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

/**
 * Instances come only from bind, because the constructor is private. Every field is assigned once
 * there and cannot be reassigned. A field therefore keeps pointing at the view it was given, even
 * if that view is later removed from the tree.
 */
public final class SettingMainpageBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the view it receives to that type. It is the same
   * object passed to bind, not one of the looked-up children, and getRoot returns it.
   */
  @NonNull
  private final RelativeLayout root;

  /**
   * Looked up by R.id._floating_search_detail_text, and the leading underscore carries into the
   * field name. Like every public field here, it is non-null whenever a binding exists, because
   * bind never reaches the constructor after a lookup returns null.
   */
  @NonNull
  public final TextView _floatingSearchDetailText;

  @NonNull
  public final TextView _floatingSearchTv;

  @NonNull
  public final TextView commonlyandallwordTv;

  @NonNull
  public final TextView dictQqGroupSummary;

  /**
   * Typed as RelativeLayout, so the view carrying R.id.fontsize_line_id must be a RelativeLayout
   * or a subclass of it. A view of another class makes bind fail with a ClassCastException, not
   * with the missing-view error.
   */
  @NonNull
  public final RelativeLayout fontsizeLineId;

  @NonNull
  public final TextView fontsizeTitleTextviewId;

  @NonNull
  public final TextView functionBrightnessTv;

  @NonNull
  public final TextView functionFeedbackTv;

  @NonNull
  public final TextView functionPackageDownloadDetailText;

  @NonNull
  public final TextView functionPackageDownloadTv;

  @NonNull
  public final TextView functionQqTv;

  @NonNull
  public final RelativeLayout headerId;

  /**
   * Bound from R.id.hwr_ocr__cut_line, whose double underscore disappears in the camel-case field
   * name. A text search for the id spelling will not find this field.
   */
  @NonNull
  public final ImageView hwrOcrCutLine;

  @NonNull
  public final ImageView imageReddot;

  @NonNull
  public final TextView pushMessageDetailText;

  @NonNull
  public final TextView pushMessageTv;

  @NonNull
  public final TextView recordHistoryTv;

  @NonNull
  public final TextView recordNotificationTv;

  @NonNull
  public final ImageView screenWordCutLine;

  @NonNull
  public final RelativeLayout settingAboutButtonId;

  @NonNull
  public final TextView settingAboutText;

  @NonNull
  public final RelativeLayout settingBeianButtonId;

  @NonNull
  public final TextView settingBeianText;

  @NonNull
  public final RelativeLayout settingBrightnessButtonId;

  @NonNull
  public final TextView settingBrightnessDetailText;

  @NonNull
  public final RelativeLayout settingChildrenPrivacyButtonId;

  @NonNull
  public final TextView settingChildrenPrivacyText;

  /**
   * Despite the Id suffix, this holds a view and not an integer id. The same is true of every
   * field ending in ButtonId, and most of those are RelativeLayout instances rather than Button
   * instances.
   */
  @NonNull
  public final Button settingCloseButtonId;

  @NonNull
  public final TextView settingCommonlyandallwordDetailText;

  @NonNull
  public final RelativeLayout settingFeedbackButtonId;

  @NonNull
  public final RelativeLayout settingFloatingSearchButtonId;

  @NonNull
  public final TextView settingFontsizeDetailText;

  @NonNull
  public final TextView settingFunctionFeedbackDetailText;

  @NonNull
  public final RelativeLayout settingFunctionPackageDownloadButtonId;

  @NonNull
  public final RelativeLayout settingGuliLineId;

  @NonNull
  public final TextView settingGuliText;

  @NonNull
  public final TextView settingHwrOcrDetailText;

  @NonNull
  public final RelativeLayout settingHwrOcrLine;

  /**
   * A ToggleButton, which is a CompoundButton, so its checked state is read and set through
   * isChecked and setChecked. The binding only holds the view and neither reads nor stores that
   * state.
   */
  @NonNull
  public final ToggleButton settingHwrOcrTogglebuttonId;

  @NonNull
  public final TextView settingHwrOcrTv;

  @NonNull
  public final RelativeLayout settingInfoContainer;

  @NonNull
  public final TextView settingInfoDetailText;

  @NonNull
  public final TextView settingInfoTv;

  @NonNull
  public final RelativeLayout settingInfoWrapper;

  /**
   * The plural Infos matches R.id.setting_infos_togglebutton_id, while the neighbouring info
   * fields use the singular.
   */
  @NonNull
  public final ToggleButton settingInfosTogglebuttonId;

  @NonNull
  public final RelativeLayout settingLogoffButtonId;

  @NonNull
  public final TextView settingLogoffText;

  /**
   * This and settingCloseButtonId are the only Button-typed fields. Because ToggleButton extends
   * Button, a ToggleButton carrying either id would still bind, but a RelativeLayout wrapper would
   * fail the cast.
   */
  @NonNull
  public final Button settingLogoutButtonId;

  /**
   * The only LinearLayout in the binding; every other Line or LineId field is a RelativeLayout.
   * Code that treats it as a RelativeLayout will not compile.
   */
  @NonNull
  public final LinearLayout settingLogoutLine;

  @NonNull
  public final RelativeLayout settingMomentsContainer;

  @NonNull
  public final TextView settingMomentsDetailText;

  @NonNull
  public final ToggleButton settingMomentsTogglebuttonId;

  @NonNull
  public final TextView settingMomentsTv;

  @NonNull
  public final RelativeLayout settingMomentsWrapper;

  @NonNull
  public final TextView settingNotificationOpenDetailText;

  @NonNull
  public final ToggleButton settingNotificationTogglebuttonId;

  @NonNull
  public final RelativeLayout settingPrivacyButtonId;

  @NonNull
  public final RelativeLayout settingPrivacySettingButtonId;

  @NonNull
  public final TextView settingPrivacySettingText;

  @NonNull
  public final TextView settingPrivacyText;

  @NonNull
  public final RelativeLayout settingPushMessageButtonId;

  @NonNull
  public final RelativeLayout settingQqButtonId;

  @NonNull
  public final TextView settingRecordHistoryDetailText;

  @NonNull
  public final ToggleButton settingRecordHistoryTogglebuttonId;

  @NonNull
  public final TextView settingScreenWordDetailText;

  @NonNull
  public final RelativeLayout settingScreenWordLine;

  @NonNull
  public final ToggleButton settingScreenWordTogglebuttonId;

  @NonNull
  public final TextView settingScreenWordTv;

  /**
   * The only ScrollView here. It is found among the descendants of root, so root itself is not the
   * scrolling view.
   */
  @NonNull
  public final ScrollView settingScrollContainer;

  @NonNull
  public final RelativeLayout settingSdkSettingButtonId;

  @NonNull
  public final TextView settingSdkSettingText;

  @NonNull
  public final TextView settingTitle;

  @NonNull
  public final TextView settingTypefaceDetailText;

  @NonNull
  public final RelativeLayout settingTypefaceLineId;

  @NonNull
  public final ToggleButton settingTypefaceTogglebuttonId;

  @NonNull
  public final RelativeLayout settingUserCollectSettingButtonId;

  @NonNull
  public final TextView settingUserCollectSettingText;

  @NonNull
  public final RelativeLayout settingWeixinButtonId;

  @NonNull
  public final RelativeLayout settingWordRangeButtonId;

  /**
   * The doubled g follows R.id.settingg_floating_search_container. Changing the field name alone
   * breaks the callers of this field, and changing the id alone breaks the R.id reference in bind.
   */
  @NonNull
  public final RelativeLayout settinggFloatingSearchContainer;

  /**
   * This is the last field and the last lookup in bind. Field order, constructor parameter order
   * and lookup order all follow the ids' alphabetical order, with '_' sorting before letters. That
   * is why, when several ids are absent, the one reported is the alphabetically earliest.
   */
  @NonNull
  public final TextView typefaceTv;

  /**
   * Only bind calls this, passing the views in exactly the parameter order. Many parameters share
   * the type TextView or RelativeLayout, so two swapped arguments would still compile and leave
   * fields pointing at the wrong views. The NonNull annotations are not enforced at runtime; the
   * guarantee comes from the null checks in bind.
   */
  private SettingMainpageBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView _floatingSearchDetailText, @NonNull TextView _floatingSearchTv,
      @NonNull TextView commonlyandallwordTv, @NonNull TextView dictQqGroupSummary,
      @NonNull RelativeLayout fontsizeLineId, @NonNull TextView fontsizeTitleTextviewId,
      @NonNull TextView functionBrightnessTv, @NonNull TextView functionFeedbackTv,
      @NonNull TextView functionPackageDownloadDetailText,
      @NonNull TextView functionPackageDownloadTv, @NonNull TextView functionQqTv,
      @NonNull RelativeLayout headerId, @NonNull ImageView hwrOcrCutLine,
      @NonNull ImageView imageReddot, @NonNull TextView pushMessageDetailText,
      @NonNull TextView pushMessageTv, @NonNull TextView recordHistoryTv,
      @NonNull TextView recordNotificationTv, @NonNull ImageView screenWordCutLine,
      @NonNull RelativeLayout settingAboutButtonId, @NonNull TextView settingAboutText,
      @NonNull RelativeLayout settingBeianButtonId, @NonNull TextView settingBeianText,
      @NonNull RelativeLayout settingBrightnessButtonId,
      @NonNull TextView settingBrightnessDetailText,
      @NonNull RelativeLayout settingChildrenPrivacyButtonId,
      @NonNull TextView settingChildrenPrivacyText, @NonNull Button settingCloseButtonId,
      @NonNull TextView settingCommonlyandallwordDetailText,
      @NonNull RelativeLayout settingFeedbackButtonId,
      @NonNull RelativeLayout settingFloatingSearchButtonId,
      @NonNull TextView settingFontsizeDetailText,
      @NonNull TextView settingFunctionFeedbackDetailText,
      @NonNull RelativeLayout settingFunctionPackageDownloadButtonId,
      @NonNull RelativeLayout settingGuliLineId, @NonNull TextView settingGuliText,
      @NonNull TextView settingHwrOcrDetailText, @NonNull RelativeLayout settingHwrOcrLine,
      @NonNull ToggleButton settingHwrOcrTogglebuttonId, @NonNull TextView settingHwrOcrTv,
      @NonNull RelativeLayout settingInfoContainer, @NonNull TextView settingInfoDetailText,
      @NonNull TextView settingInfoTv, @NonNull RelativeLayout settingInfoWrapper,
      @NonNull ToggleButton settingInfosTogglebuttonId,
      @NonNull RelativeLayout settingLogoffButtonId, @NonNull TextView settingLogoffText,
      @NonNull Button settingLogoutButtonId, @NonNull LinearLayout settingLogoutLine,
      @NonNull RelativeLayout settingMomentsContainer,
      @NonNull TextView settingMomentsDetailText,
      @NonNull ToggleButton settingMomentsTogglebuttonId, @NonNull TextView settingMomentsTv,
      @NonNull RelativeLayout settingMomentsWrapper,
      @NonNull TextView settingNotificationOpenDetailText,
      @NonNull ToggleButton settingNotificationTogglebuttonId,
      @NonNull RelativeLayout settingPrivacyButtonId,
      @NonNull RelativeLayout settingPrivacySettingButtonId,
      @NonNull TextView settingPrivacySettingText, @NonNull TextView settingPrivacyText,
      @NonNull RelativeLayout settingPushMessageButtonId,
      @NonNull RelativeLayout settingQqButtonId,
      @NonNull TextView settingRecordHistoryDetailText,
      @NonNull ToggleButton settingRecordHistoryTogglebuttonId,
      @NonNull TextView settingScreenWordDetailText,
      @NonNull RelativeLayout settingScreenWordLine,
      @NonNull ToggleButton settingScreenWordTogglebuttonId, @NonNull TextView settingScreenWordTv,
      @NonNull ScrollView settingScrollContainer,
      @NonNull RelativeLayout settingSdkSettingButtonId, @NonNull TextView settingSdkSettingText,
      @NonNull TextView settingTitle, @NonNull TextView settingTypefaceDetailText,
      @NonNull RelativeLayout settingTypefaceLineId,
      @NonNull ToggleButton settingTypefaceTogglebuttonId,
      @NonNull RelativeLayout settingUserCollectSettingButtonId,
      @NonNull TextView settingUserCollectSettingText,
      @NonNull RelativeLayout settingWeixinButtonId,
      @NonNull RelativeLayout settingWordRangeButtonId,
      @NonNull RelativeLayout settinggFloatingSearchContainer, @NonNull TextView typefaceTv) {
    // rootView arrives already cast to RelativeLayout by bind. Keeping that type here lets getRoot
    // return RelativeLayout instead of View.
    this.root = rootView;
    // Each assignment stores a reference to a view that remains in the tree under root. Holding
    // the binding therefore keeps the whole tree reachable, which matters when a binding outlives
    // the screen that shows it.
    this._floatingSearchDetailText = _floatingSearchDetailText;
    this._floatingSearchTv = _floatingSearchTv;
    this.commonlyandallwordTv = commonlyandallwordTv;
    this.dictQqGroupSummary = dictQqGroupSummary;
    this.fontsizeLineId = fontsizeLineId;
    this.fontsizeTitleTextviewId = fontsizeTitleTextviewId;
    this.functionBrightnessTv = functionBrightnessTv;
    this.functionFeedbackTv = functionFeedbackTv;
    this.functionPackageDownloadDetailText = functionPackageDownloadDetailText;
    this.functionPackageDownloadTv = functionPackageDownloadTv;
    this.functionQqTv = functionQqTv;
    this.headerId = headerId;
    this.hwrOcrCutLine = hwrOcrCutLine;
    this.imageReddot = imageReddot;
    this.pushMessageDetailText = pushMessageDetailText;
    this.pushMessageTv = pushMessageTv;
    this.recordHistoryTv = recordHistoryTv;
    this.recordNotificationTv = recordNotificationTv;
    this.screenWordCutLine = screenWordCutLine;
    this.settingAboutButtonId = settingAboutButtonId;
    this.settingAboutText = settingAboutText;
    this.settingBeianButtonId = settingBeianButtonId;
    this.settingBeianText = settingBeianText;
    this.settingBrightnessButtonId = settingBrightnessButtonId;
    this.settingBrightnessDetailText = settingBrightnessDetailText;
    this.settingChildrenPrivacyButtonId = settingChildrenPrivacyButtonId;
    this.settingChildrenPrivacyText = settingChildrenPrivacyText;
    this.settingCloseButtonId = settingCloseButtonId;
    this.settingCommonlyandallwordDetailText = settingCommonlyandallwordDetailText;
    this.settingFeedbackButtonId = settingFeedbackButtonId;
    this.settingFloatingSearchButtonId = settingFloatingSearchButtonId;
    this.settingFontsizeDetailText = settingFontsizeDetailText;
    this.settingFunctionFeedbackDetailText = settingFunctionFeedbackDetailText;
    this.settingFunctionPackageDownloadButtonId = settingFunctionPackageDownloadButtonId;
    this.settingGuliLineId = settingGuliLineId;
    this.settingGuliText = settingGuliText;
    this.settingHwrOcrDetailText = settingHwrOcrDetailText;
    this.settingHwrOcrLine = settingHwrOcrLine;
    this.settingHwrOcrTogglebuttonId = settingHwrOcrTogglebuttonId;
    this.settingHwrOcrTv = settingHwrOcrTv;
    this.settingInfoContainer = settingInfoContainer;
    this.settingInfoDetailText = settingInfoDetailText;
    this.settingInfoTv = settingInfoTv;
    this.settingInfoWrapper = settingInfoWrapper;
    this.settingInfosTogglebuttonId = settingInfosTogglebuttonId;
    this.settingLogoffButtonId = settingLogoffButtonId;
    this.settingLogoffText = settingLogoffText;
    this.settingLogoutButtonId = settingLogoutButtonId;
    this.settingLogoutLine = settingLogoutLine;
    this.settingMomentsContainer = settingMomentsContainer;
    this.settingMomentsDetailText = settingMomentsDetailText;
    this.settingMomentsTogglebuttonId = settingMomentsTogglebuttonId;
    this.settingMomentsTv = settingMomentsTv;
    this.settingMomentsWrapper = settingMomentsWrapper;
    this.settingNotificationOpenDetailText = settingNotificationOpenDetailText;
    this.settingNotificationTogglebuttonId = settingNotificationTogglebuttonId;
    this.settingPrivacyButtonId = settingPrivacyButtonId;
    this.settingPrivacySettingButtonId = settingPrivacySettingButtonId;
    this.settingPrivacySettingText = settingPrivacySettingText;
    this.settingPrivacyText = settingPrivacyText;
    this.settingPushMessageButtonId = settingPushMessageButtonId;
    this.settingQqButtonId = settingQqButtonId;
    this.settingRecordHistoryDetailText = settingRecordHistoryDetailText;
    this.settingRecordHistoryTogglebuttonId = settingRecordHistoryTogglebuttonId;
    this.settingScreenWordDetailText = settingScreenWordDetailText;
    this.settingScreenWordLine = settingScreenWordLine;
    this.settingScreenWordTogglebuttonId = settingScreenWordTogglebuttonId;
    this.settingScreenWordTv = settingScreenWordTv;
    this.settingScrollContainer = settingScrollContainer;
    this.settingSdkSettingButtonId = settingSdkSettingButtonId;
    this.settingSdkSettingText = settingSdkSettingText;
    this.settingTitle = settingTitle;
    this.settingTypefaceDetailText = settingTypefaceDetailText;
    this.settingTypefaceLineId = settingTypefaceLineId;
    this.settingTypefaceTogglebuttonId = settingTypefaceTogglebuttonId;
    this.settingUserCollectSettingButtonId = settingUserCollectSettingButtonId;
    this.settingUserCollectSettingText = settingUserCollectSettingText;
    this.settingWeixinButtonId = settingWeixinButtonId;
    this.settingWordRangeButtonId = settingWordRangeButtonId;
    this.settinggFloatingSearchContainer = settinggFloatingSearchContainer;
    this.typefaceTv = typefaceTv;
  }

  /**
   * Meets the ViewBinding contract with a narrower RelativeLayout return type. This is the view to
   * pass to setContentView or to return from a fragment's onCreateView, and it is the very view
   * that was given to bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Inflates without a parent. With a null parent, LayoutInflater has nothing to build layout
   * params from for the root tag. The root's layout_ attributes are therefore not turned into
   * LayoutParams, and whichever parent later receives the view supplies its own.
   */
  @NonNull
  public static SettingMainpageBinding inflate(@NonNull LayoutInflater inflater) {
    // Because attachToParent is false, parent.addView is never reached, so the null parent is
    // never dereferenced.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; when it is true, addView is called on
   * parent with no null check. With a non-null parent and false, the view gets parent-typed
   * LayoutParams but is left detached for the caller to add.
   */
  @NonNull
  public static SettingMainpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching. Inflating with true would return
    // parent instead of the inflated view, and bind would then cast and search parent. Passing
    // parent anyway lets LayoutInflater build LayoutParams of the parent's type for the root.
    View root = inflater.inflate(R.layout.setting_mainpage, parent, false);
    if (attachToParent) {
      // addView with a single argument appends the root as the parent's last child and keeps the
      // LayoutParams set during inflation.
      parent.addView(root);
    }
    // Binding runs after attaching. If bind throws for a missing id, the view has already been
    // added to parent and stays there.
    return bind(root);
  }

  /**
   * Works on any view tree that holds these ids, including one inflated without this class.
   * Preconditions: every id must be present under rootView on a view of a compatible class, and
   * rootView itself must be a RelativeLayout. The first failure throws, and no binding is
   * returned.
   */
  @NonNull
  public static SettingMainpageBinding bind(@NonNull View rootView) {
    // Looks up every child view in order; the first one missing ends the lookup with its id.
    int id;
    // A labelled block. A failed lookup breaks out of it, skipping the return at its end, so
    // control falls through to the code that reports id. Reaching the end of the block means every
    // lookup succeeded.
    missingId: {
      // findChildViewById is generic in its result type, so assigning the result to TextView
      // inserts a cast. A view with this id but an unrelated class raises ClassCastException here
      // rather than being reported as missing. If an id occurs more than once under rootView, one
      // of the matches is bound and the others are ignored.
      id = R.id._floating_search_detail_text;
      TextView _floatingSearchDetailText = ViewBindings.findChildViewById(rootView, id);
      if (_floatingSearchDetailText == null) {
        break missingId;
      }

      // Example: if the layout has _floating_search_detail_text but no _floating_search_tv, id
      // becomes R.id._floating_search_tv here and the lookup returns null. The break then leaves
      // the block, and the message names _floating_search_tv. No later id is looked up.
      id = R.id._floating_search_tv;
      TextView _floatingSearchTv = ViewBindings.findChildViewById(rootView, id);
      if (_floatingSearchTv == null) {
        break missingId;
      }

      id = R.id.commonlyandallword_tv;
      TextView commonlyandallwordTv = ViewBindings.findChildViewById(rootView, id);
      if (commonlyandallwordTv == null) {
        break missingId;
      }

      id = R.id.dict_qq_group_summary;
      TextView dictQqGroupSummary = ViewBindings.findChildViewById(rootView, id);
      if (dictQqGroupSummary == null) {
        break missingId;
      }

      id = R.id.fontsize_line_id;
      RelativeLayout fontsizeLineId = ViewBindings.findChildViewById(rootView, id);
      if (fontsizeLineId == null) {
        break missingId;
      }

      id = R.id.fontsize_title_textview_id;
      TextView fontsizeTitleTextviewId = ViewBindings.findChildViewById(rootView, id);
      if (fontsizeTitleTextviewId == null) {
        break missingId;
      }

      id = R.id.function_brightness_tv;
      TextView functionBrightnessTv = ViewBindings.findChildViewById(rootView, id);
      if (functionBrightnessTv == null) {
        break missingId;
      }

      id = R.id.function_feedback_tv;
      TextView functionFeedbackTv = ViewBindings.findChildViewById(rootView, id);
      if (functionFeedbackTv == null) {
        break missingId;
      }

      id = R.id.function_package_download_detail_text;
      TextView functionPackageDownloadDetailText = ViewBindings.findChildViewById(rootView, id);
      if (functionPackageDownloadDetailText == null) {
        break missingId;
      }

      id = R.id.function_package_download_tv;
      TextView functionPackageDownloadTv = ViewBindings.findChildViewById(rootView, id);
      if (functionPackageDownloadTv == null) {
        break missingId;
      }

      id = R.id.function_qq_tv;
      TextView functionQqTv = ViewBindings.findChildViewById(rootView, id);
      if (functionQqTv == null) {
        break missingId;
      }

      id = R.id.header_id;
      RelativeLayout headerId = ViewBindings.findChildViewById(rootView, id);
      if (headerId == null) {
        break missingId;
      }

      id = R.id.hwr_ocr__cut_line;
      ImageView hwrOcrCutLine = ViewBindings.findChildViewById(rootView, id);
      if (hwrOcrCutLine == null) {
        break missingId;
      }

      id = R.id.image_reddot;
      ImageView imageReddot = ViewBindings.findChildViewById(rootView, id);
      if (imageReddot == null) {
        break missingId;
      }

      id = R.id.push_message_detail_text;
      TextView pushMessageDetailText = ViewBindings.findChildViewById(rootView, id);
      if (pushMessageDetailText == null) {
        break missingId;
      }

      id = R.id.push_message_tv;
      TextView pushMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (pushMessageTv == null) {
        break missingId;
      }

      id = R.id.record_history_tv;
      TextView recordHistoryTv = ViewBindings.findChildViewById(rootView, id);
      if (recordHistoryTv == null) {
        break missingId;
      }

      id = R.id.record_notification_tv;
      TextView recordNotificationTv = ViewBindings.findChildViewById(rootView, id);
      if (recordNotificationTv == null) {
        break missingId;
      }

      id = R.id.screen_word_cut_line;
      ImageView screenWordCutLine = ViewBindings.findChildViewById(rootView, id);
      if (screenWordCutLine == null) {
        break missingId;
      }

      id = R.id.setting_about_button_id;
      RelativeLayout settingAboutButtonId = ViewBindings.findChildViewById(rootView, id);
      if (settingAboutButtonId == null) {
        break missingId;
      }

      id = R.id.setting_about_text;
      TextView settingAboutText = ViewBindings.findChildViewById(rootView, id);
      if (settingAboutText == null) {
        break missingId;
      }

      id = R.id.setting_beian_button_id;
      RelativeLayout settingBeianButtonId = ViewBindings.findChildViewById(rootView, id);
      if (settingBeianButtonId == null) {
        break missingId;
      }

      id = R.id.setting_beian_text;
      TextView settingBeianText = ViewBindings.findChildViewById(rootView, id);
      if (settingBeianText == null) {
        break missingId;
      }

      id = R.id.setting_brightness_button_id;
      RelativeLayout settingBrightnessButtonId = ViewBindings.findChildViewById(rootView, id);
      if (settingBrightnessButtonId == null) {
        break missingId;
      }

      id = R.id.setting_brightness_detail_text;
      TextView settingBrightnessDetailText = ViewBindings.findChildViewById(rootView, id);
      if (settingBrightnessDetailText == null) {
        break missingId;
      }

      id = R.id.setting_children_privacy_button_id;
      RelativeLayout settingChildrenPrivacyButtonId = ViewBindings.findChildViewById(rootView, id);
      if (settingChildrenPrivacyButtonId == null) {
        break missingId;
      }

      id = R.id.setting_children_privacy_text;
      TextView settingChildrenPrivacyText = ViewBindings.findChildViewById(rootView, id);
      if (settingChildrenPrivacyText == null) {
        break missingId;
      }

      // If this lookup fails, nothing from setting_commonlyandallword_detail_text onward is
      // searched. The error reports only this first absence, even when several ids are missing.
      id = R.id.setting_close_button_id;
      Button settingCloseButtonId = ViewBindings.findChildViewById(rootView, id);
      if (settingCloseButtonId == null) {
        break missingId;
      }

      id = R.id.setting_commonlyandallword_detail_text;
      TextView settingCommonlyandallwordDetailText = ViewBindings.findChildViewById(rootView, id);
      if (settingCommonlyandallwordDetailText == null) {
        break missingId;
      }

      id = R.id.setting_feedback_button_id;
      RelativeLayout settingFeedbackButtonId = ViewBindings.findChildViewById(rootView, id);
      if (settingFeedbackButtonId == null) {
        break missingId;
      }

      id = R.id.setting_floating_search_button_id;
      RelativeLayout settingFloatingSearchButtonId = ViewBindings.findChildViewById(rootView, id);
      if (settingFloatingSearchButtonId == null) {
        break missingId;
      }

      id = R.id.setting_fontsize_detail_text;
      TextView settingFontsizeDetailText = ViewBindings.findChildViewById(rootView, id);
      if (settingFontsizeDetailText == null) {
        break missingId;
      }

      id = R.id.setting_function_feedback_detail_text;
      TextView settingFunctionFeedbackDetailText = ViewBindings.findChildViewById(rootView, id);
      if (settingFunctionFeedbackDetailText == null) {
        break missingId;
      }

      id = R.id.setting_function_package_download_button_id;
      RelativeLayout settingFunctionPackageDownloadButtonId = ViewBindings.findChildViewById(rootView, id);
      if (settingFunctionPackageDownloadButtonId == null) {
        break missingId;
      }

      id = R.id.setting_guli_line_id;
      RelativeLayout settingGuliLineId = ViewBindings.findChildViewById(rootView, id);
      if (settingGuliLineId == null) {
        break missingId;
      }

      id = R.id.setting_guli_text;
      TextView settingGuliText = ViewBindings.findChildViewById(rootView, id);
      if (settingGuliText == null) {
        break missingId;
      }

      id = R.id.setting_hwr_ocr_detail_text;
      TextView settingHwrOcrDetailText = ViewBindings.findChildViewById(rootView, id);
      if (settingHwrOcrDetailText == null) {
        break missingId;
      }

      id = R.id.setting_hwr_ocr_line;
      RelativeLayout settingHwrOcrLine = ViewBindings.findChildViewById(rootView, id);
      if (settingHwrOcrLine == null) {
        break missingId;
      }

      // ToggleButton is the narrowest type used in these lookups. A plain Button or a CheckBox
      // carrying this id fails the cast, so the layout must declare a ToggleButton or a subclass
      // of it.
      id = R.id.setting_hwr_ocr_togglebutton_id;
      ToggleButton settingHwrOcrTogglebuttonId = ViewBindings.findChildViewById(rootView, id);
      if (settingHwrOcrTogglebuttonId == null) {
        break missingId;
      }

      id = R.id.setting_hwr_ocr_tv;
      TextView settingHwrOcrTv = ViewBindings.findChildViewById(rootView, id);
      if (settingHwrOcrTv == null) {
        break missingId;
      }

      id = R.id.setting_info_container;
      RelativeLayout settingInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingInfoContainer == null) {
        break missingId;
      }

      id = R.id.setting_info_detail_text;
      TextView settingInfoDetailText = ViewBindings.findChildViewById(rootView, id);
      if (settingInfoDetailText == null) {
        break missingId;
      }

      id = R.id.setting_info_tv;
      TextView settingInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (settingInfoTv == null) {
        break missingId;
      }

      id = R.id.setting_info_wrapper;
      RelativeLayout settingInfoWrapper = ViewBindings.findChildViewById(rootView, id);
      if (settingInfoWrapper == null) {
        break missingId;
      }

      id = R.id.setting_infos_togglebutton_id;
      ToggleButton settingInfosTogglebuttonId = ViewBindings.findChildViewById(rootView, id);
      if (settingInfosTogglebuttonId == null) {
        break missingId;
      }

      id = R.id.setting_logoff_button_id;
      RelativeLayout settingLogoffButtonId = ViewBindings.findChildViewById(rootView, id);
      if (settingLogoffButtonId == null) {
        break missingId;
      }

      id = R.id.setting_logoff_text;
      TextView settingLogoffText = ViewBindings.findChildViewById(rootView, id);
      if (settingLogoffText == null) {
        break missingId;
      }

      id = R.id.setting_logout_button_id;
      Button settingLogoutButtonId = ViewBindings.findChildViewById(rootView, id);
      if (settingLogoutButtonId == null) {
        break missingId;
      }

      // A LinearLayout lookup. If the layout element became a RelativeLayout, the null check would
      // pass but the cast at this assignment would fail.
      id = R.id.setting_logout_line;
      LinearLayout settingLogoutLine = ViewBindings.findChildViewById(rootView, id);
      if (settingLogoutLine == null) {
        break missingId;
      }

      id = R.id.setting_moments_container;
      RelativeLayout settingMomentsContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingMomentsContainer == null) {
        break missingId;
      }

      id = R.id.setting_moments_detail_text;
      TextView settingMomentsDetailText = ViewBindings.findChildViewById(rootView, id);
      if (settingMomentsDetailText == null) {
        break missingId;
      }

      id = R.id.setting_moments_togglebutton_id;
      ToggleButton settingMomentsTogglebuttonId = ViewBindings.findChildViewById(rootView, id);
      if (settingMomentsTogglebuttonId == null) {
        break missingId;
      }

      id = R.id.setting_moments_tv;
      TextView settingMomentsTv = ViewBindings.findChildViewById(rootView, id);
      if (settingMomentsTv == null) {
        break missingId;
      }

      id = R.id.setting_moments_wrapper;
      RelativeLayout settingMomentsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (settingMomentsWrapper == null) {
        break missingId;
      }

      id = R.id.setting_notification_open_detail_text;
      TextView settingNotificationOpenDetailText = ViewBindings.findChildViewById(rootView, id);
      if (settingNotificationOpenDetailText == null) {
        break missingId;
      }

      id = R.id.setting_notification_togglebutton_id;
      ToggleButton settingNotificationTogglebuttonId = ViewBindings.findChildViewById(rootView, id);
      if (settingNotificationTogglebuttonId == null) {
        break missingId;
      }

      id = R.id.setting_privacy_button_id;
      RelativeLayout settingPrivacyButtonId = ViewBindings.findChildViewById(rootView, id);
      if (settingPrivacyButtonId == null) {
        break missingId;
      }

      id = R.id.setting_privacy_setting_button_id;
      RelativeLayout settingPrivacySettingButtonId = ViewBindings.findChildViewById(rootView, id);
      if (settingPrivacySettingButtonId == null) {
        break missingId;
      }

      id = R.id.setting_privacy_setting_text;
      TextView settingPrivacySettingText = ViewBindings.findChildViewById(rootView, id);
      if (settingPrivacySettingText == null) {
        break missingId;
      }

      id = R.id.setting_privacy_text;
      TextView settingPrivacyText = ViewBindings.findChildViewById(rootView, id);
      if (settingPrivacyText == null) {
        break missingId;
      }

      id = R.id.setting_push_message_button_id;
      RelativeLayout settingPushMessageButtonId = ViewBindings.findChildViewById(rootView, id);
      if (settingPushMessageButtonId == null) {
        break missingId;
      }

      id = R.id.setting_qq_button_id;
      RelativeLayout settingQqButtonId = ViewBindings.findChildViewById(rootView, id);
      if (settingQqButtonId == null) {
        break missingId;
      }

      id = R.id.setting_record_history_detail_text;
      TextView settingRecordHistoryDetailText = ViewBindings.findChildViewById(rootView, id);
      if (settingRecordHistoryDetailText == null) {
        break missingId;
      }

      id = R.id.setting_record_history_togglebutton_id;
      ToggleButton settingRecordHistoryTogglebuttonId = ViewBindings.findChildViewById(rootView, id);
      if (settingRecordHistoryTogglebuttonId == null) {
        break missingId;
      }

      id = R.id.setting_screen_word_detail_text;
      TextView settingScreenWordDetailText = ViewBindings.findChildViewById(rootView, id);
      if (settingScreenWordDetailText == null) {
        break missingId;
      }

      id = R.id.setting_screen_word_line;
      RelativeLayout settingScreenWordLine = ViewBindings.findChildViewById(rootView, id);
      if (settingScreenWordLine == null) {
        break missingId;
      }

      id = R.id.setting_screen_word_togglebutton_id;
      ToggleButton settingScreenWordTogglebuttonId = ViewBindings.findChildViewById(rootView, id);
      if (settingScreenWordTogglebuttonId == null) {
        break missingId;
      }

      id = R.id.setting_screen_word_tv;
      TextView settingScreenWordTv = ViewBindings.findChildViewById(rootView, id);
      if (settingScreenWordTv == null) {
        break missingId;
      }

      // The scroll container is found by id at any depth below rootView. The views inside it are
      // also found by searching from rootView, not from this ScrollView.
      id = R.id.setting_scroll_container;
      ScrollView settingScrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingScrollContainer == null) {
        break missingId;
      }

      id = R.id.setting_sdk_setting_button_id;
      RelativeLayout settingSdkSettingButtonId = ViewBindings.findChildViewById(rootView, id);
      if (settingSdkSettingButtonId == null) {
        break missingId;
      }

      id = R.id.setting_sdk_setting_text;
      TextView settingSdkSettingText = ViewBindings.findChildViewById(rootView, id);
      if (settingSdkSettingText == null) {
        break missingId;
      }

      id = R.id.setting_title;
      TextView settingTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingTitle == null) {
        break missingId;
      }

      id = R.id.setting_typeface_detail_text;
      TextView settingTypefaceDetailText = ViewBindings.findChildViewById(rootView, id);
      if (settingTypefaceDetailText == null) {
        break missingId;
      }

      id = R.id.setting_typeface_line_id;
      RelativeLayout settingTypefaceLineId = ViewBindings.findChildViewById(rootView, id);
      if (settingTypefaceLineId == null) {
        break missingId;
      }

      id = R.id.setting_typeface_togglebutton_id;
      ToggleButton settingTypefaceTogglebuttonId = ViewBindings.findChildViewById(rootView, id);
      if (settingTypefaceTogglebuttonId == null) {
        break missingId;
      }

      id = R.id.setting_user_collect_setting_button_id;
      RelativeLayout settingUserCollectSettingButtonId = ViewBindings.findChildViewById(rootView, id);
      if (settingUserCollectSettingButtonId == null) {
        break missingId;
      }

      id = R.id.setting_user_collect_setting_text;
      TextView settingUserCollectSettingText = ViewBindings.findChildViewById(rootView, id);
      if (settingUserCollectSettingText == null) {
        break missingId;
      }

      id = R.id.setting_weixin_button_id;
      RelativeLayout settingWeixinButtonId = ViewBindings.findChildViewById(rootView, id);
      if (settingWeixinButtonId == null) {
        break missingId;
      }

      id = R.id.setting_word_range_button_id;
      RelativeLayout settingWordRangeButtonId = ViewBindings.findChildViewById(rootView, id);
      if (settingWordRangeButtonId == null) {
        break missingId;
      }

      id = R.id.settingg_floating_search_container;
      RelativeLayout settinggFloatingSearchContainer = ViewBindings.findChildViewById(rootView, id);
      if (settinggFloatingSearchContainer == null) {
        break missingId;
      }

      // Once this check passes, every local is non-null and the block goes on to build the
      // binding.
      id = R.id.typeface_tv;
      TextView typefaceTv = ViewBindings.findChildViewById(rootView, id);
      if (typefaceTv == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded, so a missing child is reported even
      // when rootView is not a RelativeLayout. A root of another class that does have every child
      // fails here with ClassCastException. Each call allocates a new binding, so binding the same
      // tree twice gives two objects over the same views.
      return new SettingMainpageBinding((RelativeLayout) rootView, _floatingSearchDetailText,
          _floatingSearchTv, commonlyandallwordTv, dictQqGroupSummary, fontsizeLineId,
          fontsizeTitleTextviewId, functionBrightnessTv, functionFeedbackTv,
          functionPackageDownloadDetailText, functionPackageDownloadTv, functionQqTv, headerId,
          hwrOcrCutLine, imageReddot, pushMessageDetailText, pushMessageTv, recordHistoryTv,
          recordNotificationTv, screenWordCutLine, settingAboutButtonId, settingAboutText,
          settingBeianButtonId, settingBeianText, settingBrightnessButtonId,
          settingBrightnessDetailText, settingChildrenPrivacyButtonId, settingChildrenPrivacyText,
          settingCloseButtonId, settingCommonlyandallwordDetailText, settingFeedbackButtonId,
          settingFloatingSearchButtonId, settingFontsizeDetailText,
          settingFunctionFeedbackDetailText, settingFunctionPackageDownloadButtonId,
          settingGuliLineId, settingGuliText, settingHwrOcrDetailText, settingHwrOcrLine,
          settingHwrOcrTogglebuttonId, settingHwrOcrTv, settingInfoContainer,
          settingInfoDetailText, settingInfoTv, settingInfoWrapper, settingInfosTogglebuttonId,
          settingLogoffButtonId, settingLogoffText, settingLogoutButtonId, settingLogoutLine,
          settingMomentsContainer, settingMomentsDetailText, settingMomentsTogglebuttonId,
          settingMomentsTv, settingMomentsWrapper, settingNotificationOpenDetailText,
          settingNotificationTogglebuttonId, settingPrivacyButtonId, settingPrivacySettingButtonId,
          settingPrivacySettingText, settingPrivacyText, settingPushMessageButtonId,
          settingQqButtonId, settingRecordHistoryDetailText, settingRecordHistoryTogglebuttonId,
          settingScreenWordDetailText, settingScreenWordLine, settingScreenWordTogglebuttonId,
          settingScreenWordTv, settingScrollContainer, settingSdkSettingButtonId,
          settingSdkSettingText, settingTitle, settingTypefaceDetailText, settingTypefaceLineId,
          settingTypefaceTogglebuttonId, settingUserCollectSettingButtonId,
          settingUserCollectSettingText, settingWeixinButtonId, settingWordRangeButtonId,
          settinggFloatingSearchContainer, typefaceTv);
    }
    // Reached only through a break, so id holds the id of the lookup that returned null.
    // getResourceName turns it into the full resource name in package:type/entry form, whose entry
    // is the id's name. This local can share the label's name because Java keeps labels in a
    // separate namespace.
    String missingId =
        rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name; in the earlier example it
    // ends with id/_floating_search_tv. This throw is the only error bind raises itself, while
    // wrong view classes surface as ClassCastException from the casts above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
