/*
 * Binds the info_layout_head layout, a FrameLayout root holding a single AutoScrollViewPager.
 * inflate creates the tree and passes its root to bind. bind finds the pager by id and either
 * builds the binding or throws a NullPointerException naming the missing id.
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
import com.kk.dict.view.AutoScrollViewPager;

public final class InfoLayoutHeadBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AutoScrollViewPager pagerAutoScroll;

  private InfoLayoutHeadBinding(@NonNull FrameLayout rootView,
      @NonNull AutoScrollViewPager pagerAutoScroll) {
    this.rootView = rootView;
    this.pagerAutoScroll = pagerAutoScroll;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoLayoutHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoLayoutHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the inflater returns this layout's root. Adding to the parent, which
    // must be non-null when attachToParent is true, is done separately.
    View root = inflater.inflate(R.layout.info_layout_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoLayoutHeadBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the code after the labeled block can name it when the pager
    // is missing.
    int id;
    missingId: {
      id = R.id.pager_auto_scroll;
      AutoScrollViewPager pagerAutoScroll = ViewBindings.findChildViewById(rootView, id);
      if (pagerAutoScroll == null) {
        break missingId;
      }

      // The FrameLayout cast requires rootView to be this layout's root; another root type throws
      // ClassCastException.
      return new InfoLayoutHeadBinding((FrameLayout) rootView, pagerAutoScroll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
