/*
 * Binds the item_main_reco_goods layout: a FrameLayout root with three TextViews, an ImageView and
 * a nested FrameLayout, all required. The inflate overloads build the tree from the layout
 * resource and pass it to bind. bind looks each child up by id in declaration order and constructs
 * the binding only when every lookup succeeds. Otherwise it throws a NullPointerException that
 * carries the resource name of the first missing id.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class ItemMainRecoGoodsBinding implements ViewBinding {
  /**
   * Stored as a FrameLayout so that getRoot returns the concrete type without a cast at the call
   * site.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnNotInterested;

  @NonNull
  public final TextView btnNotInterestedBack;

  @NonNull
  public final TextView goodsName;

  @NonNull
  public final ImageView imgGoods;

  @NonNull
  public final FrameLayout interestedPromptLayout;

  private ItemMainRecoGoodsBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnNotInterested, @NonNull TextView btnNotInterestedBack,
      @NonNull TextView goodsName, @NonNull ImageView imgGoods,
      @NonNull FrameLayout interestedPromptLayout) {
    this.rootView = rootView;
    this.btnNotInterested = btnNotInterested;
    this.btnNotInterestedBack = btnNotInterestedBack;
    this.goodsName = goodsName;
    this.imgGoods = imgGoods;
    this.interestedPromptLayout = interestedPromptLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainRecoGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes from XML are dropped and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainRecoGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching is done by addView below,
    // which throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_main_reco_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainRecoGoodsBinding bind(@NonNull View rootView) {
    // The first missing child breaks out of the block and is reported by its resource name.
    int id;
    // The checks run in field order, and id is reassigned before each one, so when several views
    // are absent the message names the earliest: with goods_name and img_goods both missing,
    // goods_name is reported.
    missingId: {
      id = R.id.btn_not_interested;
      TextView btnNotInterested = ViewBindings.findChildViewById(rootView, id);
      if (btnNotInterested == null) {
        break missingId;
      }

      id = R.id.btn_not_interested_back;
      TextView btnNotInterestedBack = ViewBindings.findChildViewById(rootView, id);
      if (btnNotInterestedBack == null) {
        break missingId;
      }

      id = R.id.goods_name;
      TextView goodsName = ViewBindings.findChildViewById(rootView, id);
      if (goodsName == null) {
        break missingId;
      }

      id = R.id.img_goods;
      // Assignment to ImageView casts the generic lookup result, so a view of an unrelated class
      // under img_goods throws ClassCastException instead of being reported as missing.
      ImageView imgGoods = ViewBindings.findChildViewById(rootView, id);
      if (imgGoods == null) {
        break missingId;
      }

      id = R.id.interested_prompt_layout;
      FrameLayout interestedPromptLayout = ViewBindings.findChildViewById(rootView, id);
      if (interestedPromptLayout == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout for this cast to succeed.
      return new ItemMainRecoGoodsBinding((FrameLayout) rootView, btnNotInterested,
          btnNotInterestedBack, goodsName, imgGoods, interestedPromptLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
