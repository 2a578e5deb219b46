/*
 * Wraps the material_cover layout, a LinearLayout root holding three TextViews, and gives typed
 * access to them. Both inflate overloads end in bind, and an existing view can also be passed to
 * bind directly. bind finds each child by id and builds the holder, whose fields never change
 * after that. If a required child is absent, construction stops with a NullPointerException that
 * names the resource.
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

public final class MaterialCoverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the root view itself after a cast, so it and getRoot() return the same object.
   */
  @NonNull
  public final LinearLayout coverLayout;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView namePinyinText;

  private MaterialCoverBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout coverLayout,
      @NonNull TextView detailText, @NonNull TextView nameText, @NonNull TextView namePinyinText) {
    this.rootView = rootView;
    this.coverLayout = coverLayout;
    this.detailText = detailText;
    this.nameText = nameText;
    this.namePinyinText = namePinyinText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent supply layout params for the
    // root, while the attach step is left to addView below. When attachToParent is true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.material_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialCoverBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that was
    // being searched for, so only the first missing view is reported.
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException instead of the missing-id message.
      LinearLayout coverLayout = (LinearLayout) rootView;

      id = R.id.meterial_cover_detail_id;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.meterial_cover_name_id;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.meterial_cover_name_pinyin_id;
      TextView namePinyinText = ViewBindings.findChildViewById(rootView, id);
      if (namePinyinText == null) {
        break missingId;
      }

      return new MaterialCoverBinding((LinearLayout) rootView, coverLayout, detailText, nameText,
          namePinyinText);
    }
    // getResourceName turns the int id into its package:type/entry name, which makes the exception
    // text readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
