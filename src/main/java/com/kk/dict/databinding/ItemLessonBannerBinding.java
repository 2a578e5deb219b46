/*
 * Wraps the item_lesson_banner layout: inflate builds the view tree, and bind looks up its two
 * required children by id and keeps them with the FrameLayout root in final fields. bind either
 * returns a fully filled instance or throws, so no field of a returned binding is ever null.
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

public final class ItemLessonBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final TextView imageLessonDetailText;

  @NonNull
  public final ImageView imageLesson;

  private ItemLessonBannerBinding(@NonNull FrameLayout root,
      @NonNull TextView imageLessonDetailText, @NonNull ImageView imageLesson) {
    this.root = root;
    this.imageLessonDetailText = imageLessonDetailText;
    this.imageLesson = imageLesson;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemLessonBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLessonBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater apply the parent's layout
    // params; with true, inflate would return the parent itself rather than the layout root that
    // bind needs.
    View root = inflater.inflate(R.layout.item_lesson_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLessonBannerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the last id tried, so after a break it names the missing view; lookups run
    // in id-name order, so if both children are absent the error names
    // image_lesson_detail_text_id.
    missingId: {
      id = R.id.image_lesson_detail_text_id;
      TextView imageLessonDetailText = ViewBindings.findChildViewById(rootView, id);
      if (imageLessonDetailText == null) {
        break missingId;
      }

      id = R.id.image_lesson_id;
      ImageView imageLesson = ViewBindings.findChildViewById(rootView, id);
      if (imageLesson == null) {
        break missingId;
      }

      return new ItemLessonBannerBinding((FrameLayout) rootView, imageLessonDetailText,
          imageLesson);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
