/*
 * Binds the item_main_reco_words layout: a FrameLayout root with seven TextViews and a nested
 * FrameLayout, all required. The inflate overloads build the tree from the layout resource and
 * delegate to bind. bind searches for each id in declaration order. Once all eight are found it
 * passes them, with the root, to the private constructor. A binding therefore exists only with
 * every field set. The first id that cannot be found ends the search and is named in a
 * NullPointerException.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class ItemMainRecoWordsBinding implements ViewBinding {
  /**
   * Typed as FrameLayout so getRoot can hand back the concrete root without a cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnNotInterested;

  @NonNull
  public final TextView btnNotInterestedBack;

  @NonNull
  public final TextView homeCardMomentPrimaryText;

  @NonNull
  public final TextView homeCardMomentSecondaryText;

  @NonNull
  public final FrameLayout interestedPromptLayout;

  @NonNull
  public final TextView textWord;

  @NonNull
  public final TextView textWordComment;

  @NonNull
  public final TextView textWordPinyin;

  private ItemMainRecoWordsBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnNotInterested, @NonNull TextView btnNotInterestedBack,
      @NonNull TextView homeCardMomentPrimaryText, @NonNull TextView homeCardMomentSecondaryText,
      @NonNull FrameLayout interestedPromptLayout, @NonNull TextView textWord,
      @NonNull TextView textWordComment, @NonNull TextView textWordPinyin) {
    this.rootView = rootView;
    this.btnNotInterested = btnNotInterested;
    this.btnNotInterestedBack = btnNotInterestedBack;
    this.homeCardMomentPrimaryText = homeCardMomentPrimaryText;
    this.homeCardMomentSecondaryText = homeCardMomentSecondaryText;
    this.interestedPromptLayout = interestedPromptLayout;
    this.textWord = textWord;
    this.textWordComment = textWordComment;
    this.textWordPinyin = textWordPinyin;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainRecoWordsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root receives no layout params from XML and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainRecoWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params; attaching is done by addView
    // below, which throws NullPointerException if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.item_main_reco_words, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainRecoWordsBinding bind(@NonNull View rootView) {
    // The first missing child breaks out of the block and is reported by its resource name.
    int id;
    // Each lookup overwrites id first, so the break leaves it on the failing child: if
    // home_card_moment_primary_text and text_word are both absent, the search stops at the former
    // and only that name is reported.
    missingId: {
      id = R.id.btn_not_interested;
      TextView btnNotInterested = ViewBindings.findChildViewById(rootView, id);
      if (btnNotInterested == null) {
        break missingId;
      }

      id = R.id.btn_not_interested_back;
      TextView btnNotInterestedBack = ViewBindings.findChildViewById(rootView, id);
      if (btnNotInterestedBack == null) {
        break missingId;
      }

      // All seven TextView lookups, like this one, cast the generic result on assignment; a view
      // of a non-TextView class under one of these ids throws ClassCastException rather than
      // counting as missing.
      id = R.id.home_card_moment_primary_text;
      TextView homeCardMomentPrimaryText = ViewBindings.findChildViewById(rootView, id);
      if (homeCardMomentPrimaryText == null) {
        break missingId;
      }

      id = R.id.home_card_moment_secondary_text;
      TextView homeCardMomentSecondaryText = ViewBindings.findChildViewById(rootView, id);
      if (homeCardMomentSecondaryText == null) {
        break missingId;
      }

      id = R.id.interested_prompt_layout;
      FrameLayout interestedPromptLayout = ViewBindings.findChildViewById(rootView, id);
      if (interestedPromptLayout == null) {
        break missingId;
      }

      id = R.id.text_word;
      TextView textWord = ViewBindings.findChildViewById(rootView, id);
      if (textWord == null) {
        break missingId;
      }

      id = R.id.text_word_comment;
      TextView textWordComment = ViewBindings.findChildViewById(rootView, id);
      if (textWordComment == null) {
        break missingId;
      }

      id = R.id.text_word_pinyin;
      TextView textWordPinyin = ViewBindings.findChildViewById(rootView, id);
      if (textWordPinyin == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout for this cast to succeed.
      return new ItemMainRecoWordsBinding((FrameLayout) rootView, btnNotInterested,
          btnNotInterestedBack, homeCardMomentPrimaryText, homeCardMomentSecondaryText,
          interestedPromptLayout, textWord, textWordComment, textWordPinyin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
