/*
 * Binds the style_item_right layout, which has a LinearLayout root and three ImageViews under the
 * same ids that style_item uses. An instance comes from inflate or bind; both end in bind, which
 * fails on the first missing id.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class StyleItemRightBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bookCover;

  @NonNull
  public final ImageView bookCoverChoose;

  @NonNull
  public final ImageView moreBtn;

  private StyleItemRightBinding(@NonNull LinearLayout rootView, @NonNull ImageView bookCover,
      @NonNull ImageView bookCoverChoose, @NonNull ImageView moreBtn) {
    this.rootView = rootView;
    this.bookCover = bookCover;
    this.bookCoverChoose = bookCoverChoose;
    this.moreBtn = moreBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StyleItemRightBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root is left without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StyleItemRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; addView does the attaching when asked. If
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.style_item_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StyleItemRightBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The id is recorded before each search, so whichever lookup fails first decides the name in
    // the exception. A missing book_cover stops the search at once, so the other two ids are never
    // checked.
    missingId: {
      id = R.id.book_cover;
      ImageView bookCover = ViewBindings.findChildViewById(rootView, id);
      if (bookCover == null) {
        break missingId;
      }

      id = R.id.book_cover_choose;
      ImageView bookCoverChoose = ViewBindings.findChildViewById(rootView, id);
      if (bookCoverChoose == null) {
        break missingId;
      }

      id = R.id.more_btn;
      ImageView moreBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreBtn == null) {
        break missingId;
      }

      // The root must really be a LinearLayout, or this cast throws ClassCastException.
      return new StyleItemRightBinding((LinearLayout) rootView, bookCover, bookCoverChoose,
          moreBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
