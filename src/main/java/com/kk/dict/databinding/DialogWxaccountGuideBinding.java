/*
 * Binds the dialog_wxaccount_guide layout, whose only bound view is its FrameLayout root. bind
 * performs no child lookups, so any FrameLayout is accepted.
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

public final class DialogWxaccountGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView; the field only exposes the root under a public name.
   */
  @NonNull
  public final FrameLayout layout;

  private DialogWxaccountGuideBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout layout) {
    this.rootView = rootView;
    this.layout = layout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWxaccountGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWxaccountGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_wxaccount_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWxaccountGuideBinding bind(@NonNull View rootView) {
    // No child lookups take place, so this explicit check is the only null guard before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any view other than a FrameLayout throws ClassCastException here; no missing-view message
    // applies.
    FrameLayout layout = (FrameLayout) rootView;

    return new DialogWxaccountGuideBinding((FrameLayout) rootView, layout);
  }
}
