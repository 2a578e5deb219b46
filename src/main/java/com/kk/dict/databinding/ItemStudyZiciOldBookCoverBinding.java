/*
 * Binds the item_study_zici_old_book_cover layout, whose root is a FrameLayout rather than a
 * LinearLayout, with a cover image and two text views for the book's name and detail. The inflate
 * overloads inflate the resource, optionally attach it, and delegate to bind. bind looks up
 * img_book_cover, text_book_detail and text_book_name in that order and builds the binding only
 * when all three are present.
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

public final class ItemStudyZiciOldBookCoverBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgBookCover;

  @NonNull
  public final TextView textBookDetail;

  @NonNull
  public final TextView textBookName;

  private ItemStudyZiciOldBookCoverBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imgBookCover, @NonNull TextView textBookDetail,
      @NonNull TextView textBookName) {
    this.rootView = rootView;
    this.imgBookCover = imgBookCover;
    this.textBookDetail = textBookDetail;
    this.textBookName = textBookName;
  }

  /**
   * Returns the FrameLayout type rather than View, so callers can use FrameLayout methods without
   * a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudyZiciOldBookCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudyZiciOldBookCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_study_zici_old_book_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudyZiciOldBookCoverBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // On any null lookup the break skips the constructor and falls through to the exception, with
    // id still set to the view that was not found.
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

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ItemStudyZiciOldBookCoverBinding((FrameLayout) rootView, imgBookCover,
          textBookDetail, textBookName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
