/*
 * Binds the topic-cover item: a book-cover ImageView and a book-name TextView inside a FrameLayout
 * root. Either inflate overload ends in bind, which finds img_book_cover and then text_book_name.
 * It throws a NullPointerException naming the first one that is absent. getRoot() returns the
 * FrameLayout the holder was built from.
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

public final class ItemLearningMaterialTopicCoverBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgBookCover;

  @NonNull
  public final TextView textBookName;

  private ItemLearningMaterialTopicCoverBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imgBookCover, @NonNull TextView textBookName) {
    this.rootView = rootView;
    this.imgBookCover = imgBookCover;
    this.textBookName = textBookName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLearningMaterialTopicCoverBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container layout params are applied to the inflated root and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLearningMaterialTopicCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_learning_material_topic_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLearningMaterialTopicCoverBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup keeps it equal to the ID being searched. So the message below
    // names img_book_cover if the cover image is absent, even when text_book_name exists.
    missingId: {
      id = R.id.img_book_cover;
      ImageView imgBookCover = ViewBindings.findChildViewById(rootView, id);
      if (imgBookCover == null) {
        break missingId;
      }

      id = R.id.text_book_name;
      TextView textBookName = ViewBindings.findChildViewById(rootView, id);
      if (textBookName == null) {
        break missingId;
      }

      return new ItemLearningMaterialTopicCoverBinding((FrameLayout) rootView, imgBookCover,
          textBookName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
