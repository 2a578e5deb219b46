/*
 * Binds the ciyu layout, a ScrollView root that holds three content views, each with its own
 * toggle header, more-button container, more-text view and line-dot view, plus two footer views
 * and a linear content container. As in the other bindings, inflate delegates to bind, which looks
 * up each child in order and stops at the first missing one, throwing with its resource name. On
 * success every field is non-null. The root is stored twice, as the private rootView returned by
 * getRoot and as the public scrollView, and both hold the same object.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;
import com.kk.dict.view.CizuContentView;
import com.kk.dict.view.CommonCizuContentView;
import com.kk.dict.view.FooterViewOfDetail;

/**
 * Instances are created only by bind through the private constructor.
 */
public final class DetailCiyuBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * cizuChengyu and cizuCiyu share the CizuContentView type, so nothing in their types stops one
   * being used for the other; only the id each was found by tells them apart.
   */
  @NonNull
  public final CizuContentView cizuChengyu;

  @NonNull
  public final CizuContentView cizuCiyu;

  /**
   * A separate CommonCizuContentView type, paired further down with its own toggle header,
   * more-button container, text and line-dot view.
   */
  @NonNull
  public final CommonCizuContentView commonCizuCiyu;

  /**
   * The more-button containers are typed as LinearLayout, not Button, so only the View and
   * LinearLayout API is available on them without a cast.
   */
  @NonNull
  public final LinearLayout detailChengyuMoreChengyuButtonId;

  /**
   * Typed as plain View, like the other line-dot fields.
   */
  @NonNull
  public final View detailCiyuLineDotChengyuId;

  @NonNull
  public final View detailCiyuLineDotCiyuId;

  @NonNull
  public final LinearLayout detailCiyuLinearContent;

  @NonNull
  public final TextView detailCiyuMoreChengyuText;

  @NonNull
  public final LinearLayout detailCiyuMoreCiyuButtonId;

  @NonNull
  public final TextView detailCiyuMoreText;

  /**
   * Three ToggleButton headers, one per content view; each keeps its own checked state apart from
   * the others.
   */
  @NonNull
  public final ToggleButton detailCiyuTogglebuttonHeaderChengyuId;

  @NonNull
  public final ToggleButton detailCiyuTogglebuttonHeaderCiyuId;

  @NonNull
  public final View detailCommonCiyuLineDotId;

  @NonNull
  public final LinearLayout detailCommonCiyuMoreCiyuButtonId;

  @NonNull
  public final TextView detailCommonCiyuMoreText;

  @NonNull
  public final ToggleButton detailCommonCiyuTogglebuttonHeaderId;

  /**
   * Two FooterViewOfDetail fields of the same type, told apart only by the id each was found by.
   */
  @NonNull
  public final FooterViewOfDetail framePaddingChengyuId;

  @NonNull
  public final FooterViewOfDetail framePaddingCiyuId;

  /**
   * The same object as rootView: bind fills it by casting rootView itself instead of looking up a
   * child, so no id check guards it.
   */
  @NonNull
  public final ScrollView scrollView;

  /**
   * Takes twenty references in a fixed order that must match the call in bind. Several
   * neighbouring parameters share a type, such as the three ToggleButtons, the LinearLayouts and
   * the two footers, so a reordering would compile and silently swap views.
   */
  private DetailCiyuBinding(@NonNull ScrollView rootView, @NonNull CizuContentView cizuChengyu,
      @NonNull CizuContentView cizuCiyu, @NonNull CommonCizuContentView commonCizuCiyu,
      @NonNull LinearLayout detailChengyuMoreChengyuButtonId,
      @NonNull View detailCiyuLineDotChengyuId, @NonNull View detailCiyuLineDotCiyuId,
      @NonNull LinearLayout detailCiyuLinearContent, @NonNull TextView detailCiyuMoreChengyuText,
      @NonNull LinearLayout detailCiyuMoreCiyuButtonId, @NonNull TextView detailCiyuMoreText,
      @NonNull ToggleButton detailCiyuTogglebuttonHeaderChengyuId,
      @NonNull ToggleButton detailCiyuTogglebuttonHeaderCiyuId,
      @NonNull View detailCommonCiyuLineDotId,
      @NonNull LinearLayout detailCommonCiyuMoreCiyuButtonId,
      @NonNull TextView detailCommonCiyuMoreText,
      @NonNull ToggleButton detailCommonCiyuTogglebuttonHeaderId,
      @NonNull FooterViewOfDetail framePaddingChengyuId,
      @NonNull FooterViewOfDetail framePaddingCiyuId, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.cizuChengyu = cizuChengyu;
    this.cizuCiyu = cizuCiyu;
    this.commonCizuCiyu = commonCizuCiyu;
    this.detailChengyuMoreChengyuButtonId = detailChengyuMoreChengyuButtonId;
    this.detailCiyuLineDotChengyuId = detailCiyuLineDotChengyuId;
    this.detailCiyuLineDotCiyuId = detailCiyuLineDotCiyuId;
    this.detailCiyuLinearContent = detailCiyuLinearContent;
    this.detailCiyuMoreChengyuText = detailCiyuMoreChengyuText;
    this.detailCiyuMoreCiyuButtonId = detailCiyuMoreCiyuButtonId;
    this.detailCiyuMoreText = detailCiyuMoreText;
    this.detailCiyuTogglebuttonHeaderChengyuId = detailCiyuTogglebuttonHeaderChengyuId;
    this.detailCiyuTogglebuttonHeaderCiyuId = detailCiyuTogglebuttonHeaderCiyuId;
    this.detailCommonCiyuLineDotId = detailCommonCiyuLineDotId;
    this.detailCommonCiyuMoreCiyuButtonId = detailCommonCiyuMoreCiyuButtonId;
    this.detailCommonCiyuMoreText = detailCommonCiyuMoreText;
    this.detailCommonCiyuTogglebuttonHeaderId = detailCommonCiyuTogglebuttonHeaderId;
    this.framePaddingChengyuId = framePaddingChengyuId;
    this.framePaddingCiyuId = framePaddingCiyuId;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailCiyuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailCiyuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent for LayoutParams but not attached, so bind works on the detached
    // tree; if attachToParent is true, parent must then be non-null.
    View root = inflater.inflate(R.layout.detail_ciyu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailCiyuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Runs eighteen child lookups in order; the first one that yields null breaks out with id
    // naming that view.
    missingId: {
      id = R.id.cizu_chengyu;
      // The declared type drives the cast of the generic lookup, so a view of another class at
      // cizu_chengyu throws ClassCastException here.
      CizuContentView cizuChengyu = ViewBindings.findChildViewById(rootView, id);
      if (cizuChengyu == null) {
        break missingId;
      }

      id = R.id.cizu_ciyu;
      CizuContentView cizuCiyu = ViewBindings.findChildViewById(rootView, id);
      if (cizuCiyu == null) {
        break missingId;
      }

      id = R.id.common_cizu_ciyu;
      CommonCizuContentView commonCizuCiyu = ViewBindings.findChildViewById(rootView, id);
      if (commonCizuCiyu == null) {
        break missingId;
      }

      // For example, if all three content views are found but
      // detail_chengyu_more_chengyu_button_id is missing, id holds that id at the break, the
      // exception names it, and the lookups after it never run.
      id = R.id.detail_chengyu_more_chengyu_button_id;
      LinearLayout detailChengyuMoreChengyuButtonId = ViewBindings.findChildViewById(rootView, id);
      if (detailChengyuMoreChengyuButtonId == null) {
        break missingId;
      }

      id = R.id.detail_ciyu_line_dot_chengyu_id;
      View detailCiyuLineDotChengyuId = ViewBindings.findChildViewById(rootView, id);
      if (detailCiyuLineDotChengyuId == null) {
        break missingId;
      }

      id = R.id.detail_ciyu_line_dot_ciyu_id;
      View detailCiyuLineDotCiyuId = ViewBindings.findChildViewById(rootView, id);
      if (detailCiyuLineDotCiyuId == null) {
        break missingId;
      }

      id = R.id.detail_ciyu_linear_content;
      LinearLayout detailCiyuLinearContent = ViewBindings.findChildViewById(rootView, id);
      if (detailCiyuLinearContent == null) {
        break missingId;
      }

      id = R.id.detail_ciyu_more_chengyu_text;
      TextView detailCiyuMoreChengyuText = ViewBindings.findChildViewById(rootView, id);
      if (detailCiyuMoreChengyuText == null) {
        break missingId;
      }

      id = R.id.detail_ciyu_more_ciyu_button_id;
      LinearLayout detailCiyuMoreCiyuButtonId = ViewBindings.findChildViewById(rootView, id);
      if (detailCiyuMoreCiyuButtonId == null) {
        break missingId;
      }

      id = R.id.detail_ciyu_more_text;
      TextView detailCiyuMoreText = ViewBindings.findChildViewById(rootView, id);
      if (detailCiyuMoreText == null) {
        break missingId;
      }

      id = R.id.detail_ciyu_togglebutton_header_chengyu_id;
      ToggleButton detailCiyuTogglebuttonHeaderChengyuId = ViewBindings.findChildViewById(rootView, id);
      if (detailCiyuTogglebuttonHeaderChengyuId == null) {
        break missingId;
      }

      id = R.id.detail_ciyu_togglebutton_header_ciyu_id;
      ToggleButton detailCiyuTogglebuttonHeaderCiyuId = ViewBindings.findChildViewById(rootView, id);
      if (detailCiyuTogglebuttonHeaderCiyuId == null) {
        break missingId;
      }

      id = R.id.detail_common_ciyu_line_dot_id;
      View detailCommonCiyuLineDotId = ViewBindings.findChildViewById(rootView, id);
      if (detailCommonCiyuLineDotId == null) {
        break missingId;
      }

      id = R.id.detail_common_ciyu_more_ciyu_button_id;
      LinearLayout detailCommonCiyuMoreCiyuButtonId = ViewBindings.findChildViewById(rootView, id);
      if (detailCommonCiyuMoreCiyuButtonId == null) {
        break missingId;
      }

      id = R.id.detail_common_ciyu_more_text;
      TextView detailCommonCiyuMoreText = ViewBindings.findChildViewById(rootView, id);
      if (detailCommonCiyuMoreText == null) {
        break missingId;
      }

      id = R.id.detail_common_ciyu_togglebutton_header_id;
      ToggleButton detailCommonCiyuTogglebuttonHeaderId = ViewBindings.findChildViewById(rootView, id);
      if (detailCommonCiyuTogglebuttonHeaderId == null) {
        break missingId;
      }

      id = R.id.frame_padding_chengyu_id;
      FooterViewOfDetail framePaddingChengyuId = ViewBindings.findChildViewById(rootView, id);
      if (framePaddingChengyuId == null) {
        break missingId;
      }

      id = R.id.frame_padding_ciyu_id;
      FooterViewOfDetail framePaddingCiyuId = ViewBindings.findChildViewById(rootView, id);
      if (framePaddingCiyuId == null) {
        break missingId;
      }

      // Needs no lookup or null check because the root itself is cast; a root that is not a
      // ScrollView throws ClassCastException here.
      ScrollView scrollView = (ScrollView) rootView;

      // This casts the same object again, so rootView and scrollView end up identical.
      return new DetailCiyuBinding((ScrollView) rootView, cizuChengyu, cizuCiyu, commonCizuCiyu,
          detailChengyuMoreChengyuButtonId, detailCiyuLineDotChengyuId, detailCiyuLineDotCiyuId,
          detailCiyuLinearContent, detailCiyuMoreChengyuText, detailCiyuMoreCiyuButtonId,
          detailCiyuMoreText, detailCiyuTogglebuttonHeaderChengyuId,
          detailCiyuTogglebuttonHeaderCiyuId, detailCommonCiyuLineDotId,
          detailCommonCiyuMoreCiyuButtonId, detailCommonCiyuMoreText,
          detailCommonCiyuTogglebuttonHeaderId, framePaddingChengyuId, framePaddingCiyuId,
          scrollView);
    }
    // Reached only by a break, with id still set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
