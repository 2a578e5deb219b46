/*
 * Wraps the views of the std_card_inner layout in one object whose fields are set once in the
 * constructor and never change. Callers get an instance from inflate, which builds the layout and
 * hands its root to bind, or from bind on a view tree inflated elsewhere. bind finds each child by
 * id in a fixed order and throws on the first one that is absent, so a returned instance has every
 * field set.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class StdCardInnerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View btnSep1;

  @NonNull
  public final View btnSep2;

  @NonNull
  public final TextView description;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerTitle;

  /**
   * Holds the root view itself rather than a child, so this field and getRoot return the same
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageButton image1;

  @NonNull
  public final ImageButton image2;

  @NonNull
  public final TextView title;

  private StdCardInnerBinding(@NonNull RelativeLayout rootView, @NonNull View btnSep1,
      @NonNull View btnSep2, @NonNull TextView description, @NonNull View dividerBottom,
      @NonNull View dividerTitle, @NonNull RelativeLayout contentLayout, @NonNull ImageView image,
      @NonNull ImageButton image1, @NonNull ImageButton image2, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnSep1 = btnSep1;
    this.btnSep2 = btnSep2;
    this.description = description;
    this.dividerBottom = dividerBottom;
    this.dividerTitle = dividerTitle;
    this.contentLayout = contentLayout;
    this.image = image;
    this.image1 = image1;
    this.image2 = image2;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StdCardInnerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is left unattached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StdCardInnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so inflation can build layout params that suit it; attaching is
    // left to the addView below, so the root is added at most once.
    View root = inflater.inflate(R.layout.std_card_inner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StdCardInnerBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Checks run from top to bottom, so when several views are absent only the first one checked,
    // for example btn_sep_1 before btn_sep_2, is named in the exception.
    missingId: {
      id = R.id.btn_sep_1;
      // findChildViewById searches the views beneath rootView, not rootView itself, and returns
      // null when none has this id.
      View btnSep1 = ViewBindings.findChildViewById(rootView, id);
      if (btnSep1 == null) {
        break missingId;
      }

      id = R.id.btn_sep_2;
      View btnSep2 = ViewBindings.findChildViewById(rootView, id);
      if (btnSep2 == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.divider_bottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.divider_title;
      View dividerTitle = ViewBindings.findChildViewById(rootView, id);
      if (dividerTitle == null) {
        break missingId;
      }

      // The root becomes contentLayout without a lookup; this cast throws ClassCastException if
      // the root is not a RelativeLayout, and it runs only after the five views above were found.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_1;
      ImageButton image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image_2;
      ImageButton image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new StdCardInnerBinding((RelativeLayout) rootView, btnSep1, btnSep2, description,
          dividerBottom, dividerTitle, contentLayout, image, image1, image2, title);
    }
    // getResourceName turns the numeric id into its package:id/name form, so a missing title view
    // is reported by that name rather than as a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
