/*
 * Binds the dialog_renewal_disabled layout: a ConstraintLayout root with a button text, two nested
 * ConstraintLayouts, an image, two message texts and a title. inflate creates the tree and
 * delegates to bind. bind resolves the seven children in alphabetical order of id and throws
 * naming the first one absent. Once built, the binding is immutable and exposes the views as
 * public final fields.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

/**
 * Instances exist only after bind has found all seven children, so no field is null.
 */
public final class DialogRenewalDisabledBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnGot;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clMsg;

  @NonNull
  public final ImageView imgTips;

  @NonNull
  public final TextView txtMsg;

  @NonNull
  public final TextView txtMsg2;

  @NonNull
  public final TextView txtTitle;

  /**
   * Assigns the already checked references and does nothing else.
   */
  private DialogRenewalDisabledBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnGot, @NonNull ConstraintLayout clContent,
      @NonNull ConstraintLayout clMsg, @NonNull ImageView imgTips, @NonNull TextView txtMsg,
      @NonNull TextView txtMsg2, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnGot = btnGot;
    this.clContent = clContent;
    this.clMsg = clMsg;
    this.imgTips = imgTips;
    this.txtMsg = txtMsg;
    this.txtMsg2 = txtMsg2;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root view that bind was given.
    return rootView;
  }

  @NonNull
  public static DialogRenewalDisabledBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root is neither given parent layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRenewalDisabledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the dialog root is returned; attaching happens only if requested
    // below.
    View root = inflater.inflate(R.layout.dialog_renewal_disabled, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRenewalDisabledBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each step records the id before looking it up, so a failed lookup leaves that id ready for
      // the error message.
      id = R.id.btn_got;
      TextView btnGot = ViewBindings.findChildViewById(rootView, id);
      if (btnGot == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      // cl_msg and cl_content are both looked up as ConstraintLayouts. A view of another type
      // under either id throws ClassCastException here instead of the missing-view error.
      id = R.id.cl_msg;
      ConstraintLayout clMsg = ViewBindings.findChildViewById(rootView, id);
      if (clMsg == null) {
        break missingId;
      }

      id = R.id.img_tips;
      ImageView imgTips = ViewBindings.findChildViewById(rootView, id);
      if (imgTips == null) {
        break missingId;
      }

      id = R.id.txt_msg;
      TextView txtMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtMsg == null) {
        break missingId;
      }

      // txt_msg2 is a different id from txt_msg, and each gets its own check.
      id = R.id.txt_msg2;
      TextView txtMsg2 = ViewBindings.findChildViewById(rootView, id);
      if (txtMsg2 == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only if all seven lookups succeeded; the root must be a ConstraintLayout, or the
      // cast throws ClassCastException.
      return new DialogRenewalDisabledBinding((ConstraintLayout) rootView, btnGot, clContent, clMsg,
          imgTips, txtMsg, txtMsg2, txtTitle);
    }
    // Converts the failing id to its resource name, in the form package:id/name, so the exception
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
