/*
 * Gives typed access to the eleven child views of the item_lesson_item layout under a LinearLayout
 * root: eight text views, one image view, one progress bar and a nested LinearLayout. inflate
 * produces the tree and passes the root to bind, which looks up each child in turn and stops at
 * the first missing one by throwing NullPointerException. The private constructor only stores
 * references, so all checking happens in bind.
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

public final class ItemLessonItemBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout root;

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

  /**
   * Typed as ProgressBar, and priceContainer below as LinearLayout; the generic lookup in bind is
   * cast to whatever type the local variable declares, so a layout that changes either view's
   * class fails with ClassCastException inside bind.
   */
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

  /**
   * Parameters follow the same order as the lookups in bind, and eight of them are TextView, so
   * swapping two arguments still compiles but wires the wrong views to the fields.
   */
  private ItemLessonItemBinding(@NonNull LinearLayout root, @NonNull TextView btnLessonDetail,
      @NonNull TextView lessonDiscountMoney, @NonNull ImageView lessonImg,
      @NonNull TextView lessonMoney, @NonNull TextView lessonName,
      @NonNull ProgressBar lessonRegProgress, @NonNull TextView lessonRegTotal,
      @NonNull TextView lessonTagOne, @NonNull TextView lessonTagTwo,
      @NonNull TextView lessonTimeExpired, @NonNull LinearLayout priceContainer) {
    this.root = root;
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
    return root;
  }

  @NonNull
  public static ItemLessonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLessonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given parent for layout params but is not told to attach; with attach it
    // would return parent, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.item_lesson_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLessonItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block avoids eleven nested ifs: any null lookup breaks out with id still
    // holding that view's id. Lookups follow id-name order, so with both lesson_img and
    // price_container missing, the message names lesson_img.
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
      LinearLayout priceContainer = ViewBindings.findChildViewById(rootView, id);
      if (priceContainer == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root class throws
      // ClassCastException here.
      return new ItemLessonItemBinding((LinearLayout) rootView, btnLessonDetail,
          lessonDiscountMoney, lessonImg, lessonMoney, lessonName, lessonRegProgress,
          lessonRegTotal, lessonTagOne, lessonTagTwo, lessonTimeExpired, priceContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
