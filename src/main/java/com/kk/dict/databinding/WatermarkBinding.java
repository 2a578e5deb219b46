/*
 * Wraps the watermark layout, whose LinearLayout root has no children that need binding. inflate
 * builds the view and bind only null-checks and casts the root, so a root of another type fails
 * with ClassCastException.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kk.dict.R;

public final class WatermarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private WatermarkBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WatermarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WatermarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.watermark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatermarkBinding bind(@NonNull View rootView) {
    // The annotation does not stop a null at run time, hence the explicit check. The message names
    // the argument rather than a view id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new WatermarkBinding((LinearLayout) rootView);
  }
}
