/*
 * Binds the float_style_share layout, a RelativeLayout root, to three TextViews and a
 * RelativeLayout bar. inflate inflates the layout and passes the root to bind. bind looks the four
 * ids up in order and builds the object only when each is found; otherwise it throws with the
 * first missing id's name.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class FloatStyleShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView skinPreviewText;

  @NonNull
  public final TextView textCancel;

  @NonNull
  public final TextView textOk;

  @NonNull
  public final RelativeLayout topBar;

  /**
   * Private; bind is the only caller and has null-checked each argument.
   */
  private FloatStyleShareBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView skinPreviewText, @NonNull TextView textCancel, @NonNull TextView textOk,
      @NonNull RelativeLayout topBar) {
    this.rootView = rootView;
    this.skinPreviewText = skinPreviewText;
    this.textCancel = textCancel;
    this.textOk = textOk;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatStyleShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatStyleShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; the parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.float_style_share, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatStyleShareBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // First in the order, so if skin_preview_text is missing it is the one reported, even when
      // later ids are also absent.
      id = R.id.skin_preview_text;
      TextView skinPreviewText = ViewBindings.findChildViewById(rootView, id);
      if (skinPreviewText == null) {
        break missingId;
      }

      id = R.id.text_cancel;
      TextView textCancel = ViewBindings.findChildViewById(rootView, id);
      if (textCancel == null) {
        break missingId;
      }

      id = R.id.text_ok;
      TextView textOk = ViewBindings.findChildViewById(rootView, id);
      if (textOk == null) {
        break missingId;
      }

      id = R.id.top_bar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // A root of any type other than RelativeLayout fails this cast with a ClassCastException.
      return new FloatStyleShareBinding((RelativeLayout) rootView, skinPreviewText, textCancel,
          textOk, topBar);
    }
    // Resolves the failed id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
