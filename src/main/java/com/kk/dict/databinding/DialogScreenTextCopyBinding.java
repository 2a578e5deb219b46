/*
 * Wraps the dialog_screen_text_copy layout, a LinearLayout holding a close image and two text
 * views, so callers reach those views through typed fields instead of repeated lookups. Either
 * inflate overload creates the view tree and hands it to bind, which looks up each required child
 * and builds the instance. bind can also be called directly on a tree inflated elsewhere. A
 * missing child stops binding with a NullPointerException that names that child's resource.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class DialogScreenTextCopyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnOpenSearch;

  @NonNull
  public final TextView contentText;

  private DialogScreenTextCopyBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
      @NonNull TextView btnOpenSearch, @NonNull TextView contentText) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnOpenSearch = btnOpenSearch;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScreenTextCopyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScreenTextCopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false, even when a parent is given, lets the parent supply
    // layout parameters for the root without adding it. The adding happens below only on request,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_screen_text_copy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScreenTextCopyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_open_search;
      TextView btnOpenSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenSearch == null) {
        break missingId;
      }

      id = R.id.content_text;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      return new DialogScreenTextCopyBinding((LinearLayout) rootView, btnClose, btnOpenSearch,
          contentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
