/*
 * Binds the item_word_calligraphy_grid layout, a FrameLayout root holding an author text view, two
 * image views and an inner FrameLayout. bind looks up word_author, word_img, word_item_layout and
 * word_svg in that order, stops at the first absent one to throw, and otherwise builds the
 * binding. The inflate overloads inflate the resource and pass its root to bind.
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

public final class ItemWordCalligraphyGridBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView wordAuthor;

  @NonNull
  public final ImageView wordImg;

  /**
   * Found by id among the root's children, so it is a distinct view from the root FrameLayout.
   */
  @NonNull
  public final FrameLayout wordItemLayout;

  @NonNull
  public final ImageView wordSvg;

  private ItemWordCalligraphyGridBinding(@NonNull FrameLayout rootView,
      @NonNull TextView wordAuthor, @NonNull ImageView wordImg,
      @NonNull FrameLayout wordItemLayout, @NonNull ImageView wordSvg) {
    this.rootView = rootView;
    this.wordAuthor = wordAuthor;
    this.wordImg = wordImg;
    this.wordItemLayout = wordItemLayout;
    this.wordSvg = wordSvg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWordCalligraphyGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWordCalligraphyGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself here; addView below does that only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_word_calligraphy_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWordCalligraphyGridBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // If word_img is missing, word_author has already been found, but the exception names word_img
    // and the last two views are never searched.
    missingId: {
      id = R.id.word_author;
      TextView wordAuthor = ViewBindings.findChildViewById(rootView, id);
      if (wordAuthor == null) {
        break missingId;
      }

      id = R.id.word_img;
      ImageView wordImg = ViewBindings.findChildViewById(rootView, id);
      if (wordImg == null) {
        break missingId;
      }

      id = R.id.word_item_layout;
      FrameLayout wordItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (wordItemLayout == null) {
        break missingId;
      }

      id = R.id.word_svg;
      ImageView wordSvg = ViewBindings.findChildViewById(rootView, id);
      if (wordSvg == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a FrameLayout.
      return new ItemWordCalligraphyGridBinding((FrameLayout) rootView, wordAuthor, wordImg,
          wordItemLayout, wordSvg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
