/*
 * Binds one list item laid out by vocabulary_list_item_content_view. Its LinearLayout root holds
 * three texts and two images. inflate produces the view tree and passes it to bind, which finds
 * the five children by id in order and throws naming the first one absent. contentLayout needs no
 * lookup because it is the root itself, so it and getRoot() return the same object.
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

public final class VocabularyListItemContentViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ImageView goNextImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView pinyinText;

  @NonNull
  public final ImageView bottomLineImage;

  @NonNull
  public final LinearLayout contentLayout;

  private VocabularyListItemContentViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView descriptionText, @NonNull ImageView goNextImage,
      @NonNull TextView nameText, @NonNull TextView pinyinText,
      @NonNull ImageView bottomLineImage, @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.goNextImage = goNextImage;
    this.nameText = nameText;
    this.pinyinText = pinyinText;
    this.bottomLineImage = bottomLineImage;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VocabularyListItemContentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VocabularyListItemContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout parameters. The root is added to
    // parent by addView only when attachToParent is true.
    View root = inflater.inflate(R.layout.vocabulary_list_item_content_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VocabularyListItemContentViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.exam_list_content_description_text_id;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.exam_list_content_gonext_image_id;
      ImageView goNextImage = ViewBindings.findChildViewById(rootView, id);
      if (goNextImage == null) {
        break missingId;
      }

      id = R.id.exam_list_content_name_text_id;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.exam_list_content_pinyin_text_id;
      TextView pinyinText = ViewBindings.findChildViewById(rootView, id);
      if (pinyinText == null) {
        break missingId;
      }

      // image_bottom_line is checked last, so a layout missing both it and an earlier id reports
      // the earlier one.
      id = R.id.image_bottom_line;
      ImageView bottomLineImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomLineImage == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed. A root that is not a LinearLayout
      // therefore fails here with ClassCastException instead of the missing-view error.
      LinearLayout contentLayout = (LinearLayout) rootView;

      return new VocabularyListItemContentViewBinding((LinearLayout) rootView, descriptionText,
          goNextImage, nameText, pinyinText, bottomLineImage, contentLayout);
    }
    // Only a break reaches this line, so id holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
