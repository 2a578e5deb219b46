/*
 * Wraps the view tree built from the new_word_header_view layout and gives typed access to its
 * root LinearLayout and its count TextView. Both inflate overloads end in bind, and bind can also
 * be called on a view that already exists. Each way yields one holder whose final fields all point
 * into that single tree.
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

public final class NewWordHeaderViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is not a separate child. bind passes the cast root here, so container and getRoot return
   * the same object.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView newWordCountText;

  private NewWordHeaderViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView newWordCountText) {
    this.rootView = rootView;
    this.container = container;
    this.newWordCountText = newWordCountText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewWordHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewWordHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params and addView
    // below does the attaching. When attachToParent is true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.new_word_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewWordHeaderViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.new_word_count_text;
      TextView newWordCountText = ViewBindings.findChildViewById(rootView, id);
      if (newWordCountText == null) {
        break missingId;
      }

      // The root cast runs only after the child lookup has succeeded. A root that is not a
      // LinearLayout therefore throws ClassCastException, not the missing-id error.
      LinearLayout container = (LinearLayout) rootView;

      return new NewWordHeaderViewBinding((LinearLayout) rootView, container, newWordCountText);
    }
    // id still holds the value assigned just before the break, which is the first lookup that
    // found nothing. getResourceName turns it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
