/*
 * Binds the view_material_download layout to its two FrameLayout children, qqButton and wxButton,
 * under a LinearLayout root. inflate creates the tree, and bind looks up btn_send_qq and then
 * btn_send_wx, throwing a NullPointerException that names the first absent id.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class ViewMaterialDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both fields are FrameLayout, so the layout must declare these ids on FrameLayout views, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout qqButton;

  @NonNull
  public final FrameLayout wxButton;

  private ViewMaterialDownloadBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout qqButton, @NonNull FrameLayout wxButton) {
    this.rootView = rootView;
    this.qqButton = qqButton;
    this.wxButton = wxButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMaterialDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMaterialDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than the parent, because attaching is left off here and done
    // by addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_material_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMaterialDownloadBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing child can be reported by name.
    int id;
    // Example: if btn_send_qq is missing, id holds R.id.btn_send_qq at the break and btn_send_wx
    // is never looked up, so only btn_send_qq is named even when both are absent.
    missingId: {
      id = R.id.btn_send_qq;
      FrameLayout qqButton = ViewBindings.findChildViewById(rootView, id);
      if (qqButton == null) {
        break missingId;
      }

      id = R.id.btn_send_wx;
      FrameLayout wxButton = ViewBindings.findChildViewById(rootView, id);
      if (wxButton == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ViewMaterialDownloadBinding((LinearLayout) rootView, qqButton, wxButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
