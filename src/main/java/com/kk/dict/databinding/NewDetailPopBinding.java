/*
 * Wraps the new_detail_pop layout, a LinearLayout root with two required TextViews, moreCollected
 * and moreInfo. The inflate overloads pass the built tree to bind, which checks more_collected and
 * then more_info, and only then calls the private constructor.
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

public final class NewDetailPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView moreCollected;

  @NonNull
  public final TextView moreInfo;

  private NewDetailPopBinding(@NonNull LinearLayout rootView, @NonNull TextView moreCollected,
      @NonNull TextView moreInfo) {
    this.rootView = rootView;
    this.moreCollected = moreCollected;
    this.moreInfo = moreInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewDetailPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDetailPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation; the addView below does that, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.new_detail_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewDetailPopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Order matters for the message: if both views are absent, id still holds R.id.more_collected
    // at the break, so only that view is named.
    missingId: {
      id = R.id.more_collected;
      TextView moreCollected = ViewBindings.findChildViewById(rootView, id);
      if (moreCollected == null) {
        break missingId;
      }

      id = R.id.more_info;
      TextView moreInfo = ViewBindings.findChildViewById(rootView, id);
      if (moreInfo == null) {
        break missingId;
      }

      // The LinearLayout cast runs after both lookups, so a root of another type throws
      // ClassCastException here.
      return new NewDetailPopBinding((LinearLayout) rootView, moreCollected, moreInfo);
    }
    // The resource name, not the int id, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
