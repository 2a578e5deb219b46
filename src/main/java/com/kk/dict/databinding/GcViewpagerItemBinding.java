/*
 * Gives typed access to the gc_viewpager_item layout, whose root is a FrameLayout with a
 * RelativeLayout, a TextView and an ImageView below it. inflate creates the tree and calls bind.
 * bind resolves the three ids in order and either returns a holder for them or throws on the first
 * missing one.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

/**
 * Built only by bind; each field references a live view in the tree that was passed to bind.
 */
public final class GcViewpagerItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout imageCententId;

  @NonNull
  public final TextView imageDetailTextId;

  @NonNull
  public final ImageView imageGameId;

  /**
   * Stores views that bind has already confirmed are non-null.
   */
  private GcViewpagerItemBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout imageCententId, @NonNull TextView imageDetailTextId,
      @NonNull ImageView imageGameId) {
    this.rootView = rootView;
    this.imageCententId = imageCententId;
    this.imageDetailTextId = imageDetailTextId;
    this.imageGameId = imageGameId;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GcViewpagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent drops the root's XML layout params, so whoever adds the root must set
    // them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GcViewpagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout root even when a parent is given.
    View root = inflater.inflate(R.layout.gc_viewpager_item, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GcViewpagerItemBinding bind(@NonNull View rootView) {
    // Breaks out to the exception below on the first missing view.
    int id;
    missingId: {
      id = R.id.image_centent_id;
      // The lookup skips rootView itself and returns null if rootView is not a ViewGroup, which
      // leads to the exception below.
      RelativeLayout imageCententId = ViewBindings.findChildViewById(rootView, id);
      if (imageCententId == null) {
        break missingId;
      }

      id = R.id.image_detail_text_id;
      TextView imageDetailTextId = ViewBindings.findChildViewById(rootView, id);
      if (imageDetailTextId == null) {
        break missingId;
      }

      id = R.id.image_game_id;
      ImageView imageGameId = ViewBindings.findChildViewById(rootView, id);
      if (imageGameId == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException unless the root is a FrameLayout.
      return new GcViewpagerItemBinding((FrameLayout) rootView, imageCententId, imageDetailTextId,
          imageGameId);
    }
    // Resolves the failing id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
