/*
 * Wraps item_chapter_play, a LinearLayout row containing a chapter name TextView, a FrameLayout
 * with id chapter_name_layout, and a lesson_res_free_text TextView. bind checks these three ids in
 * order and stops at the first missing one, throwing with its resource name. Otherwise it returns
 * a binding whose fields keep the root and the found views.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class ItemChapterPlayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chapterNameText;

  /**
   * Found by its own id and held separately from chapterNameText; the binding records nothing
   * about whether the text sits inside this layout.
   */
  @NonNull
  public final FrameLayout chapterNameLayout;

  @NonNull
  public final TextView lessonResFreeText;

  private ItemChapterPlayBinding(@NonNull LinearLayout rootView,
      @NonNull TextView chapterNameText, @NonNull FrameLayout chapterNameLayout,
      @NonNull TextView lessonResFreeText) {
    this.rootView = rootView;
    this.chapterNameText = chapterNameText;
    this.chapterNameLayout = chapterNameLayout;
    this.lessonResFreeText = lessonResFreeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChapterPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChapterPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root from parent's layout
    // params without adding it; the addView step below does the attaching, and only when asked.
    View root = inflater.inflate(R.layout.item_chapter_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChapterPlayBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    missingId: {
      // The id chapter_name maps to the field chapterNameText. Field names here do not always
      // mirror ids, so search by id when editing the layout.
      id = R.id.chapter_name;
      TextView chapterNameText = ViewBindings.findChildViewById(rootView, id);
      if (chapterNameText == null) {
        break missingId;
      }

      id = R.id.chapter_name_layout;
      FrameLayout chapterNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (chapterNameLayout == null) {
        break missingId;
      }

      id = R.id.lesson_res_free_text;
      TextView lessonResFreeText = ViewBindings.findChildViewById(rootView, id);
      if (lessonResFreeText == null) {
        break missingId;
      }

      return new ItemChapterPlayBinding((LinearLayout) rootView, chapterNameText, chapterNameLayout,
          lessonResFreeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
