/*
 * Binds the style_item layout: a LinearLayout root holding three ImageViews found by id. The
 * inflate overloads build the view tree and pass it to bind, which checks each view in turn and
 * throws if any is missing.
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

public final class StyleItemBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bookCover;

  @NonNull
  public final ImageView bookCoverChoose;

  @NonNull
  public final ImageView moreBtn;

  private StyleItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView bookCover,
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
  public static StyleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StyleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step rather than done by the inflater. attachToParent set to
    // true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.style_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StyleItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order book_cover, book_cover_choose, more_btn. If the first two are found
    // and more_btn is not, id still holds R.id.more_btn when the block is left, so the thrown
    // message names more_btn.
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

      // Throws ClassCastException if the given root is not a LinearLayout, even when all three
      // images were found.
      return new StyleItemBinding((LinearLayout) rootView, bookCover, bookCoverChoose, moreBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
