/*
 * Binds the dialog_poem_study_zici_new layout: a LinearLayout root with cancel and OK text views,
 * an edit field for a plan name and a title. inflate builds the view tree and passes it to bind.
 * bind resolves the four children in order and throws on the first one missing. The instance is
 * immutable and holds only view references.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

/**
 * Constructed only through bind, so all four public views are non-null whenever an instance
 * exists.
 */
public final class DialogPoemStudyZiciNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonCancel;

  @NonNull
  public final TextView buttonOk;

  @NonNull
  public final EditText planNameEdit;

  @NonNull
  public final TextView textTitle;

  /**
   * Stores the references as given; validation is bind's job.
   */
  private DialogPoemStudyZiciNewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonCancel, @NonNull TextView buttonOk, @NonNull EditText planNameEdit,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonOk = buttonOk;
    this.planNameEdit = planNameEdit;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPoemStudyZiciNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent layout params, and the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPoemStudyZiciNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned root is the dialog's LinearLayout, never the parent.
    View root = inflater.inflate(R.layout.dialog_poem_study_zici_new, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPoemStudyZiciNewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups stop at the first missing id: with both button_ok and text_title absent, the error
      // names button_ok.
      id = R.id.button_cancel;
      TextView buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_ok;
      TextView buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.plan_name_edit;
      EditText planNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (planNameEdit == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other view type throws
      // ClassCastException.
      return new DialogPoemStudyZiciNewBinding((LinearLayout) rootView, buttonCancel, buttonOk,
          planNameEdit, textTitle);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
