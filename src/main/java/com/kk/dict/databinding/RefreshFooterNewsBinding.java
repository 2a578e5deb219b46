/*
 * Binds the refresh_footer_news layout, a RelativeLayout root with one loading text view, to a
 * typed holder. Both inflate overloads end in bind, which looks up that view under the same
 * footer_loading_id ID as the refresh_footer binding, but inside this layout. If the view is
 * missing, bind throws a NullPointerException naming the ID.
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

public final class RefreshFooterNewsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView footerLoading;

  private RefreshFooterNewsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView footerLoading) {
    this.rootView = rootView;
    this.footerLoading = footerLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshFooterNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefreshFooterNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is this layout's root; addView below then needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.refresh_footer_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshFooterNewsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed lookup breaks out with id still set to the missing ID, skipping construction of the
    // holder.
    missingId: {
      id = R.id.footer_loading_id;
      TextView footerLoading = ViewBindings.findChildViewById(rootView, id);
      if (footerLoading == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a RelativeLayout.
      return new RefreshFooterNewsBinding((RelativeLayout) rootView, footerLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
