/*
 * Inflates the lesson detail layout and exposes sixteen of its children plus the LinearLayout root
 * as typed final fields, covering banners, tabs with a pager, text rows, a loading bar and a
 * bottom buy area. Both inflate overloads end in bind, which looks up each ID in a fixed order and
 * calls the private constructor only if all sixteen are found; otherwise it throws, naming the
 * first missing ID. Several fields use library or project view classes, and each lookup's declared
 * type must match the class used in the layout.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.android.material.tabs.TabLayout;
import com.kk.dict.R;
import com.kk.dict.view.AutoAspectFrameLayout;

public final class ActivityLearningLessonBinding implements ViewBinding {
  /**
   * bind casts the inflated root to LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout bottomBuyContainer;

  @NonNull
  public final ImageView backButton;

  /**
   * Typed as FrameLayout, and startButton below as a TextView, so these button fields are not
   * Button widgets; only View methods such as click listeners apply to them all.
   */
  @NonNull
  public final FrameLayout buyButton;

  @NonNull
  public final ImageView previewButton;

  @NonNull
  public final TextView startButton;

  @NonNull
  public final LinearLayout buyMenuLeft;

  @NonNull
  public final TextView buyMenuRight;

  @NonNull
  public final ConvenientBanner topBanner;

  @NonNull
  public final TextView expiredTimeText;

  @NonNull
  public final TextView regCountText;

  @NonNull
  public final TextView resFreeText;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * A ProgressBar bound to R.id.loading_view; the discovery search binding resolves the same ID
   * name as a LinearLayout, which works because each binding searches only its own inflated
   * hierarchy.
   */
  @NonNull
  public final ProgressBar loadingBar;

  /**
   * Uses the project's AutoAspectFrameLayout class, so the layout must declare that class for this
   * ID or the assignment in bind fails.
   */
  @NonNull
  public final AutoAspectFrameLayout recommendBannerContainer;

  @NonNull
  public final TextView titleText;

  /**
   * Takes the root plus sixteen views positionally; many are TextViews, so swapping two arguments
   * of the same type still compiles but binds the wrong views.
   */
  private ActivityLearningLessonBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout bottomBuyContainer, @NonNull ImageView backButton,
      @NonNull FrameLayout buyButton, @NonNull ImageView previewButton,
      @NonNull TextView startButton, @NonNull LinearLayout buyMenuLeft,
      @NonNull TextView buyMenuRight, @NonNull ConvenientBanner topBanner,
      @NonNull TextView expiredTimeText, @NonNull TextView regCountText,
      @NonNull TextView resFreeText, @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager,
      @NonNull ProgressBar loadingBar, @NonNull AutoAspectFrameLayout recommendBannerContainer,
      @NonNull TextView titleText) {
    this.root = root;
    this.bottomBuyContainer = bottomBuyContainer;
    this.backButton = backButton;
    this.buyButton = buyButton;
    this.previewButton = previewButton;
    this.startButton = startButton;
    this.buyMenuLeft = buyMenuLeft;
    this.buyMenuRight = buyMenuRight;
    this.topBanner = topBanner;
    this.expiredTimeText = expiredTimeText;
    this.regCountText = regCountText;
    this.resFreeText = resFreeText;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.loadingBar = loadingBar;
    this.recommendBannerContainer = recommendBannerContainer;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityLearningLessonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLearningLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root itself because attach is false here; passing parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.activity_learning_lesson, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLearningLessonBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.bottom_buy_container;
      LinearLayout bottomBuyContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomBuyContainer == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.btn_buy;
      FrameLayout buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.btn_lesson_preview;
      ImageView previewButton = ViewBindings.findChildViewById(rootView, id);
      if (previewButton == null) {
        break missingId;
      }

      id = R.id.btn_lesson_start;
      TextView startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.buy_menu_left_view;
      LinearLayout buyMenuLeft = ViewBindings.findChildViewById(rootView, id);
      if (buyMenuLeft == null) {
        break missingId;
      }

      id = R.id.buy_menu_right_view;
      TextView buyMenuRight = ViewBindings.findChildViewById(rootView, id);
      if (buyMenuRight == null) {
        break missingId;
      }

      id = R.id.lesson_banner_top;
      // findChildViewById is generic, so its result is cast to the local's type at this
      // assignment; if the view with this ID is some other class, a ClassCastException is thrown
      // here rather than the missing-view exception below.
      ConvenientBanner topBanner = ViewBindings.findChildViewById(rootView, id);
      if (topBanner == null) {
        break missingId;
      }

      id = R.id.lesson_expired_time_text;
      TextView expiredTimeText = ViewBindings.findChildViewById(rootView, id);
      if (expiredTimeText == null) {
        break missingId;
      }

      id = R.id.lesson_reg_count_text;
      TextView regCountText = ViewBindings.findChildViewById(rootView, id);
      if (regCountText == null) {
        break missingId;
      }

      id = R.id.lesson_res_free_text;
      TextView resFreeText = ViewBindings.findChildViewById(rootView, id);
      if (resFreeText == null) {
        break missingId;
      }

      id = R.id.lesson_tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.lesson_viewpager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.loading_view;
      // Type must match the layout's ProgressBar for this ID, for the same reason as the banner
      // lookup above.
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.recommend_banner_top_container;
      AutoAspectFrameLayout recommendBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (recommendBannerContainer == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null; arguments follow the
      // constructor's parameter order exactly.
      return new ActivityLearningLessonBinding((LinearLayout) rootView, bottomBuyContainer,
          backButton, buyButton, previewButton, startButton, buyMenuLeft, buyMenuRight, topBanner,
          expiredTimeText, regCountText, resFreeText, tabLayout, viewPager, loadingBar,
          recommendBannerContainer, titleText);
    }
    // id holds the ID whose lookup returned null, since each step assigns id before searching and
    // breaks right after a failed search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
