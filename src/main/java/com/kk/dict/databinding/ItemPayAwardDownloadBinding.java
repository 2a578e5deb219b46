/*
 * Holds typed references to the item_pay_award_download layout: a FrameLayout root, an inner
 * FrameLayout itemBgLayout and a TextView textAwardAmount. The inflate overloads create the tree
 * and pass it to bind. bind resolves both children by id in that order and throws a
 * NullPointerException naming the first one that is absent.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class ItemPayAwardDownloadBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout itemBgLayout;

  @NonNull
  public final TextView textAwardAmount;

  private ItemPayAwardDownloadBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout itemBgLayout, @NonNull TextView textAwardAmount) {
    this.rootView = rootView;
    this.itemBgLayout = itemBgLayout;
    this.textAwardAmount = textAwardAmount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPayAwardDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayAwardDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, so attachToParent alone decides attaching while the parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.item_pay_award_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPayAwardDownloadBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.item_bg_layout;
      // itemBgLayout is a separate child looked up by id, not the root, even though both are
      // FrameLayouts.
      FrameLayout itemBgLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemBgLayout == null) {
        break missingId;
      }

      id = R.id.text_award_amount;
      TextView textAwardAmount = ViewBindings.findChildViewById(rootView, id);
      if (textAwardAmount == null) {
        break missingId;
      }

      // Casting the root assumes a FrameLayout; any other root type throws ClassCastException
      // here, after both lookups have passed.
      return new ItemPayAwardDownloadBinding((FrameLayout) rootView, itemBgLayout, textAwardAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
