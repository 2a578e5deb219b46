/*
 * Wraps the inflated sentence-list row so its four child views are reached through fields instead
 * of repeated lookups. Either inflate overload loads the layout and hands the root to bind, which
 * resolves every child by ID in a fixed order and builds the instance only when all are present.
 * Otherwise it throws, naming the first absent ID. The root must be a LinearLayout, since bind
 * casts it.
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

public final class ItemCizuSentenceListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView sentenceText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView userNickname;

  @NonNull
  public final ImageView userPortrait;

  private ItemCizuSentenceListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView sentenceText, @NonNull TextView timeText, @NonNull TextView userNickname,
      @NonNull ImageView userPortrait) {
    this.rootView = rootView;
    this.sentenceText = sentenceText;
    this.timeText = timeText;
    this.userNickname = userNickname;
    this.userPortrait = userPortrait;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCizuSentenceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCizuSentenceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply to the root. Attaching is always left
    // to addView below, so a true attachToParent with a null parent throws there.
    View root = inflater.inflate(R.layout.item_cizu_sentence_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCizuSentenceListBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so on a break it still holds the ID of the view that
    // was not found. For example, if time_text is absent the block exits with id set to
    // R.id.time_text, and user_nickname and user_portrait are never looked up.
    missingId: {
      id = R.id.sentence_text;
      TextView sentenceText = ViewBindings.findChildViewById(rootView, id);
      if (sentenceText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.user_nickname;
      TextView userNickname = ViewBindings.findChildViewById(rootView, id);
      if (userNickname == null) {
        break missingId;
      }

      id = R.id.user_portrait;
      ImageView userPortrait = ViewBindings.findChildViewById(rootView, id);
      if (userPortrait == null) {
        break missingId;
      }

      return new ItemCizuSentenceListBinding((LinearLayout) rootView, sentenceText, timeText,
          userNickname, userPortrait);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
