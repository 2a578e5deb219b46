/*
 * Holds direct references to the CardView root and the four text views of the
 * dialog_user_privacy_guide layout. Both inflate overloads end in bind, which resolves every child
 * by ID before the private constructor runs. An instance therefore never carries a missing view,
 * and a layout that lacks one fails with a NullPointerException instead.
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

public final class DialogUserPrivacyGuideBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Bound from R.id.btn_agree. refuseButton, privacyProtocolText and userProtocolText come from
   * btn_refuse, text_user_privacy_protocol and text_user_protocol.
   */
  @NonNull
  public final TextView agreeButton;

  @NonNull
  public final TextView refuseButton;

  @NonNull
  public final TextView privacyProtocolText;

  @NonNull
  public final TextView userProtocolText;

  private DialogUserPrivacyGuideBinding(@NonNull CardView rootView, @NonNull TextView agreeButton,
      @NonNull TextView refuseButton, @NonNull TextView privacyProtocolText,
      @NonNull TextView userProtocolText) {
    this.rootView = rootView;
    this.agreeButton = agreeButton;
    this.refuseButton = refuseButton;
    this.privacyProtocolText = privacyProtocolText;
    this.userProtocolText = userProtocolText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserPrivacyGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserPrivacyGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false, so parent only supplies layout parameters. Attaching is done
    // by addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_user_privacy_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserPrivacyGuideBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_agree;
      TextView agreeButton = ViewBindings.findChildViewById(rootView, id);
      if (agreeButton == null) {
        break missingId;
      }

      id = R.id.btn_refuse;
      TextView refuseButton = ViewBindings.findChildViewById(rootView, id);
      if (refuseButton == null) {
        break missingId;
      }

      id = R.id.text_user_privacy_protocol;
      TextView privacyProtocolText = ViewBindings.findChildViewById(rootView, id);
      if (privacyProtocolText == null) {
        break missingId;
      }

      id = R.id.text_user_protocol;
      TextView userProtocolText = ViewBindings.findChildViewById(rootView, id);
      if (userProtocolText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView; any other root type throws
      // ClassCastException here.
      return new DialogUserPrivacyGuideBinding((CardView) rootView, agreeButton, refuseButton,
          privacyProtocolText, userProtocolText);
    }
    // Reached only through a break, with id still holding the lookup that failed. For example, if
    // btn_agree and btn_refuse resolve but text_user_privacy_protocol does not, the message names
    // text_user_privacy_protocol.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
