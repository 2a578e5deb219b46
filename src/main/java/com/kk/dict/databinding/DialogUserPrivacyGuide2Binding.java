/*
 * Binds the dialog_user_privacy_guide2 layout, a CardView with agree and refuse text views and a
 * content text view. The inflate overloads create the tree and pass it to bind. bind finds the
 * three children and returns the binding, or throws a NullPointerException naming the first id it
 * could not find.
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

public final class DialogUserPrivacyGuide2Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView btnAgree;

  @NonNull
  public final TextView btnRefuse;

  @NonNull
  public final TextView textContent;

  private DialogUserPrivacyGuide2Binding(@NonNull CardView rootView, @NonNull TextView btnAgree,
      @NonNull TextView btnRefuse, @NonNull TextView textContent) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnRefuse = btnRefuse;
    this.textContent = textContent;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserPrivacyGuide2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout parameters and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserPrivacyGuide2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_user_privacy_guide2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserPrivacyGuide2Binding bind(@NonNull View rootView) {
    int id;
    // The order of checks is btn_agree, btn_refuse, text_content, so with both btn_refuse and
    // text_content absent, the message names btn_refuse.
    missingId: {
      id = R.id.btn_agree;
      TextView btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btn_refuse;
      TextView btnRefuse = ViewBindings.findChildViewById(rootView, id);
      if (btnRefuse == null) {
        break missingId;
      }

      id = R.id.text_content;
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      // Requires the root to be a CardView, or the cast throws.
      return new DialogUserPrivacyGuide2Binding((CardView) rootView, btnAgree, btnRefuse,
          textContent);
    }
    // Reached only after a failed lookup, getResourceName turns the stored int id into a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
