/*
 * Binds the dialog_learning_material_add_note layout: a CardView root holding a RadioGroup, two
 * RadioButtons, an ImageView, a TextView, an EditText and a ProgressBar. inflate produces the tree
 * and calls bind, which resolves all seven children by id in a fixed order and throws, naming the
 * first one that is absent. After construction, every field is final and non-null.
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

/**
 * Seven children are required besides the root; any missing one makes bind throw, so a partially
 * built instance never exists.
 */
public final class DialogLearningMaterialAddNoteBinding implements ViewBinding {
  @NonNull
  private final CardView root;

  /**
   * Filled from the id add_note_radiogroup_id, so searching the layout for this field's name alone
   * will not find it.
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

  private DialogLearningMaterialAddNoteBinding(@NonNull CardView root,
      @NonNull RadioGroup addNoteRadiogroup, @NonNull ImageView btnClose, @NonNull TextView btnCommit,
      @NonNull EditText editContent, @NonNull ProgressBar loadingView,
      @NonNull RadioButton privateRadioBtn, @NonNull RadioButton publicRadioBtn) {
    this.root = root;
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
    return root;
  }

  @NonNull
  public static DialogLearningMaterialAddNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: nothing is attached and no container layout
    // parameters are used.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLearningMaterialAddNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the CardView root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.dialog_learning_material_add_note, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLearningMaterialAddNoteBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    missingId: {
      // Lookups run in this order, and the order decides which id the error names when more than
      // one child is missing.
      id = R.id.add_note_radiogroup_id;
      // If the child with this id is not a RadioGroup, ClassCastException is thrown at the
      // assignment, before the null check.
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

      // loading_view is also looked up by another binding; each lookup searches only inside this
      // rootView, so ids shared between layouts do not clash.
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

      // The layout root must be a CardView; otherwise the cast throws ClassCastException.
      return new DialogLearningMaterialAddNoteBinding((CardView) rootView, addNoteRadiogroup,
          btnClose, btnCommit, editContent, loadingView, privateRadioBtn, publicRadioBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
