/*
 * Binds the activity_cizu layout, a RelativeLayout root with fifteen required children. These
 * include the app's own HeaderView, CizuHeaderView and ScrollableViewPager, a material TabLayout,
 * two FrameLayouts bound from button ids, four TextViews and five LinearLayouts. Callers get an
 * instance from inflate, which builds the tree, or from bind on an existing tree. bind looks up
 * the ids in order, stops at the first one absent and throws with its name. Every field is final
 * and set once by the private constructor, so a binding never holds a partial set of views.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.kk.dict.R;
import com.kk.dict.view.CizuHeaderView;
import com.kk.dict.view.HeaderView;
import com.kk.dict.view.ScrollableViewPager;

public final class ActivityCizuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Held as a FrameLayout though bound from btn_add_sentence; setOnClickListener works on any
   * View, but no Button-specific API is available through this field.
   */
  @NonNull
  public final FrameLayout addSentenceButton;

  @NonNull
  public final FrameLayout addShiyiButton;

  @NonNull
  public final TextView cizuDetailFanyiciText;

  /**
   * Two header views exist: this HeaderView from cizu_detail_header_id and the CizuHeaderView
   * headerView from header_view; both must be present for bind to succeed.
   */
  @NonNull
  public final HeaderView cizuDetailHeaderId;

  @NonNull
  public final TextView cizuDetailPinyinText;

  @NonNull
  public final TextView cizuDetailTongyiciText;

  @NonNull
  public final TabLayout cizuTabLayout;

  @NonNull
  public final CizuHeaderView headerView;

  /**
   * linearFanyici and linearLayoutFanyiciId come from different ids (linear_fanyici,
   * linearLayout_fanyici_id), as does the tongyici pair, so each pair is two separate views.
   */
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
  public final TextView textPinyin;

  @NonNull
  public final ScrollableViewPager viewpager;

  /**
   * Private; bind passes views in the order of these parameters, so adding a view means changing
   * the fields, this signature and the call in bind together.
   */
  private ActivityCizuBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout addSentenceButton, @NonNull FrameLayout addShiyiButton,
      @NonNull TextView cizuDetailFanyiciText, @NonNull HeaderView cizuDetailHeaderId,
      @NonNull TextView cizuDetailPinyinText, @NonNull TextView cizuDetailTongyiciText,
      @NonNull TabLayout cizuTabLayout, @NonNull CizuHeaderView headerView,
      @NonNull LinearLayout linearFanyici, @NonNull LinearLayout linearLayoutFanyiciId,
      @NonNull LinearLayout linearLayoutTongyiciId, @NonNull LinearLayout linearPinyin,
      @NonNull LinearLayout linearTongyici, @NonNull TextView textPinyin,
      @NonNull ScrollableViewPager viewpager) {
    this.rootView = rootView;
    this.addSentenceButton = addSentenceButton;
    this.addShiyiButton = addShiyiButton;
    this.cizuDetailFanyiciText = cizuDetailFanyiciText;
    this.cizuDetailHeaderId = cizuDetailHeaderId;
    this.cizuDetailPinyinText = cizuDetailPinyinText;
    this.cizuDetailTongyiciText = cizuDetailTongyiciText;
    this.cizuTabLayout = cizuTabLayout;
    this.headerView = headerView;
    this.linearFanyici = linearFanyici;
    this.linearLayoutFanyiciId = linearLayoutFanyiciId;
    this.linearLayoutTongyiciId = linearLayoutTongyiciId;
    this.linearPinyin = linearPinyin;
    this.linearTongyici = linearTongyici;
    this.textPinyin = textPinyin;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCizuBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCizuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only for layout params; attaching is done by addView below,
    // so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_cizu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCizuBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup skip straight to the throw; id is reassigned before each
    // lookup so it names the view that failed.
    missingId: {
      id = R.id.btn_add_sentence;
      FrameLayout addSentenceButton = ViewBindings.findChildViewById(rootView, id);
      if (addSentenceButton == null) {
        break missingId;
      }

      id = R.id.btn_add_shiyi;
      FrameLayout addShiyiButton = ViewBindings.findChildViewById(rootView, id);
      if (addShiyiButton == null) {
        break missingId;
      }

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

      id = R.id.cizu_tab_layout;
      TabLayout cizuTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (cizuTabLayout == null) {
        break missingId;
      }

      id = R.id.header_view;
      // CizuHeaderView, HeaderView and ScrollableViewPager are app classes; the assignment casts
      // to them, so a layout entry of another class fails here with ClassCastException.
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

      id = R.id.text_pinyin;
      TextView textPinyin = ViewBindings.findChildViewById(rootView, id);
      if (textPinyin == null) {
        break missingId;
      }

      id = R.id.viewpager;
      // Last lookup; if it is absent the message names viewpager, since every earlier id was
      // already found.
      ScrollableViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a RelativeLayout.
      return new ActivityCizuBinding((RelativeLayout) rootView, addSentenceButton, addShiyiButton,
          cizuDetailFanyiciText, cizuDetailHeaderId, cizuDetailPinyinText, cizuDetailTongyiciText,
          cizuTabLayout, headerView, linearFanyici, linearLayoutFanyiciId, linearLayoutTongyiciId,
          linearPinyin, linearTongyici, textPinyin, viewpager);
    }
    // getResourceName gives the full resource name, so the NullPointerException message shows
    // which id the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
