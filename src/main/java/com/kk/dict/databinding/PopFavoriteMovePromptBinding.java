/*
 * Wraps the pop_favorite_move_prompt layout, whose FrameLayout root is also the only view it
 * exposes. Both inflate overloads end in bind, which needs no ID lookup because content is the
 * root itself, so rootView and content always hold the same object.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kk.dict.R;

public final class PopFavoriteMovePromptBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout content;

  private PopFavoriteMovePromptBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopFavoriteMovePromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopFavoriteMovePromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root because attach is false here; attaching happens below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_favorite_move_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopFavoriteMovePromptBinding bind(@NonNull View rootView) {
    // Without this check a null root would get through, because casting null succeeds, and would
    // be stored in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a FrameLayout throws ClassCastException here.
    FrameLayout content = (FrameLayout) rootView;

    return new PopFavoriteMovePromptBinding((FrameLayout) rootView, content);
  }
}
