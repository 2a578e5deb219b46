/*
 * Gives typed access to the item_moment_word_detail layout, a LinearLayout root with two
 * ImageViews and six TextViews. inflate builds the tree, optionally attaches it, and always
 * delegates to bind. bind looks up all eight children in a fixed order and calls the private
 * constructor only once every lookup succeeds. The first absent id stops the search and is
 * reported by resource name in a NullPointerException, so a layout missing both btn_praise and
 * user_name reports only btn_praise.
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

public final class ItemMomentWordDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnPraise;

  @NonNull
  public final TextView momentWord;

  @NonNull
  public final TextView momentWordComment;

  @NonNull
  public final TextView momentWordPinyin;

  @NonNull
  public final TextView textPraiseCount;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ImageView userPortrait;

  private ItemMomentWordDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnPraise, @NonNull TextView momentWord,
      @NonNull TextView momentWordComment, @NonNull TextView momentWordPinyin,
      @NonNull TextView textPraiseCount, @NonNull TextView timeText,
      @NonNull TextView userName, @NonNull ImageView userPortrait) {
    this.rootView = rootView;
    this.btnPraise = btnPraise;
    this.momentWord = momentWord;
    this.momentWordComment = momentWordComment;
    this.momentWordPinyin = momentWordPinyin;
    this.textPraiseCount = textPraiseCount;
    this.timeText = timeText;
    this.userName = userName;
    this.userPortrait = userPortrait;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMomentWordDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against a container, and the view
    // is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMomentWordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_moment_word_detail, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true; a null parent throws NullPointerException here,
      // before any child lookup runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMomentWordDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.btn_praise;
      // findChildViewById searches the root's descendants, not the root itself, so an id placed on
      // the root view counts as missing.
      ImageView btnPraise = ViewBindings.findChildViewById(rootView, id);
      if (btnPraise == null) {
        break missingId;
      }

      id = R.id.moment_word;
      TextView momentWord = ViewBindings.findChildViewById(rootView, id);
      if (momentWord == null) {
        break missingId;
      }

      id = R.id.moment_word_comment;
      TextView momentWordComment = ViewBindings.findChildViewById(rootView, id);
      if (momentWordComment == null) {
        break missingId;
      }

      id = R.id.moment_word_pinyin;
      TextView momentWordPinyin = ViewBindings.findChildViewById(rootView, id);
      if (momentWordPinyin == null) {
        break missingId;
      }

      id = R.id.text_praise_count;
      TextView textPraiseCount = ViewBindings.findChildViewById(rootView, id);
      if (textPraiseCount == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_portrait;
      ImageView userPortrait = ViewBindings.findChildViewById(rootView, id);
      if (userPortrait == null) {
        break missingId;
      }

      // Arguments pass to the constructor in parameter order; swapping two TextViews would still
      // compile but would bind the wrong view to a field.
      return new ItemMomentWordDetailBinding((LinearLayout) rootView, btnPraise, momentWord,
          momentWordComment, momentWordPinyin, textPraiseCount, timeText, userName, userPortrait);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
