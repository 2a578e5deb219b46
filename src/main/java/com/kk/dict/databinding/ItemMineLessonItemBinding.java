/*
 * Binds the item_mine_lesson_item layout, a LinearLayout root with one ImageView and five
 * TextViews, which the holder exposes as final public fields. Both inflate overloads end in bind,
 * the only path to the private constructor, so every holder has all six children non-null. bind
 * checks the ids in declaration order and stops at the first missing one, reporting its resource
 * name in a NullPointerException; the children after it are never looked up.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class ItemMineLessonItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnLessonDetail;

  @NonNull
  public final ImageView lessonImg;

  @NonNull
  public final TextView lessonName;

  @NonNull
  public final TextView lessonTagOne;

  @NonNull
  public final TextView lessonTagTwo;

  @NonNull
  public final TextView lessonTimeExpired;

  private ItemMineLessonItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnLessonDetail, @NonNull ImageView lessonImg,
      @NonNull TextView lessonName, @NonNull TextView lessonTagOne,
      @NonNull TextView lessonTagTwo, @NonNull TextView lessonTimeExpired) {
    this.rootView = rootView;
    this.btnLessonDetail = btnLessonDetail;
    this.lessonImg = lessonImg;
    this.lessonName = lessonName;
    this.lessonTagOne = lessonTagOne;
    this.lessonTagTwo = lessonTagTwo;
    this.lessonTimeExpired = lessonTimeExpired;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineLessonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineLessonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added afterwards, so the parent only shapes its layout
    // params unless attachToParent is true. That case needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.item_mine_lesson_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineLessonItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.btn_lesson_detail;
      TextView btnLessonDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnLessonDetail == null) {
        break missingId;
      }

      id = R.id.lesson_img;
      // The ImageView type comes from the assignment, so a view with this id that is not an
      // ImageView fails with a ClassCastException rather than the missing-view error.
      ImageView lessonImg = ViewBindings.findChildViewById(rootView, id);
      if (lessonImg == null) {
        break missingId;
      }

      id = R.id.lesson_name;
      TextView lessonName = ViewBindings.findChildViewById(rootView, id);
      if (lessonName == null) {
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

      // The cast assumes the layout's root is a LinearLayout; binding a view of another type
      // throws ClassCastException here, after all six lookups have succeeded.
      return new ItemMineLessonItemBinding((LinearLayout) rootView, btnLessonDetail, lessonImg,
          lessonName, lessonTagOne, lessonTagTwo, lessonTimeExpired);
    }
    // getResourceName turns the int id into a package:type/entry name so the message says which
    // view is absent. It throws NotFoundException if these resources don't know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
