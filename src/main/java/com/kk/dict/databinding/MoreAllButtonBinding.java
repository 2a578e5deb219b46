/*
 * Wraps the more_all_button layout, a LinearLayout root with one required TextView child, in a
 * binding object. Both inflate overloads build the views and pass them to bind, which checks the
 * single child id and then calls the private constructor.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class MoreAllButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView moreAllButtonText;

  private MoreAllButtonBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
      @NonNull TextView moreAllButtonText) {
    this.rootView = rootView;
    this.layout = layout;
    this.moreAllButtonText = moreAllButtonText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreAllButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreAllButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.more_all_button, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true, since addView is called on it
      // unchecked.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreAllButtonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root itself is exposed as layout, so layout and getRoot return the same view. This
      // cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before the child is checked.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.more_all_button_text;
      TextView moreAllButtonText = ViewBindings.findChildViewById(rootView, id);
      if (moreAllButtonText == null) {
        break missingId;
      }

      return new MoreAllButtonBinding((LinearLayout) rootView, layout, moreAllButtonText);
    }
    // Reached only when more_all_button_text is absent, because that is the only lookup that can
    // break out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
