/*
 * Gives typed access to the views of the word_list_view layout: five numbered buttons, the layout
 * that holds them, a list and a pinyin text. Both inflate overloads inflate the layout without
 * attaching it, attach it by hand if asked, and pass the root to bind. bind resolves the eight
 * child ids one after another and only builds an instance when all are present. Callers therefore
 * never see a half-filled binding: they get either every field set or a NullPointerException
 * naming the first absent id.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class WordListViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The five buttons are separate fields bound from ids _0 to _4, not an array. Code that picks a
   * button by index must map the index to the field itself.
   */
  @NonNull
  public final Button pinyinDetailButton0;

  @NonNull
  public final Button pinyinDetailButton1;

  @NonNull
  public final Button pinyinDetailButton2;

  @NonNull
  public final Button pinyinDetailButton3;

  @NonNull
  public final Button pinyinDetailButton4;

  @NonNull
  public final LinearLayout pinyinDetailLayout;

  /**
   * The list_container id is also resolved by the other two word list bindings, so the list is
   * reached through the same field name in each of them.
   */
  @NonNull
  public final ListView listContainer;

  @NonNull
  public final TextView pinyinText;

  private WordListViewBinding(@NonNull LinearLayout rootView,
      @NonNull Button pinyinDetailButton0, @NonNull Button pinyinDetailButton1,
      @NonNull Button pinyinDetailButton2, @NonNull Button pinyinDetailButton3,
      @NonNull Button pinyinDetailButton4, @NonNull LinearLayout pinyinDetailLayout,
      @NonNull ListView listContainer, @NonNull TextView pinyinText) {
    this.rootView = rootView;
    this.pinyinDetailButton0 = pinyinDetailButton0;
    this.pinyinDetailButton1 = pinyinDetailButton1;
    this.pinyinDetailButton2 = pinyinDetailButton2;
    this.pinyinDetailButton3 = pinyinDetailButton3;
    this.pinyinDetailButton4 = pinyinDetailButton4;
    this.pinyinDetailLayout = pinyinDetailLayout;
    this.listContainer = listContainer;
    this.pinyinText = pinyinText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WordListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WordListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout parameters here. Passing false keeps the return
    // value the layout root that bind expects.
    View root = inflater.inflate(R.layout.word_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WordListViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, and each null check jumps past the constructor call. Id is left
    // set to the failing id, so with buttons 0 to 2 present and button 3 absent, the message names
    // button_pinyin_detail_3.
    missingId: {
      id = R.id.button_pinyin_detail_0;
      Button pinyinDetailButton0 = ViewBindings.findChildViewById(rootView, id);
      if (pinyinDetailButton0 == null) {
        break missingId;
      }

      id = R.id.button_pinyin_detail_1;
      Button pinyinDetailButton1 = ViewBindings.findChildViewById(rootView, id);
      if (pinyinDetailButton1 == null) {
        break missingId;
      }

      id = R.id.button_pinyin_detail_2;
      Button pinyinDetailButton2 = ViewBindings.findChildViewById(rootView, id);
      if (pinyinDetailButton2 == null) {
        break missingId;
      }

      id = R.id.button_pinyin_detail_3;
      Button pinyinDetailButton3 = ViewBindings.findChildViewById(rootView, id);
      if (pinyinDetailButton3 == null) {
        break missingId;
      }

      id = R.id.button_pinyin_detail_4;
      Button pinyinDetailButton4 = ViewBindings.findChildViewById(rootView, id);
      if (pinyinDetailButton4 == null) {
        break missingId;
      }

      id = R.id.linear_pinyin_detail;
      LinearLayout pinyinDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (pinyinDetailLayout == null) {
        break missingId;
      }

      id = R.id.list_container;
      ListView listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.text_pinyin;
      TextView pinyinText = ViewBindings.findChildViewById(rootView, id);
      if (pinyinText == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The root cast throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new WordListViewBinding((LinearLayout) rootView, pinyinDetailButton0,
          pinyinDetailButton1, pinyinDetailButton2, pinyinDetailButton3, pinyinDetailButton4,
          pinyinDetailLayout, listContainer, pinyinText);
    }
    // Builds the message from the id that broke out of the block, using its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
