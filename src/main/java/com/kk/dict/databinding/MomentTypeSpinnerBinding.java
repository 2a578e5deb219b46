/*
 * Binds the moment_type_spinner resource: a LinearLayout root with two LinearLayout children for
 * the private and public options. bind must find both by id before the binding is constructed, and
 * inflate simply produces the tree and defers to bind.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class MomentTypeSpinnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout momentEditTypePrivate;

  @NonNull
  public final LinearLayout momentEditTypePublic;

  private MomentTypeSpinnerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout momentEditTypePrivate, @NonNull LinearLayout momentEditTypePublic) {
    this.rootView = rootView;
    this.momentEditTypePrivate = momentEditTypePrivate;
    this.momentEditTypePublic = momentEditTypePublic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentTypeSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentTypeSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent is required; addView on a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.moment_type_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentTypeSpinnerBinding bind(@NonNull View rootView) {
    int id;
    // The private option is checked first, so if both options are missing the error names
    // moment_edit_type_private.
    missingId: {
      id = R.id.moment_edit_type_private;
      LinearLayout momentEditTypePrivate = ViewBindings.findChildViewById(rootView, id);
      if (momentEditTypePrivate == null) {
        break missingId;
      }

      id = R.id.moment_edit_type_public;
      LinearLayout momentEditTypePublic = ViewBindings.findChildViewById(rootView, id);
      if (momentEditTypePublic == null) {
        break missingId;
      }

      // The root and both children are LinearLayouts, so swapping the two arguments would compile
      // yet invert the private and public fields.
      return new MomentTypeSpinnerBinding((LinearLayout) rootView, momentEditTypePrivate,
          momentEditTypePublic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
