/*
 * Binds a list row layout whose LinearLayout root holds a bottom line image and four numbered
 * slots, each with its own LinearLayout, pinyin TextView and word TextView. The inflate overloads
 * inflate the layout and forward the root to bind, which alone calls the private constructor. bind
 * checks required ids one at a time and throws a NullPointerException naming the first one not
 * found, so callers of a returned binding can use all fifteen references without null checks. The
 * root itself is exposed twice, as getRoot and as container.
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

public final class WordListContentBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bottomLineImage;

  /**
   * Not looked up by id: bind casts the root itself, so container and getRoot refer to one view.
   */
  @NonNull
  public final LinearLayout container;

  /**
   * The slots are bound group by group: all four linear layouts first, then all four pinyin texts,
   * then all four word texts, and the first missing one in that order is the one reported.
   */
  @NonNull
  public final LinearLayout linearText0;

  @NonNull
  public final LinearLayout linearText1;

  @NonNull
  public final LinearLayout linearText2;

  @NonNull
  public final LinearLayout linearText3;

  @NonNull
  public final TextView pinyinText0;

  @NonNull
  public final TextView pinyinText1;

  @NonNull
  public final TextView pinyinText2;

  @NonNull
  public final TextView pinyinText3;

  @NonNull
  public final TextView wordText0;

  @NonNull
  public final TextView wordText1;

  @NonNull
  public final TextView wordText2;

  @NonNull
  public final TextView wordText3;

  /**
   * Private; bind is its only caller, and it passes the root both as rootView and as container.
   */
  private WordListContentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bottomLineImage, @NonNull LinearLayout container,
      @NonNull LinearLayout linearText0, @NonNull LinearLayout linearText1,
      @NonNull LinearLayout linearText2, @NonNull LinearLayout linearText3,
      @NonNull TextView pinyinText0, @NonNull TextView pinyinText1, @NonNull TextView pinyinText2,
      @NonNull TextView pinyinText3, @NonNull TextView wordText0, @NonNull TextView wordText1,
      @NonNull TextView wordText2, @NonNull TextView wordText3) {
    this.rootView = rootView;
    this.bottomLineImage = bottomLineImage;
    this.container = container;
    this.linearText0 = linearText0;
    this.linearText1 = linearText1;
    this.linearText2 = linearText2;
    this.linearText3 = linearText3;
    this.pinyinText0 = pinyinText0;
    this.pinyinText1 = pinyinText1;
    this.pinyinText2 = pinyinText2;
    this.pinyinText3 = pinyinText3;
    this.wordText0 = wordText0;
    this.wordText1 = wordText1;
    this.wordText2 = wordText2;
    this.wordText3 = wordText3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WordListContentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout parameters unresolved and the view detached.
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; the root is added to parent here only when requested, and that
   * requires parent to be non-null or addView throws NullPointerException.
   */
  @NonNull
  public static WordListContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.word_list_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WordListContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this block with id holding the missing id; for example,
    // with linear_text_0 to linear_text_3 found but text_pinyin_1 missing, the message names
    // text_pinyin_1.
    missingId: {
      id = R.id.image_bottom_line;
      ImageView bottomLineImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomLineImage == null) {
        break missingId;
      }

      // This cast runs after the bottom line lookup but before the remaining ones, so a root that
      // is not a LinearLayout throws ClassCastException here unless image_bottom_line was already
      // missing.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.linear_text_0;
      LinearLayout linearText0 = ViewBindings.findChildViewById(rootView, id);
      if (linearText0 == null) {
        break missingId;
      }

      id = R.id.linear_text_1;
      LinearLayout linearText1 = ViewBindings.findChildViewById(rootView, id);
      if (linearText1 == null) {
        break missingId;
      }

      id = R.id.linear_text_2;
      LinearLayout linearText2 = ViewBindings.findChildViewById(rootView, id);
      if (linearText2 == null) {
        break missingId;
      }

      id = R.id.linear_text_3;
      LinearLayout linearText3 = ViewBindings.findChildViewById(rootView, id);
      if (linearText3 == null) {
        break missingId;
      }

      id = R.id.text_pinyin_0;
      TextView pinyinText0 = ViewBindings.findChildViewById(rootView, id);
      if (pinyinText0 == null) {
        break missingId;
      }

      id = R.id.text_pinyin_1;
      TextView pinyinText1 = ViewBindings.findChildViewById(rootView, id);
      if (pinyinText1 == null) {
        break missingId;
      }

      id = R.id.text_pinyin_2;
      TextView pinyinText2 = ViewBindings.findChildViewById(rootView, id);
      if (pinyinText2 == null) {
        break missingId;
      }

      id = R.id.text_pinyin_3;
      TextView pinyinText3 = ViewBindings.findChildViewById(rootView, id);
      if (pinyinText3 == null) {
        break missingId;
      }

      id = R.id.text_word_0;
      TextView wordText0 = ViewBindings.findChildViewById(rootView, id);
      if (wordText0 == null) {
        break missingId;
      }

      id = R.id.text_word_1;
      TextView wordText1 = ViewBindings.findChildViewById(rootView, id);
      if (wordText1 == null) {
        break missingId;
      }

      id = R.id.text_word_2;
      TextView wordText2 = ViewBindings.findChildViewById(rootView, id);
      if (wordText2 == null) {
        break missingId;
      }

      id = R.id.text_word_3;
      TextView wordText3 = ViewBindings.findChildViewById(rootView, id);
      if (wordText3 == null) {
        break missingId;
      }

      // The root is cast again for rootView; it already passed the same cast as container, so this
      // cannot fail on its own.
      return new WordListContentBinding((LinearLayout) rootView, bottomLineImage, container,
          linearText0, linearText1, linearText2, linearText3, pinyinText0, pinyinText1, pinyinText2,
          pinyinText3, wordText0, wordText1, wordText2, wordText3);
    }
    // Looks up the full resource name of the first missing id to build the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
