/*
 * Ties layout cizu_online_detail_tab to typed fields. inflate builds the view tree and hands its
 * root to bind. bind looks up each child by id and passes the results to the private constructor,
 * casting the root itself to LinearLayout. Callers reach the views through the public final fields
 * and the tree through getRoot.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

/**
 * Holds the views of layout cizu_online_detail_tab. All twelve views are required. The first one
 * not found stops binding with an exception, so no instance ever has a null field.
 */
public final class CizuOnlineDetailTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeaderView headerView;

  @NonNull
  public final CizuHeaderView cizuHeaderView;

  @NonNull
  public final LinearLayout pinyinLayout;

  @NonNull
  public final TextView pinyinText;

  @NonNull
  public final LinearLayout tongyiciLayout;

  @NonNull
  public final LinearLayout tongyiciContainer;

  @NonNull
  public final LinearLayout fanyiciLayout;

  @NonNull
  public final LinearLayout fanyiciContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ScrollableViewPager viewPager;

  @NonNull
  public final TextView editButton;

  @NonNull
  public final TextView sentenceButton;

  /**
   * Only bind calls this, after every lookup has succeeded, so it stores the references without
   * checking them.
   */
  private CizuOnlineDetailTabBinding(@NonNull LinearLayout rootView,
      @NonNull HeaderView headerView, @NonNull CizuHeaderView cizuHeaderView,
      @NonNull LinearLayout pinyinLayout, @NonNull TextView pinyinText,
      @NonNull LinearLayout tongyiciLayout, @NonNull LinearLayout tongyiciContainer,
      @NonNull LinearLayout fanyiciLayout, @NonNull LinearLayout fanyiciContainer,
      @NonNull TabLayout tabLayout, @NonNull ScrollableViewPager viewPager,
      @NonNull TextView editButton, @NonNull TextView sentenceButton) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.cizuHeaderView = cizuHeaderView;
    this.pinyinLayout = pinyinLayout;
    this.pinyinText = pinyinText;
    this.tongyiciLayout = tongyiciLayout;
    this.tongyiciContainer = tongyiciContainer;
    this.fanyiciLayout = fanyiciLayout;
    this.fanyiciContainer = fanyiciContainer;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.editButton = editButton;
    this.sentenceButton = sentenceButton;
  }

  /**
   * Returns the same root that was passed to bind, already typed as LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout_* attributes of the layout's root element get no LayoutParams until
   * something adds the view to a container.
   */
  @NonNull
  public static CizuOnlineDetailTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CizuOnlineDetailTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then adding the view by hand keeps the layout's own root as
    // the result; LayoutInflater would return the parent if it attached. The parent is still
    // passed so the root gets matching LayoutParams.
    View root = inflater.inflate(R.layout.cizu_online_detail_tab, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the root whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static CizuOnlineDetailTabBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Lookups run in declaration order and stop at the first miss.
    missingId: {
      id = R.id.cizu_online_detail_tab_header;
      // findChildViewById searches rootView's children, not rootView itself, so an id placed on
      // the root element would not be found.
      HeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.cizu_online_detail_tab_word;
      CizuHeaderView cizuHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (cizuHeaderView == null) {
        break missingId;
      }

      id = R.id.cizu_online_detail_tab_pinyin_layout;
      LinearLayout pinyinLayout = ViewBindings.findChildViewById(rootView, id);
      if (pinyinLayout == null) {
        break missingId;
      }

      id = R.id.cizu_online_detail_tab_pinyin;
      TextView pinyinText = ViewBindings.findChildViewById(rootView, id);
      if (pinyinText == null) {
        break missingId;
      }

      id = R.id.cizu_online_detail_tab_tongyici_layout;
      LinearLayout tongyiciLayout = ViewBindings.findChildViewById(rootView, id);
      if (tongyiciLayout == null) {
        break missingId;
      }

      id = R.id.cizu_online_detail_tab_tongyici;
      LinearLayout tongyiciContainer = ViewBindings.findChildViewById(rootView, id);
      if (tongyiciContainer == null) {
        break missingId;
      }

      id = R.id.cizu_online_detail_tab_fanyici_layout;
      LinearLayout fanyiciLayout = ViewBindings.findChildViewById(rootView, id);
      if (fanyiciLayout == null) {
        break missingId;
      }

      id = R.id.cizu_online_detail_tab_fanyici;
      LinearLayout fanyiciContainer = ViewBindings.findChildViewById(rootView, id);
      if (fanyiciContainer == null) {
        break missingId;
      }

      id = R.id.cizu_online_detail_tab_tabs;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.cizu_online_detail_tab_pager;
      ScrollableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.cizu_online_detail_tab_edit;
      TextView editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.cizu_online_detail_tab_sentence;
      TextView sentenceButton = ViewBindings.findChildViewById(rootView, id);
      if (sentenceButton == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view; the cast assumes the layout's root
      // element is a LinearLayout and throws ClassCastException otherwise.
      return new CizuOnlineDetailTabBinding((LinearLayout) rootView, headerView, cizuHeaderView,
          pinyinLayout, pinyinText, tongyiciLayout, tongyiciContainer, fanyiciLayout,
          fanyiciContainer, tabLayout, viewPager, editButton, sentenceButton);
    }
    // getResourceName gives the id's full package:type/name form, e.g. one ending in
    // :id/cizu_online_detail_tab_pager when the pager is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
