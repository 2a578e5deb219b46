/*
 * Binds the info_tab_custom_layout layout, a LinearLayout root with one TextView. Both inflate
 * overloads end in bind, which looks up the text view by id. bind then builds the binding or
 * throws a NullPointerException naming the missing id.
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

public final class InfoTabCustomLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView infoTabCustomText;

  private InfoTabCustomLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView infoTabCustomText) {
    this.rootView = rootView;
    this.infoTabCustomText = infoTabCustomText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoTabCustomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoTabCustomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns this layout's root. When attachToParent is true,
    // the next lines add the root to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.info_tab_custom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoTabCustomLayoutBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the failure path below can still read which id was being
    // searched.
    int id;
    missingId: {
      id = R.id.info_tab_custom_text;
      TextView infoTabCustomText = ViewBindings.findChildViewById(rootView, id);
      if (infoTabCustomText == null) {
        break missingId;
      }

      // The cast requires rootView to be the layout's LinearLayout root; another root type throws
      // ClassCastException.
      return new InfoTabCustomLayoutBinding((LinearLayout) rootView, infoTabCustomText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
