/*
 * Holds typed references to the views of the activity_wyw_detail layout, rooted at a
 * RelativeLayout: a FrameLayout, eight pinyin TextViews, a large text view, a ViewPager, a
 * HeaderView and a TabLayout. inflate builds the tree and passes its root to bind. bind resolves
 * all thirteen child ids in one fixed order. The holder exists only if every lookup succeeds;
 * otherwise bind throws a NullPointerException naming the first id not found.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.kk.dict.R;
import com.kk.dict.view.HeaderView;

public final class ActivityWywDetailBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts it, so it must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout addWywShiyiButton;

  /**
   * The eight pinyin fields are separate, not an array; the digit in each name matches the ids
   * button_pinyin_0 to button_pinyin_7, so indexing them by number means gathering them by hand.
   */
  @NonNull
  public final TextView pinyinButton0;

  @NonNull
  public final TextView pinyinButton1;

  @NonNull
  public final TextView pinyinButton2;

  @NonNull
  public final TextView pinyinButton3;

  @NonNull
  public final TextView pinyinButton4;

  @NonNull
  public final TextView pinyinButton5;

  @NonNull
  public final TextView pinyinButton6;

  @NonNull
  public final TextView pinyinButton7;

  @NonNull
  public final TextView bigWordText;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final HeaderView onlineDetailHeader;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Fourteen parameters in the same order in which bind looks up its ids. Nine in a row are
   * TextViews, so misordering them in the call would still compile.
   */
  private ActivityWywDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout addWywShiyiButton, @NonNull TextView pinyinButton0,
      @NonNull TextView pinyinButton1, @NonNull TextView pinyinButton2,
      @NonNull TextView pinyinButton3, @NonNull TextView pinyinButton4,
      @NonNull TextView pinyinButton5, @NonNull TextView pinyinButton6,
      @NonNull TextView pinyinButton7, @NonNull TextView bigWordText, @NonNull ViewPager viewPager,
      @NonNull HeaderView onlineDetailHeader, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.addWywShiyiButton = addWywShiyiButton;
    this.pinyinButton0 = pinyinButton0;
    this.pinyinButton1 = pinyinButton1;
    this.pinyinButton2 = pinyinButton2;
    this.pinyinButton3 = pinyinButton3;
    this.pinyinButton4 = pinyinButton4;
    this.pinyinButton5 = pinyinButton5;
    this.pinyinButton6 = pinyinButton6;
    this.pinyinButton7 = pinyinButton7;
    this.bigWordText = bigWordText;
    this.viewPager = viewPager;
    this.onlineDetailHeader = onlineDetailHeader;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching; the caller must place the returned root.
   */
  @NonNull
  public static ActivityWywDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWywDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach, so the result is always the inflated root, which bind needs;
    // parent only informs layout params.
    View root = inflater.inflate(R.layout.activity_wyw_detail, parent, false);
    // A null parent with true here makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWywDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break leaves id naming exactly the view that was
    // missing.
    missingId: {
      id = R.id.btn_add_wyw_shiyi;
      FrameLayout addWywShiyiButton = ViewBindings.findChildViewById(rootView, id);
      if (addWywShiyiButton == null) {
        break missingId;
      }

      // The eight pinyin lookups run in index order, 0 through 7.
      id = R.id.button_pinyin_0;
      TextView pinyinButton0 = ViewBindings.findChildViewById(rootView, id);
      if (pinyinButton0 == null) {
        break missingId;
      }

      id = R.id.button_pinyin_1;
      TextView pinyinButton1 = ViewBindings.findChildViewById(rootView, id);
      if (pinyinButton1 == null) {
        break missingId;
      }

      id = R.id.button_pinyin_2;
      TextView pinyinButton2 = ViewBindings.findChildViewById(rootView, id);
      if (pinyinButton2 == null) {
        break missingId;
      }

      id = R.id.button_pinyin_3;
      TextView pinyinButton3 = ViewBindings.findChildViewById(rootView, id);
      if (pinyinButton3 == null) {
        break missingId;
      }

      id = R.id.button_pinyin_4;
      TextView pinyinButton4 = ViewBindings.findChildViewById(rootView, id);
      if (pinyinButton4 == null) {
        break missingId;
      }

      id = R.id.button_pinyin_5;
      TextView pinyinButton5 = ViewBindings.findChildViewById(rootView, id);
      if (pinyinButton5 == null) {
        break missingId;
      }

      id = R.id.button_pinyin_6;
      TextView pinyinButton6 = ViewBindings.findChildViewById(rootView, id);
      if (pinyinButton6 == null) {
        break missingId;
      }

      id = R.id.button_pinyin_7;
      TextView pinyinButton7 = ViewBindings.findChildViewById(rootView, id);
      if (pinyinButton7 == null) {
        break missingId;
      }

      id = R.id.textBigWord;
      TextView bigWordText = ViewBindings.findChildViewById(rootView, id);
      if (bigWordText == null) {
        break missingId;
      }

      // bind searches only beneath this root, so R.id.viewpager also appearing in
      // activity_wyw_cizu_detail_online does not interfere.
      id = R.id.viewpager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.wyw_online_detail_header_id;
      HeaderView onlineDetailHeader = ViewBindings.findChildViewById(rootView, id);
      if (onlineDetailHeader == null) {
        break missingId;
      }

      id = R.id.wyw_tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Runs only after all thirteen lookups have found their views.
      return new ActivityWywDetailBinding((RelativeLayout) rootView, addWywShiyiButton,
          pinyinButton0, pinyinButton1, pinyinButton2, pinyinButton3, pinyinButton4, pinyinButton5,
          pinyinButton6, pinyinButton7, bigWordText, viewPager, onlineDetailHeader, tabLayout);
    }
    // Example: if both button_pinyin_3 and wyw_tab_layout are absent, the break at button_pinyin_3
    // comes first, so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
