/*
 * Wraps the views of the bihuashu_number_gridview_item layout. inflate loads the layout and passes
 * its root to bind, which looks up the button by ID and checks that it exists before building the
 * holder. The root must be a LinearLayout, and it is exposed both through getRoot and through the
 * layout field.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class BihuashuNumberGridviewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  /**
   * Same object as the root view, because bind casts the root instead of looking up a child, so
   * this field can never be missing.
   */
  @NonNull
  public final LinearLayout layout;

  private BihuashuNumberGridviewItemBinding(@NonNull LinearLayout rootView,
      @NonNull Button button, @NonNull LinearLayout layout) {
    this.rootView = rootView;
    this.button = button;
    this.layout = layout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BihuashuNumberGridviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BihuashuNumberGridviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false uses parent only to build layout parameters; the view is
    // attached by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.bihuashu_number_gridview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BihuashuNumberGridviewItemBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.bihuashu_gridview_item_button_id;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      LinearLayout layout = (LinearLayout) rootView;

      return new BihuashuNumberGridviewItemBinding((LinearLayout) rootView, button, layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
