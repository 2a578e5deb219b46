/*
 * Binds the float_style_ac layout, a RelativeLayout root, to six typed children: an EditText,
 * three TextViews and two RelativeLayouts. inflate inflates the layout and passes its root to
 * bind. bind looks each id up in a fixed order and builds the object only if all six exist;
 * otherwise it throws with the first missing id's name.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class FloatStyleAcBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText editName;

  @NonNull
  public final TextView hintNum;

  @NonNull
  public final TextView textCancel;

  @NonNull
  public final TextView textOk;

  /**
   * top and topBar come from two separate ids, and each must be present for bind to succeed.
   */
  @NonNull
  public final RelativeLayout top;

  @NonNull
  public final RelativeLayout topBar;

  /**
   * Private; only bind calls it, after every child has passed its null check.
   */
  private FloatStyleAcBinding(@NonNull RelativeLayout rootView, @NonNull EditText editName,
      @NonNull TextView hintNum, @NonNull TextView textCancel, @NonNull TextView textOk,
      @NonNull RelativeLayout top, @NonNull RelativeLayout topBar) {
    this.rootView = rootView;
    this.editName = editName;
    this.hintNum = hintNum;
    this.textCancel = textCancel;
    this.textOk = textOk;
    this.top = top;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatStyleAcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatStyleAcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout params here; attaching is done below and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.float_style_ac, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatStyleAcBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // Lookups run in this order, so with edit_name present and hint_num absent, the break leaves
      // id at R.id.hint_num.
      id = R.id.edit_name;
      EditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.hint_num;
      TextView hintNum = ViewBindings.findChildViewById(rootView, id);
      if (hintNum == null) {
        break missingId;
      }

      id = R.id.text_cancel;
      TextView textCancel = ViewBindings.findChildViewById(rootView, id);
      if (textCancel == null) {
        break missingId;
      }

      id = R.id.text_ok;
      TextView textOk = ViewBindings.findChildViewById(rootView, id);
      if (textOk == null) {
        break missingId;
      }

      id = R.id.top;
      RelativeLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.top_bar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new FloatStyleAcBinding((RelativeLayout) rootView, editName, hintNum, textCancel,
          textOk, top, topBar);
    }
    // The id from the failed step is resolved to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
