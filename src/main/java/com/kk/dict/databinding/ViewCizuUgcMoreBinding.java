/*
 * Wraps the root of the view_cizu_ugc_more layout, which has no child ids bound, so the binding
 * offers only getRoot. inflate builds the tree and bind casts its root to LinearLayout.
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

public final class ViewCizuUgcMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewCizuUgcMoreBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCizuUgcMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCizuUgcMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_cizu_ugc_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCizuUgcMoreBinding bind(@NonNull View rootView) {
    // No child lookups can fail here, so this check is what makes a null root throw at once
    // instead of producing a binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root that is not a LinearLayout throws ClassCastException here.
    return new ViewCizuUgcMoreBinding((LinearLayout) rootView);
  }
}
