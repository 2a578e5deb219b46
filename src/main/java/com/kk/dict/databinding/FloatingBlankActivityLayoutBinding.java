/*
 * Binds the floating_blank_activity_layout layout, a RelativeLayout root with one required
 * RelativeLayout child, floating_search_first_prompt. inflate inflates the layout and passes the
 * root to bind, which throws naming that id if the child is absent.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class FloatingBlankActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout floatingSearchFirstPrompt;

  /**
   * Private; bind calls it only after the child was found.
   */
  private FloatingBlankActivityLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout floatingSearchFirstPrompt) {
    this.rootView = rootView;
    this.floatingSearchFirstPrompt = floatingSearchFirstPrompt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingBlankActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingBlankActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the view is attached below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.floating_blank_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingBlankActivityLayoutBinding bind(@NonNull View rootView) {
    // The required child is looked up; if it is missing its id is reported.
    int id;
    missingId: {
      // The search covers the root's descendants, so a root that itself carries this id would not
      // satisfy it.
      id = R.id.floating_search_first_prompt;
      RelativeLayout floatingSearchFirstPrompt = ViewBindings.findChildViewById(rootView, id);
      if (floatingSearchFirstPrompt == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new FloatingBlankActivityLayoutBinding((RelativeLayout) rootView,
          floatingSearchFirstPrompt);
    }
    // Only reachable when the single lookup failed; its id is named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
