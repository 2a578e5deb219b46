/*
 * Binds the refresh_footer layout, a RelativeLayout root with one loading text view, to a typed
 * holder. Both inflate overloads inflate the layout and send the root to bind, which resolves the
 * text view by ID. If the view is absent, bind throws a NullPointerException naming the resource.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class RefreshFooterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView footerLoading;

  private RefreshFooterBinding(@NonNull RelativeLayout rootView, @NonNull TextView footerLoading) {
    this.rootView = rootView;
    this.footerLoading = footerLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefreshFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root, not the parent, so bind receives the
    // right view; parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.refresh_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshFooterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // After a break, id holds the ID that was not found, and getResourceName below turns it into
    // the message text.
    missingId: {
      id = R.id.footer_loading_id;
      TextView footerLoading = ViewBindings.findChildViewById(rootView, id);
      if (footerLoading == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException.
      return new RefreshFooterBinding((RelativeLayout) rootView, footerLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
