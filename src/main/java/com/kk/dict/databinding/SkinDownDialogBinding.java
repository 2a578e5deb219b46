/*
 * Binds the skin_down_dialog layout, a RelativeLayout holding a ProgressBar and a TextView.
 * inflate creates the tree and passes it to bind, which finds both children by id or throws naming
 * the first one missing.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

/**
 * Instances are built only by bind, so both public fields are non-null.
 */
public final class SkinDownDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final TextView textRetry;

  private SkinDownDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressLoading, @NonNull TextView textRetry) {
    this.rootView = rootView;
    this.progressLoading = progressLoading;
    this.textRetry = textRetry;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkinDownDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkinDownDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root suitable LayoutParams; addView
    // then attaches only on request.
    View root = inflater.inflate(R.layout.skin_down_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkinDownDialogBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be reported by name.
    int id;
    // progress_loading is checked before text_retry, so with both missing the message names
    // progress_loading.
    missingId: {
      id = R.id.progress_loading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.text_retry;
      TextView textRetry = ViewBindings.findChildViewById(rootView, id);
      if (textRetry == null) {
        break missingId;
      }

      // The root cast happens only once both children are found.
      return new SkinDownDialogBinding((RelativeLayout) rootView, progressLoading, textRetry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
