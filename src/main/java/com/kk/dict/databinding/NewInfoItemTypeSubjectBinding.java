/*
 * Binds the new_info_item_type_subject layout, whose root is a FrameLayout, to three cover
 * ImageViews and a title TextView. Inflating creates the tree and hands it to bind, which checks
 * suject_cover1, suject_cover2, suject_cover3 and then suject_title. The binding is constructed
 * only when all four are found, so every field is non-null.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class NewInfoItemTypeSubjectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView sujectCover1;

  @NonNull
  public final ImageView sujectCover2;

  @NonNull
  public final ImageView sujectCover3;

  @NonNull
  public final TextView sujectTitle;

  private NewInfoItemTypeSubjectBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView sujectCover1, @NonNull ImageView sujectCover2,
      @NonNull ImageView sujectCover3, @NonNull TextView sujectTitle) {
    this.rootView = rootView;
    this.sujectCover1 = sujectCover1;
    this.sujectCover2 = sujectCover2;
    this.sujectCover3 = sujectCover3;
    this.sujectTitle = sujectTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewInfoItemTypeSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewInfoItemTypeSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root; a non-null parent only supplies its layout params.
    View root = inflater.inflate(R.layout.new_info_item_type_subject, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewInfoItemTypeSubjectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // With suject_cover1 present and suject_cover2 absent, id stays at R.id.suject_cover2 when the
    // block is left. The suject_cover3 and suject_title lookups never run, and the message names
    // suject_cover2.
    missingId: {
      id = R.id.suject_cover1;
      ImageView sujectCover1 = ViewBindings.findChildViewById(rootView, id);
      if (sujectCover1 == null) {
        break missingId;
      }

      id = R.id.suject_cover2;
      ImageView sujectCover2 = ViewBindings.findChildViewById(rootView, id);
      if (sujectCover2 == null) {
        break missingId;
      }

      id = R.id.suject_cover3;
      ImageView sujectCover3 = ViewBindings.findChildViewById(rootView, id);
      if (sujectCover3 == null) {
        break missingId;
      }

      id = R.id.suject_title;
      TextView sujectTitle = ViewBindings.findChildViewById(rootView, id);
      if (sujectTitle == null) {
        break missingId;
      }

      // A root that is not a FrameLayout passes every lookup and then throws ClassCastException at
      // this cast.
      return new NewInfoItemTypeSubjectBinding((FrameLayout) rootView, sujectCover1, sujectCover2,
          sujectCover3, sujectTitle);
    }
    // Maps the int id left at the break to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
