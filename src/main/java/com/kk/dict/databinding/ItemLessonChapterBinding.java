/*
 * Holds the three text views of the item_lesson_chapter layout beneath its LinearLayout root.
 * inflate turns the layout into views, and bind collects the children by id and either returns the
 * filled binding or throws NullPointerException naming the first id it could not find. Once
 * constructed, every field points into the same view tree that getRoot returns.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class ItemLessonChapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView chapterContinueText;

  @NonNull
  public final TextView chapterName;

  @NonNull
  public final TextView lessonResFreeText;

  private ItemLessonChapterBinding(@NonNull LinearLayout root,
      @NonNull TextView chapterContinueText, @NonNull TextView chapterName,
      @NonNull TextView lessonResFreeText) {
    this.root = root;
    this.chapterContinueText = chapterContinueText;
    this.chapterName = chapterName;
    this.lessonResFreeText = lessonResFreeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemLessonChapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLessonChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params and returns the inflated root, which bind
    // requires; attaching is done separately when asked.
    View root = inflater.inflate(R.layout.item_lesson_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLessonChapterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // findChildViewById searches the descendants of rootView, not rootView itself; a child removed
    // or renamed in the layout makes this fail at run time with its id still held in id.
    missingId: {
      id = R.id.chapter_continue_text;
      TextView chapterContinueText = ViewBindings.findChildViewById(rootView, id);
      if (chapterContinueText == null) {
        break missingId;
      }

      id = R.id.chapter_name;
      TextView chapterName = ViewBindings.findChildViewById(rootView, id);
      if (chapterName == null) {
        break missingId;
      }

      id = R.id.lesson_res_free_text;
      TextView lessonResFreeText = ViewBindings.findChildViewById(rootView, id);
      if (lessonResFreeText == null) {
        break missingId;
      }

      return new ItemLessonChapterBinding((LinearLayout) rootView, chapterContinueText, chapterName,
          lessonResFreeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
