/*
 * Binds the views of the cizu layout, whose top view is a RelativeLayout, to typed fields. Both
 * inflate overloads build that layout and pass its root to bind. bind looks up fourteen views by
 * id in a fixed order, including the custom HeaderView, CizuHeaderView, CizuDetailContentView and
 * FooterViewOfCizuDetail types, and hands them to the private constructor. The first missing id
 * stops the lookups and raises a NullPointerException that names it.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;
import com.kk.dict.view.CizuDetailContentView;
import com.kk.dict.view.CizuHeaderView;
import com.kk.dict.view.FooterViewOfCizuDetail;
import com.kk.dict.view.HeaderView;

public final class CizuBinding implements ViewBinding {
  /**
   * The RelativeLayout that bind received; getRoot returns it unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cizuDetailFanyiciText;

  /**
   * Typed as the custom HeaderView, so the view with this id must be of that class or bind fails
   * with ClassCastException at the lookup.
   */
  @NonNull
  public final HeaderView cizuDetailHeaderId;

  @NonNull
  public final TextView cizuDetailPinyinText;

  @NonNull
  public final TextView cizuDetailTongyiciText;

  @NonNull
  public final FooterViewOfCizuDetail cizuFooterviewId;

  @NonNull
  public final CizuDetailContentView detailContent;

  @NonNull
  public final CizuHeaderView headerView;

  @NonNull
  public final LinearLayout linearFanyici;

  @NonNull
  public final LinearLayout linearLayoutFanyiciId;

  @NonNull
  public final LinearLayout linearLayoutTongyiciId;

  @NonNull
  public final LinearLayout linearPinyin;

  @NonNull
  public final LinearLayout linearTongyici;

  @NonNull
  public final ScrollView scrollContent;

  @NonNull
  public final TextView textPinyin;

  /**
   * Only bind calls this, and only once every lookup is non-null.
   */
  private CizuBinding(@NonNull RelativeLayout rootView, @NonNull TextView cizuDetailFanyiciText,
      @NonNull HeaderView cizuDetailHeaderId, @NonNull TextView cizuDetailPinyinText,
      @NonNull TextView cizuDetailTongyiciText,
      @NonNull FooterViewOfCizuDetail cizuFooterviewId,
      @NonNull CizuDetailContentView detailContent, @NonNull CizuHeaderView headerView,
      @NonNull LinearLayout linearFanyici, @NonNull LinearLayout linearLayoutFanyiciId,
      @NonNull LinearLayout linearLayoutTongyiciId, @NonNull LinearLayout linearPinyin,
      @NonNull LinearLayout linearTongyici, @NonNull ScrollView scrollContent,
      @NonNull TextView textPinyin) {
    this.rootView = rootView;
    this.cizuDetailFanyiciText = cizuDetailFanyiciText;
    this.cizuDetailHeaderId = cizuDetailHeaderId;
    this.cizuDetailPinyinText = cizuDetailPinyinText;
    this.cizuDetailTongyiciText = cizuDetailTongyiciText;
    this.cizuFooterviewId = cizuFooterviewId;
    this.detailContent = detailContent;
    this.headerView = headerView;
    this.linearFanyici = linearFanyici;
    this.linearLayoutFanyiciId = linearLayoutFanyiciId;
    this.linearLayoutTongyiciId = linearLayoutTongyiciId;
    this.linearPinyin = linearPinyin;
    this.linearTongyici = linearTongyici;
    this.scrollContent = scrollContent;
    this.textPinyin = textPinyin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent to supply layout params.
   */
  @NonNull
  public static CizuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CizuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only shapes the root's layout params here. Adding the root to parent happens below
    // when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.cizu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view throws with the root already attached.
    return bind(root);
  }

  @NonNull
  public static CizuBinding bind(@NonNull View rootView) {
    // The last id tried; after a break it identifies the missing view.
    int id;
    // Labelled block: any null lookup breaks out to the throw below, and the only other way out is
    // the return at its end.
    missingId: {
      id = R.id.cizu_detail_fanyici_text;
      TextView cizuDetailFanyiciText = ViewBindings.findChildViewById(rootView, id);
      if (cizuDetailFanyiciText == null) {
        break missingId;
      }

      id = R.id.cizu_detail_header_id;
      HeaderView cizuDetailHeaderId = ViewBindings.findChildViewById(rootView, id);
      if (cizuDetailHeaderId == null) {
        break missingId;
      }

      id = R.id.cizu_detail_pinyin_text;
      TextView cizuDetailPinyinText = ViewBindings.findChildViewById(rootView, id);
      if (cizuDetailPinyinText == null) {
        break missingId;
      }

      id = R.id.cizu_detail_tongyici_text;
      TextView cizuDetailTongyiciText = ViewBindings.findChildViewById(rootView, id);
      if (cizuDetailTongyiciText == null) {
        break missingId;
      }

      id = R.id.cizu_footerview_id;
      FooterViewOfCizuDetail cizuFooterviewId = ViewBindings.findChildViewById(rootView, id);
      if (cizuFooterviewId == null) {
        break missingId;
      }

      id = R.id.detail_content;
      CizuDetailContentView detailContent = ViewBindings.findChildViewById(rootView, id);
      if (detailContent == null) {
        break missingId;
      }

      id = R.id.header_view;
      CizuHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.linear_fanyici;
      LinearLayout linearFanyici = ViewBindings.findChildViewById(rootView, id);
      if (linearFanyici == null) {
        break missingId;
      }

      id = R.id.linearLayout_fanyici_id;
      LinearLayout linearLayoutFanyiciId = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutFanyiciId == null) {
        break missingId;
      }

      id = R.id.linearLayout_tongyici_id;
      LinearLayout linearLayoutTongyiciId = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutTongyiciId == null) {
        break missingId;
      }

      id = R.id.linear_pinyin;
      LinearLayout linearPinyin = ViewBindings.findChildViewById(rootView, id);
      if (linearPinyin == null) {
        break missingId;
      }

      id = R.id.linear_tongyici;
      LinearLayout linearTongyici = ViewBindings.findChildViewById(rootView, id);
      if (linearTongyici == null) {
        break missingId;
      }

      id = R.id.scroll_content;
      ScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.text_pinyin;
      TextView textPinyin = ViewBindings.findChildViewById(rootView, id);
      if (textPinyin == null) {
        break missingId;
      }

      // The cast needs the root to be a RelativeLayout; any other top view throws
      // ClassCastException here even when every child was found.
      return new CizuBinding((RelativeLayout) rootView, cizuDetailFanyiciText, cizuDetailHeaderId,
          cizuDetailPinyinText, cizuDetailTongyiciText, cizuFooterviewId, detailContent, headerView,
          linearFanyici, linearLayoutFanyiciId, linearLayoutTongyiciId, linearPinyin, linearTongyici,
          scrollContent, textPinyin);
    }
    // Example: if text_pinyin is the only missing view, the first thirteen lookups succeed, id
    // ends as R.id.text_pinyin, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
