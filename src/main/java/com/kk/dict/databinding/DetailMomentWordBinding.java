/*
 * Binds a layout whose FrameLayout root holds one MomentWordDetailView, giving typed access to it.
 * inflate inflates the layout and passes the root to bind. bind finds the view by id and returns
 * the binding, or throws a NullPointerException naming moment_word_detail_view when it is absent.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;
import com.kk.dict.view.MomentWordDetailView;

public final class DetailMomentWordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MomentWordDetailView momentWordDetailView;

  private DetailMomentWordBinding(@NonNull FrameLayout rootView,
      @NonNull MomentWordDetailView momentWordDetailView) {
    this.rootView = rootView;
    this.momentWordDetailView = momentWordDetailView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailMomentWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailMomentWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; the view is attached through the explicit addView
    // below, which needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.detail_moment_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailMomentWordBinding bind(@NonNull View rootView) {
    // Breaking out of the labelled block reports the id of the missing view.
    int id;
    missingId: {
      id = R.id.moment_word_detail_view;
      MomentWordDetailView momentWordDetailView = ViewBindings.findChildViewById(rootView, id);
      if (momentWordDetailView == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root that is not a FrameLayout throws
      // ClassCastException even though the lookup above succeeded.
      return new DetailMomentWordBinding((FrameLayout) rootView, momentWordDetailView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
