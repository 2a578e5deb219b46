/*
 * Binds the dialog_study_zici_add_note layout, whose root is a CardView. It exposes a radio group
 * with private and public radio buttons, a text input, a commit button, a close image and a
 * progress bar. The inflate overloads create the view tree and pass it to bind, which resolves all
 * seven children and throws if any is absent. getRoot returns a CardView here, so code storing the
 * root must expect that type.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class DialogStudyZiciAddNoteBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Looked up by the id add_note_radiogroup_id, whose name differs from this field's name.
   */
  @NonNull
  public final RadioGroup addNoteRadiogroup;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnCommit;

  @NonNull
  public final EditText editContent;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final RadioButton privateRadioBtn;

  @NonNull
  public final RadioButton publicRadioBtn;

  private DialogStudyZiciAddNoteBinding(@NonNull CardView rootView,
      @NonNull RadioGroup addNoteRadiogroup, @NonNull ImageView btnClose,
      @NonNull TextView btnCommit, @NonNull EditText editContent, @NonNull ProgressBar loadingView,
      @NonNull RadioButton privateRadioBtn, @NonNull RadioButton publicRadioBtn) {
    this.rootView = rootView;
    this.addNoteRadiogroup = addNoteRadiogroup;
    this.btnClose = btnClose;
    this.btnCommit = btnCommit;
    this.editContent = editContent;
    this.loadingView = loadingView;
    this.privateRadioBtn = privateRadioBtn;
    this.publicRadioBtn = publicRadioBtn;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStudyZiciAddNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout parameters and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStudyZiciAddNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here is needed because inflating with true would return the parent rather than
    // the CardView root that bind expects. The addView below performs the attach instead, and it
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_study_zici_add_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStudyZiciAddNoteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups stop at the first child not found, leaving id set to that child. The radio group's
      // id ends in _id while its field name does not, so that id is the name to search for in the
      // layout.
      id = R.id.add_note_radiogroup_id;
      RadioGroup addNoteRadiogroup = ViewBindings.findChildViewById(rootView, id);
      if (addNoteRadiogroup == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_commit;
      TextView btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.edit_content;
      EditText editContent = ViewBindings.findChildViewById(rootView, id);
      if (editContent == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.private_radio_btn;
      RadioButton privateRadioBtn = ViewBindings.findChildViewById(rootView, id);
      if (privateRadioBtn == null) {
        break missingId;
      }

      id = R.id.public_radio_btn;
      RadioButton publicRadioBtn = ViewBindings.findChildViewById(rootView, id);
      if (publicRadioBtn == null) {
        break missingId;
      }

      // All seven found views go to the constructor in field order, and the cast requires the root
      // to be a CardView.
      return new DialogStudyZiciAddNoteBinding((CardView) rootView, addNoteRadiogroup, btnClose,
          btnCommit, editContent, loadingView, privateRadioBtn, publicRadioBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
