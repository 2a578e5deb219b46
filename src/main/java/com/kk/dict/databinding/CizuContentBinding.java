/*
 * Binds the cizu_content layout by inflating it directly into a required parent and then treating
 * that parent as the binding's root. It exposes one LinearLayout, looked up by id.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class CizuContentBinding implements ViewBinding {
  /**
   * Typed View rather than a layout class because it is whatever view bind receives; when it comes
   * through inflate, it is the parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout linearContent;

  private CizuContentBinding(@NonNull View rootView, @NonNull LinearLayout linearContent) {
    this.rootView = rootView;
    this.linearContent = linearContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CizuContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the content is always attached to parent, and parent becomes the
    // root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views under parent, so bind searches parent rather
    // than a separate root.
    inflater.inflate(R.layout.cizu_content, parent);
    return bind(parent);
  }

  @NonNull
  public static CizuContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.linear_content;
      LinearLayout linearContent = ViewBindings.findChildViewById(rootView, id);
      if (linearContent == null) {
        break missingId;
      }

      return new CizuContentBinding(rootView, linearContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
