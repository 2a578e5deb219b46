/*
 * Binds the item_lesson_block layout to typed fields: a RelativeLayout root holding two text views
 * and four image views. inflate creates the tree and hands the root to bind, which resolves every
 * child by id before constructing the instance; a single missing child aborts the whole bind with
 * an exception naming that id. Other code gets instances only through inflate or bind, as the
 * constructor is private.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class ItemLessonBlockBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView blockTitle;

  @NonNull
  public final TextView btnBlockMore;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final ImageView redDot;

  private ItemLessonBlockBinding(@NonNull RelativeLayout root, @NonNull TextView blockTitle,
      @NonNull TextView btnBlockMore, @NonNull ImageView image1, @NonNull ImageView image2,
      @NonNull ImageView image3, @NonNull ImageView redDot) {
    this.root = root;
    this.blockTitle = blockTitle;
    this.btnBlockMore = btnBlockMore;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.redDot = redDot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemLessonBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLessonBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root correct layout params while
    // still returning the root itself; the optional attach happens afterwards with addView.
    View root = inflater.inflate(R.layout.item_lesson_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLessonBlockBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so the break leaves id set to the first missing
    // view; for example, if image2 and red_dot are both absent the message names image2, since
    // lookups follow id-name order.
    missingId: {
      id = R.id.block_title;
      TextView blockTitle = ViewBindings.findChildViewById(rootView, id);
      if (blockTitle == null) {
        break missingId;
      }

      id = R.id.btn_block_more;
      TextView btnBlockMore = ViewBindings.findChildViewById(rootView, id);
      if (btnBlockMore == null) {
        break missingId;
      }

      id = R.id.image1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image3;
      ImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.red_dot;
      ImageView redDot = ViewBindings.findChildViewById(rootView, id);
      if (redDot == null) {
        break missingId;
      }

      return new ItemLessonBlockBinding((RelativeLayout) rootView, blockTitle, btnBlockMore, image1,
          image2, image3, redDot);
    }
    // getResourceName gives the package:type/entry form of the id, which becomes the exception
    // message instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
