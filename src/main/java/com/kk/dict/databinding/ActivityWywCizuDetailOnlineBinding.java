/*
 * Holds typed references to the views of the activity_wyw_cizu_detail_online layout, rooted at a
 * RelativeLayout. inflate turns the layout into a view tree and forwards its root to bind. bind
 * looks up eight child ids in sequence, among them a TabLayout and a ViewPager. It either returns
 * a fully filled holder or throws a NullPointerException naming the first id it failed to find.
 * Every field is final and set once.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.kk.dict.R;
import com.kk.dict.view.CizuHeaderView;
import com.kk.dict.view.HeaderView;

public final class ActivityWywCizuDetailOnlineBinding implements ViewBinding {
  /**
   * Same object that bind received; bind casts it to RelativeLayout, so a different top-level type
   * fails there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout addShiyiButton;

  /**
   * onlineDetailHeader and cizuHeaderView are different classes under different ids; each view
   * must match its declared type, or bind throws ClassCastException.
   */
  @NonNull
  public final HeaderView onlineDetailHeader;

  @NonNull
  public final CizuHeaderView cizuHeaderView;

  @NonNull
  public final LinearLayout pinyinLayout;

  /**
   * pinyinText and textPinyin come from two distinct ids, cizu_online_detail_pinyin_text and
   * cizu_online_detail_text_pinyin; swapping them in the constructor call would still compile but
   * would bind the wrong view.
   */
  @NonNull
  public final TextView pinyinText;

  @NonNull
  public final TextView textPinyin;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private ActivityWywCizuDetailOnlineBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout addShiyiButton, @NonNull HeaderView onlineDetailHeader,
      @NonNull CizuHeaderView cizuHeaderView, @NonNull LinearLayout pinyinLayout,
      @NonNull TextView pinyinText, @NonNull TextView textPinyin, @NonNull TabLayout tabLayout,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.addShiyiButton = addShiyiButton;
    this.onlineDetailHeader = onlineDetailHeader;
    this.cizuHeaderView = cizuHeaderView;
    this.pinyinLayout = pinyinLayout;
    this.pinyinText = pinyinText;
    this.textPinyin = textPinyin;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attaching, so the returned root still needs a
   * container.
   */
  @NonNull
  public static ActivityWywCizuDetailOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWywCizuDetailOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed whatever attachToParent says, so the call returns the inflated root rather
    // than parent; attaching, when asked for, happens just after.
    View root = inflater.inflate(R.layout.activity_wyw_cizu_detail_online, parent, false);
    // Needs a non-null parent when true, because addView on null throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWywCizuDetailOnlineBinding bind(@NonNull View rootView) {
    int id;
    // Breaks from this labeled block skip construction. The label and the local String below share
    // the name missingId without clashing, since Java keeps labels in their own namespace.
    missingId: {
      id = R.id.btn_add_shiyi;
      FrameLayout addShiyiButton = ViewBindings.findChildViewById(rootView, id);
      if (addShiyiButton == null) {
        break missingId;
      }

      id = R.id.cizu_online_detail_header_id;
      HeaderView onlineDetailHeader = ViewBindings.findChildViewById(rootView, id);
      if (onlineDetailHeader == null) {
        break missingId;
      }

      id = R.id.cizuOnlineDetailHeaderView;
      CizuHeaderView cizuHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (cizuHeaderView == null) {
        break missingId;
      }

      id = R.id.cizu_online_detail_linear_pinyin;
      LinearLayout pinyinLayout = ViewBindings.findChildViewById(rootView, id);
      if (pinyinLayout == null) {
        break missingId;
      }

      id = R.id.cizu_online_detail_pinyin_text;
      TextView pinyinText = ViewBindings.findChildViewById(rootView, id);
      if (pinyinText == null) {
        break missingId;
      }

      id = R.id.cizu_online_detail_text_pinyin;
      TextView textPinyin = ViewBindings.findChildViewById(rootView, id);
      if (textPinyin == null) {
        break missingId;
      }

      id = R.id.cizu_tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only once all eight lookups have returned a view.
      return new ActivityWywCizuDetailOnlineBinding((RelativeLayout) rootView, addShiyiButton,
          onlineDetailHeader, cizuHeaderView, pinyinLayout, pinyinText, textPinyin, tabLayout,
          viewPager);
    }
    // Turns the failing int id into its full resource name. For example, a missing cizu_tab_layout
    // with the six ids before it present is reported by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
