/*
 * Binds the camera_aop_failed_popup layout under a LinearLayout root. The inflate overloads build
 * it, and bind pulls out a confirm text, a content text, a LinearLayout and a title text, in that
 * order. A missing ID stops the lookups and is named in a NullPointerException, so a returned
 * binding holds all four views.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class CameraAopFailedPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final LinearLayout logoutLine;

  @NonNull
  public final TextView titleText;

  /**
   * Arguments are positional and three share the TextView type, so swapping confirmText and
   * contentText in bind would compile yet bind the wrong views.
   */
  private CameraAopFailedPopupBinding(@NonNull LinearLayout rootView,
      @NonNull TextView confirmText, @NonNull TextView contentText,
      @NonNull LinearLayout logoutLine, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.confirmText = confirmText;
    this.contentText = contentText;
    this.logoutLine = logoutLine;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraAopFailedPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraAopFailedPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root; a true attachToParent adds it below and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.camera_aop_failed_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraAopFailedPopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.camera_aop_confirm;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.camera_aop_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // The only container looked up here, matched to camera_aop_logout_line and typed
      // LinearLayout, not TextView.
      id = R.id.camera_aop_logout_line;
      LinearLayout logoutLine = ViewBindings.findChildViewById(rootView, id);
      if (logoutLine == null) {
        break missingId;
      }

      id = R.id.camera_aop_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root cast is the last step that can fail.
      return new CameraAopFailedPopupBinding((LinearLayout) rootView, confirmText, contentText,
          logoutLine, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
