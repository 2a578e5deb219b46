/*
 * Binds the delete_all_history_button_transparent layout, which has the same shape as
 * DeleteAllHistoryButtonBinding: a LinearLayout root that doubles as container, plus one required
 * text view. inflate forwards the new tree to bind. bind casts the root, checks for
 * text_delete_all_hostory, and throws NullPointerException naming that id when it is absent.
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

public final class DeleteAllHistoryButtonTransparentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the root view again under a second name; it is never looked up.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView textDeleteAllHostory;

  private DeleteAllHistoryButtonTransparentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView textDeleteAllHostory) {
    this.rootView = rootView;
    this.container = container;
    this.textDeleteAllHostory = textDeleteAllHostory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteAllHistoryButtonTransparentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root is detached and has no layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteAllHistoryButtonTransparentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then adding by hand keeps root as the layout root whether or not a
    // parent is attached.
    View root = inflater.inflate(R.layout.delete_all_history_button_transparent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteAllHistoryButtonTransparentBinding bind(@NonNull View rootView) {
    // The cast runs before the lookup, so a root that is not a LinearLayout fails with
    // ClassCastException before any missing-view check.
    LinearLayout container = (LinearLayout) rootView;

    // Only this child is searched for; container needs no lookup because it is the root itself.
    View textDeleteAllHostory = ViewBindings.findChildViewById(rootView, R.id.text_delete_all_hostory);
    if (textDeleteAllHostory == null) {
      String missingId = rootView.getResources().getResourceName(R.id.text_delete_all_hostory);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new DeleteAllHistoryButtonTransparentBinding((LinearLayout) rootView, container,
        (TextView) textDeleteAllHostory);
  }
}
