/*
 * Binds a header layout rooted at a FrameLayout with one required TextView, and exposes the root
 * both through getRoot and as container. The inflate overloads pass the inflated root to bind,
 * which makes the single lookup and throws a NullPointerException naming text_header if it is
 * missing.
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

public final class WordListHeaderVocabularyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as the root; bind casts the root rather than finding it by id.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView headerText;

  private WordListHeaderVocabularyBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull TextView headerText) {
    this.rootView = rootView;
    this.container = container;
    this.headerText = headerText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WordListHeaderVocabularyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaches the root to parent only when attachToParent is true; parent must then be non-null, or
   * addView throws NullPointerException.
   */
  @NonNull
  public static WordListHeaderVocabularyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.word_list_header_vocabulary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WordListHeaderVocabularyBinding bind(@NonNull View rootView) {
    // The cast precedes the lookup, so a root that is not a FrameLayout throws ClassCastException
    // before text_header is checked.
    FrameLayout container = (FrameLayout) rootView;

    // The lookup is limited to this root's descendants, so sharing the text_header id with another
    // header layout does not pick up a view from that layout.
    View headerText = ViewBindings.findChildViewById(rootView, R.id.text_header);
    if (headerText == null) {
      String missingId = rootView.getResources().getResourceName(R.id.text_header);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new WordListHeaderVocabularyBinding((FrameLayout) rootView, container,
        (TextView) headerText);
  }
}
