/*
 * Wraps the root of the wxentry layout, which exposes no child views. inflate and bind only
 * produce a holder for that RelativeLayout root.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kk.dict.R;

public final class WxentryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private WxentryBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WxentryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WxentryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached so the layout root, not the parent, is what reaches bind.
    View root = inflater.inflate(R.layout.wxentry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WxentryBinding bind(@NonNull View rootView) {
    // With no child ids to look up, this null check is the only validation. A non-null root of
    // another type fails at the cast below with ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new WxentryBinding((RelativeLayout) rootView);
  }
}
