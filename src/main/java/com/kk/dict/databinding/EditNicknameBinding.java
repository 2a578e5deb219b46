/*
 * Binds the edit_nickname layout: a LinearLayout root with a back button, a completion text, an
 * input field and a title. Both inflate methods end in bind. bind looks up the four children in
 * that order and builds the binding only if all exist. Otherwise it throws naming the first absent
 * ID.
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

public final class EditNicknameBinding implements ViewBinding {
  /**
   * Root returned by getRoot. It is cast only after the four lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound as Button, so the view with this ID must be a Button or a subclass. Any other type makes
   * the assignment in bind throw a ClassCastException.
   */
  @NonNull
  public final Button backButton;

  @NonNull
  public final TextView completeText;

  /**
   * Bound as EditText. The view with this ID must be an EditText or a subclass, or bind fails at
   * the assignment.
   */
  @NonNull
  public final EditText input;

  @NonNull
  public final TextView title;

  private EditNicknameBinding(@NonNull LinearLayout rootView, @NonNull Button backButton,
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
   * No parent is given, so the root receives no container layout parameters and is not attached.
   */
  @NonNull
  public static EditNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only to build layout parameters while inflating. Attaching is a separate
   * addView call that requires a non-null parent.
   */
  @NonNull
  public static EditNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_nickname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditNicknameBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required child view is missing.
    int id;
    // The first failed lookup decides the message, because id holds the ID being tried. For
    // example, if the back button and completion text exist but the input does not, the error
    // names edit_nickname_input.
    missingId: {
      id = R.id.change_nickname_back;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.edit_nickname_complete;
      TextView completeText = ViewBindings.findChildViewById(rootView, id);
      if (completeText == null) {
        break missingId;
      }

      id = R.id.edit_nickname_input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.edit_nickname_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all four children were found. A root that is not a LinearLayout fails
      // with a ClassCastException here.
      return new EditNicknameBinding((LinearLayout) rootView, backButton, completeText, input,
          title);
    }
    // Turns the ID into its package:type/entry name so the message points at the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
