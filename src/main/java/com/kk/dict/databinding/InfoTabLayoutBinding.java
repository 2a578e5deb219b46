/*
 * Binds the info_tab_layout layout: a FrameLayout root with a header (back button and title), a
 * TabLayout, a ViewPager, a loading block and a failure block with image and text. Callers inflate
 * it, optionally adding it to a parent, or pass an existing root to bind. bind resolves the ten
 * children in a fixed order and only then calls the private constructor. Any missing child stops
 * binding with a NullPointerException naming its resource, so a returned binding never holds a
 * null field.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.kk.dict.R;

public final class InfoTabLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView faildImg;

  @NonNull
  public final TextView faildTxt;

  /**
   * A plain ViewPager; this class only stores it and does not link it to infoTabLayout.
   */
  @NonNull
  public final ViewPager infoPagerTab;

  @NonNull
  public final RelativeLayout infoTabHeadView;

  @NonNull
  public final Button infoTabHeaderBackButtonId;

  @NonNull
  public final TextView infoTabHeaderTitleTextviewId;

  @NonNull
  public final TabLayout infoTabLayout;

  @NonNull
  public final LinearLayout infoTabLoadingView;

  @NonNull
  public final TextView infoTabOnfoLayoutNewsLoading;

  @NonNull
  public final RelativeLayout resultFaild;

  private InfoTabLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView faildImg,
      @NonNull TextView faildTxt, @NonNull ViewPager infoPagerTab,
      @NonNull RelativeLayout infoTabHeadView, @NonNull Button infoTabHeaderBackButtonId,
      @NonNull TextView infoTabHeaderTitleTextviewId, @NonNull TabLayout infoTabLayout,
      @NonNull LinearLayout infoTabLoadingView, @NonNull TextView infoTabOnfoLayoutNewsLoading,
      @NonNull RelativeLayout resultFaild) {
    this.rootView = rootView;
    this.faildImg = faildImg;
    this.faildTxt = faildTxt;
    this.infoPagerTab = infoPagerTab;
    this.infoTabHeadView = infoTabHeadView;
    this.infoTabHeaderBackButtonId = infoTabHeaderBackButtonId;
    this.infoTabHeaderTitleTextviewId = infoTabHeaderTitleTextviewId;
    this.infoTabLayout = infoTabLayout;
    this.infoTabLoadingView = infoTabLoadingView;
    this.infoTabOnfoLayoutNewsLoading = infoTabOnfoLayoutNewsLoading;
    this.resultFaild = resultFaild;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is detached, and its layout_ attributes get no parent-built params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns this layout's root rather than the parent, which
    // is the view bind needs to search.
    View root = inflater.inflate(R.layout.info_tab_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoTabLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // faild_img, faild_txt and result_faild are ids also used by InfoLayoutBinding. Each lookup
      // searches only below rootView, so the shared ids resolve to this layout's own views.
      id = R.id.faild_img;
      ImageView faildImg = ViewBindings.findChildViewById(rootView, id);
      if (faildImg == null) {
        break missingId;
      }

      id = R.id.faild_txt;
      TextView faildTxt = ViewBindings.findChildViewById(rootView, id);
      if (faildTxt == null) {
        break missingId;
      }

      id = R.id.info_pager_tab;
      ViewPager infoPagerTab = ViewBindings.findChildViewById(rootView, id);
      if (infoPagerTab == null) {
        break missingId;
      }

      id = R.id.info_tab_head_view;
      RelativeLayout infoTabHeadView = ViewBindings.findChildViewById(rootView, id);
      if (infoTabHeadView == null) {
        break missingId;
      }

      id = R.id.info_tab_header_back_button_id;
      Button infoTabHeaderBackButtonId = ViewBindings.findChildViewById(rootView, id);
      if (infoTabHeaderBackButtonId == null) {
        break missingId;
      }

      id = R.id.info_tab_header_title_textview_id;
      TextView infoTabHeaderTitleTextviewId = ViewBindings.findChildViewById(rootView, id);
      if (infoTabHeaderTitleTextviewId == null) {
        break missingId;
      }

      // The first failure wins. With the first six children found and info_tab_layout absent, id
      // holds R.id.info_tab_layout at the break, and the last three children are never searched.
      id = R.id.info_tab_layout;
      TabLayout infoTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoTabLayout == null) {
        break missingId;
      }

      id = R.id.info_tab_loading_view;
      LinearLayout infoTabLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (infoTabLoadingView == null) {
        break missingId;
      }

      id = R.id.info_tab_onfo_layout_news_loading;
      TextView infoTabOnfoLayoutNewsLoading = ViewBindings.findChildViewById(rootView, id);
      if (infoTabOnfoLayoutNewsLoading == null) {
        break missingId;
      }

      id = R.id.result_faild;
      RelativeLayout resultFaild = ViewBindings.findChildViewById(rootView, id);
      if (resultFaild == null) {
        break missingId;
      }

      // The cast requires rootView to be this layout's FrameLayout root; a different root type
      // throws ClassCastException.
      return new InfoTabLayoutBinding((FrameLayout) rootView, faildImg, faildTxt, infoPagerTab,
          infoTabHeadView, infoTabHeaderBackButtonId, infoTabHeaderTitleTextviewId, infoTabLayout,
          infoTabLoadingView, infoTabOnfoLayoutNewsLoading, resultFaild);
    }
    // getResourceName gives the full package:type/entry name of id, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
