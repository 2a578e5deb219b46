/*
 * Binds the delete_all_history_button layout. Its LinearLayout root is exposed twice, through
 * getRoot and as container, alongside one text view. bind checks only for the text view, because
 * container comes straight from casting the root.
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

public final class DeleteAllHistoryButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind assigns it by casting the root, not by looking it up.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView textDeleteAllHostory;

  private DeleteAllHistoryButtonBinding(@NonNull LinearLayout rootView,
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
  public static DeleteAllHistoryButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteAllHistoryButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done below, after inflating with attach false, so root is the layout's own
    // root.
    View root = inflater.inflate(R.layout.delete_all_history_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteAllHistoryButtonBinding bind(@NonNull View rootView) {
    LinearLayout container = (LinearLayout) rootView;

    // Looked up as a plain View and cast to TextView only when the holder is built, so a
    // non-TextView under this id throws ClassCastException there.
    View textDeleteAllHostory = ViewBindings.findChildViewById(rootView, R.id.text_delete_all_hostory);
    if (textDeleteAllHostory == null) {
      // Converts the id to its package:type/entry name for the error message.
      String missingId = rootView.getResources().getResourceName(R.id.text_delete_all_hostory);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new DeleteAllHistoryButtonBinding((LinearLayout) rootView, container,
        (TextView) textDeleteAllHostory);
  }
}
