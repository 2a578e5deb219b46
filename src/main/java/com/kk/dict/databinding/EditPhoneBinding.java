/*
 * Binds the edit_phone layout: a LinearLayout root with a back button, a completion text, an input
 * field and a title. The shape matches the nickname editor, but the IDs differ. Both inflate
 * methods end in bind. bind checks the four children in order and throws naming the first one
 * absent, so a returned binding has all references set.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class EditPhoneBinding implements ViewBinding {
  /**
   * Root returned by getRoot. It is cast to LinearLayout only after every lookup succeeds.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Must be a Button or a subclass in the layout. Any other type makes the assignment in bind
   * throw a ClassCastException.
   */
  @NonNull
  public final Button backButton;

  @NonNull
  public final TextView completeText;

  /**
   * Bound as EditText. A different view type with this ID would fail at the assignment in bind.
   */
  @NonNull
  public final EditText input;

  @NonNull
  public final TextView title;

  private EditPhoneBinding(@NonNull LinearLayout rootView, @NonNull Button backButton,
      @NonNull TextView completeText, @NonNull EditText input, @NonNull TextView title) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.completeText = completeText;
    this.input = input;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no container layout parameters apply and the caller must attach
   * the root.
   */
  @NonNull
  public static EditPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only informs layout parameters during inflation. A true attachToParent requires a
   * non-null parent.
   */
  @NonNull
  public static EditPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditPhoneBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required child view is missing.
    int id;
    // id is set before each lookup and left unchanged at a break. For example, if only the title
    // is missing, the error names edit_phone_title.
    missingId: {
      id = R.id.change_phone_back;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.edit_phone_complete;
      TextView completeText = ViewBindings.findChildViewById(rootView, id);
      if (completeText == null) {
        break missingId;
      }

      id = R.id.edit_phone_input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.edit_phone_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all four children exist. A root of another type fails with a
      // ClassCastException here, not with the missing-view error.
      return new EditPhoneBinding((LinearLayout) rootView, backButton, completeText, input, title);
    }
    // Converts the ID into its package:type/entry name for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
