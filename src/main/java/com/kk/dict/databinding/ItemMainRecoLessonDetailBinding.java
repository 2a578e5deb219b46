/*
 * Binds the item_main_reco_lesson_detail layout, whose LinearLayout root must contain eleven
 * children: eight TextViews, an ImageView, a ProgressBar and a nested LinearLayout. The inflate
 * overloads produce the tree and hand it to bind. bind resolves each id in the same order as the
 * constructor's parameters. It constructs the binding only after every lookup succeeds. If a
 * lookup fails, it stops at the first missing child and throws a NullPointerException naming that
 * id, so later children are not searched.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class ItemMainRecoLessonDetailBinding implements ViewBinding {
  /**
   * Held as a LinearLayout, the concrete root type, so getRoot needs no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnLessonDetail;

  @NonNull
  public final TextView lessonDiscountMoney;

  @NonNull
  public final ImageView lessonImg;

  @NonNull
  public final TextView lessonMoney;

  @NonNull
  public final TextView lessonName;

  @NonNull
  public final ProgressBar lessonRegProgress;

  @NonNull
  public final TextView lessonRegTotal;

  @NonNull
  public final TextView lessonTagOne;

  @NonNull
  public final TextView lessonTagTwo;

  @NonNull
  public final TextView lessonTimeExpired;

  @NonNull
  public final LinearLayout priceContainer;

  private ItemMainRecoLessonDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnLessonDetail, @NonNull TextView lessonDiscountMoney,
      @NonNull ImageView lessonImg, @NonNull TextView lessonMoney, @NonNull TextView lessonName,
      @NonNull ProgressBar lessonRegProgress, @NonNull TextView lessonRegTotal,
      @NonNull TextView lessonTagOne, @NonNull TextView lessonTagTwo,
      @NonNull TextView lessonTimeExpired, @NonNull LinearLayout priceContainer) {
    this.rootView = rootView;
    this.btnLessonDetail = btnLessonDetail;
    this.lessonDiscountMoney = lessonDiscountMoney;
    this.lessonImg = lessonImg;
    this.lessonMoney = lessonMoney;
    this.lessonName = lessonName;
    this.lessonRegProgress = lessonRegProgress;
    this.lessonRegTotal = lessonRegTotal;
    this.lessonTagOne = lessonTagOne;
    this.lessonTagTwo = lessonTagTwo;
    this.lessonTimeExpired = lessonTimeExpired;
    this.priceContainer = priceContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainRecoLessonDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the XML layout attributes on the root are not applied and the view is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainRecoLessonDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build the root's layout params; the addView below requires it to be
    // non-null when attachToParent is true, otherwise a NullPointerException is thrown.
    View root = inflater.inflate(R.layout.item_main_reco_lesson_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainRecoLessonDetailBinding bind(@NonNull View rootView) {
    // The first missing child breaks out of the block and is reported by its resource name.
    int id;
    // Lookups stop at the first absent child, and id still holds that child's id when the block is
    // left: with lesson_money, lesson_name and lesson_tag_two all missing, the break happens at
    // lesson_money, so only lesson_money is reported.
    missingId: {
      id = R.id.btn_lesson_detail;
      TextView btnLessonDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnLessonDetail == null) {
        break missingId;
      }

      id = R.id.lesson_discount_money;
      TextView lessonDiscountMoney = ViewBindings.findChildViewById(rootView, id);
      if (lessonDiscountMoney == null) {
        break missingId;
      }

      id = R.id.lesson_img;
      ImageView lessonImg = ViewBindings.findChildViewById(rootView, id);
      if (lessonImg == null) {
        break missingId;
      }

      id = R.id.lesson_money;
      TextView lessonMoney = ViewBindings.findChildViewById(rootView, id);
      if (lessonMoney == null) {
        break missingId;
      }

      id = R.id.lesson_name;
      TextView lessonName = ViewBindings.findChildViewById(rootView, id);
      if (lessonName == null) {
        break missingId;
      }

      id = R.id.lesson_reg_progress;
      // The assignment casts the generic lookup result to ProgressBar, so a view of another class
      // under lesson_reg_progress throws ClassCastException here rather than reaching the
      // missing-view message.
      ProgressBar lessonRegProgress = ViewBindings.findChildViewById(rootView, id);
      if (lessonRegProgress == null) {
        break missingId;
      }

      id = R.id.lesson_reg_total;
      TextView lessonRegTotal = ViewBindings.findChildViewById(rootView, id);
      if (lessonRegTotal == null) {
        break missingId;
      }

      id = R.id.lesson_tag_one;
      TextView lessonTagOne = ViewBindings.findChildViewById(rootView, id);
      if (lessonTagOne == null) {
        break missingId;
      }

      id = R.id.lesson_tag_two;
      TextView lessonTagTwo = ViewBindings.findChildViewById(rootView, id);
      if (lessonTagTwo == null) {
        break missingId;
      }

      id = R.id.lesson_time_expired;
      TextView lessonTimeExpired = ViewBindings.findChildViewById(rootView, id);
      if (lessonTimeExpired == null) {
        break missingId;
      }

      id = R.id.price_container;
      // price_container is also a LinearLayout but is a separate child found beneath the root, not
      // the root itself.
      LinearLayout priceContainer = ViewBindings.findChildViewById(rootView, id);
      if (priceContainer == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; any other root class makes this cast throw
      // ClassCastException.
      return new ItemMainRecoLessonDetailBinding((LinearLayout) rootView, btnLessonDetail,
          lessonDiscountMoney, lessonImg, lessonMoney, lessonName, lessonRegProgress,
          lessonRegTotal, lessonTagOne, lessonTagTwo, lessonTimeExpired, priceContainer);
    }
    // getResourceName yields the full package:type/name of the failing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
