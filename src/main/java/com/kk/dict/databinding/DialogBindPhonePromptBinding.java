/*
 * Binds the dialog_bind_phone_prompt layout, whose root is a CardView, to four TextView fields.
 * inflate inflates the layout without attaching it, adds it to the parent only if asked, and
 * passes the root to bind. bind looks up btn_bind, btn_close, content_text and desc_text in that
 * order. It throws a NullPointerException naming the first one that is absent.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class DialogBindPhonePromptBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Both buttons are typed as TextView, so the layout may use any TextView subclass for them; no
   * click handling is set in this class.
   */
  @NonNull
  public final TextView btnBind;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView descText;

  /**
   * Private, so bind is the only way to get an instance, and bind calls it only once all four
   * views are non-null.
   */
  private DialogBindPhonePromptBinding(@NonNull CardView rootView, @NonNull TextView btnBind,
      @NonNull TextView btnClose, @NonNull TextView contentText, @NonNull TextView descText) {
    this.rootView = rootView;
    this.btnBind = btnBind;
    this.btnClose = btnClose;
    this.contentText = contentText;
    this.descText = descText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBindPhonePromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null. The inflater itself never attaches, so the
   * root in the binding is the CardView and not the parent.
   */
  @NonNull
  public static DialogBindPhonePromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_bind_phone_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBindPhonePromptBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_bind;
      TextView btnBind = ViewBindings.findChildViewById(rootView, id);
      if (btnBind == null) {
        break missingId;
      }

      id = R.id.btn_close;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.content_text;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.desc_text;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      // The CardView cast comes after all four lookups, so a root of another class throws
      // ClassCastException instead of the missing-view error.
      return new DialogBindPhonePromptBinding((CardView) rootView, btnBind, btnClose, contentText,
          descText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
