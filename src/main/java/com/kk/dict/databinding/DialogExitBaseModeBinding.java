/*
 * Binds the dialog_exit_base_mode layout, whose root is a CardView holding three TextViews, into
 * one object with final references. inflate builds the view tree and delegates to bind, which
 * looks up each child by id and throws, naming the first id it cannot find.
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

public final class DialogExitBaseModeBinding implements ViewBinding {
  @NonNull
  private final CardView root;

  @NonNull
  public final TextView btnAgree;

  @NonNull
  public final TextView btnRefuse;

  @NonNull
  public final TextView textContent;

  private DialogExitBaseModeBinding(@NonNull CardView root, @NonNull TextView btnAgree,
      @NonNull TextView btnRefuse, @NonNull TextView textContent) {
    this.root = root;
    this.btnAgree = btnAgree;
    this.btnRefuse = btnRefuse;
    this.textContent = textContent;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static DialogExitBaseModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExitBaseModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so bind always receives its CardView root. Attaching, if
    // asked for, happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_exit_base_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExitBaseModeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.btn_agree;
      // Because the lookup is generic, a view with this id that is not a TextView causes a
      // ClassCastException at this assignment.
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

      // The cast requires the layout's root to be a CardView.
      return new DialogExitBaseModeBinding((CardView) rootView, btnAgree, btnRefuse, textContent);
    }
    // getResourceName turns the recorded integer id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
