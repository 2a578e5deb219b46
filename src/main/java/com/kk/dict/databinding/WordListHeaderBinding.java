/*
 * Binds a header layout whose FrameLayout root contains a single required TextView, exposing the
 * root both through getRoot and as container. The inflate overloads pass the inflated root to
 * bind, which performs the one lookup and throws a NullPointerException naming text_header if it
 * is absent.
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

public final class WordListHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as the root; bind casts the root instead of looking this up by id.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView headerText;

  private WordListHeaderBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull TextView headerText) {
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
  public static WordListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is attached to parent only when attachToParent is true, and then parent must not be
   * null or addView throws NullPointerException.
   */
  @NonNull
  public static WordListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.word_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WordListHeaderBinding bind(@NonNull View rootView) {
    // The cast runs before the lookup, so a root that is not a FrameLayout throws
    // ClassCastException even when text_header is present.
    FrameLayout container = (FrameLayout) rootView;

    // With only one required view there is no labeled block; the lookup result is kept as a plain
    // View and cast to TextView when the binding is built.
    View headerText = ViewBindings.findChildViewById(rootView, R.id.text_header);
    if (headerText == null) {
      String missingId = rootView.getResources().getResourceName(R.id.text_header);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new WordListHeaderBinding((FrameLayout) rootView, container, (TextView) headerText);
  }
}
