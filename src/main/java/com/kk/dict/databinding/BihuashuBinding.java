/*
 * Holds typed references to the four views of the bihuashu layout under a LinearLayout root: a
 * FrameLayout, a Button, a GridView and a TextView. inflate produces the tree and passes its root
 * to bind. bind resolves the four ids in sequence and returns the holder only when all of them
 * resolve; otherwise it throws a NullPointerException naming the first id not found.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class BihuashuBinding implements ViewBinding {
  /**
   * Cast from bind's argument; a top view that is not a LinearLayout makes bind throw
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final Button titleButton;

  @NonNull
  public final GridView gridView;

  @NonNull
  public final TextView titleText;

  private BihuashuBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout bannerContainer,
      @NonNull Button titleButton, @NonNull GridView gridView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.titleButton = titleButton;
    this.gridView = gridView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BihuashuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BihuashuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return this layout's root instead of parent; attachToParent is
    // honoured by the addView below.
    View root = inflater.inflate(R.layout.bihuashu, parent, false);
    // A null parent with true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BihuashuBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id set to the lookup that failed, which the code after the block uses.
    missingId: {
      id = R.id.bannerContainer;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.bihuashu_button_title;
      Button titleButton = ViewBindings.findChildViewById(rootView, id);
      if (titleButton == null) {
        break missingId;
      }

      id = R.id.bihuashu_gridview_id;
      GridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.bihuashu_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new BihuashuBinding((LinearLayout) rootView, bannerContainer, titleButton, gridView,
          titleText);
    }
    // Example: a layout lacking bihuashu_gridview_id yields a message with that full resource
    // name, and bihuashu_title is then never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
