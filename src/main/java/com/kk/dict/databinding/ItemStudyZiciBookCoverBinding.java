/*
 * Gives typed access to the item_study_zici_book_cover layout, a FrameLayout root holding an
 * ImageView and two TextViews. Each inflate overload ends in bind. bind looks up imgBookCover,
 * textBookDetail and textBookName in that order, stops at the first missing one and reports it by
 * resource name in a NullPointerException. The private constructor is reached only after all three
 * are found, so the final fields are never null.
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

public final class ItemStudyZiciBookCoverBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgBookCover;

  @NonNull
  public final TextView textBookDetail;

  @NonNull
  public final TextView textBookName;

  private ItemStudyZiciBookCoverBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imgBookCover, @NonNull TextView textBookDetail,
      @NonNull TextView textBookName) {
    this.rootView = rootView;
    this.imgBookCover = imgBookCover;
    this.textBookDetail = textBookDetail;
    this.textBookName = textBookName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudyZiciBookCoverBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not applied against a container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudyZiciBookCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_study_zici_book_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudyZiciBookCoverBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.img_book_cover;
      ImageView imgBookCover = ViewBindings.findChildViewById(rootView, id);
      if (imgBookCover == null) {
        break missingId;
      }

      id = R.id.text_book_detail;
      TextView textBookDetail = ViewBindings.findChildViewById(rootView, id);
      if (textBookDetail == null) {
        break missingId;
      }

      id = R.id.text_book_name;
      TextView textBookName = ViewBindings.findChildViewById(rootView, id);
      if (textBookName == null) {
        break missingId;
      }

      // Casting the root assumes a FrameLayout; another root type throws ClassCastException here,
      // after all three lookups have passed.
      return new ItemStudyZiciBookCoverBinding((FrameLayout) rootView, imgBookCover,
          textBookDetail, textBookName);
    }
    // For example, if text_book_detail is absent, id still holds that id after the break, so the
    // message names it and text_book_name is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
