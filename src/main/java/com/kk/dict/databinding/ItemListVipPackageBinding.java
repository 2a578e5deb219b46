/*
 * Gives direct references to the four TextViews of the item_list_vip_package layout, which sit
 * under a ConstraintLayout root. The inflate overloads create the view tree and hand it to bind.
 * bind looks up txt_cycle, txt_original_price, txt_price and txt_renewal in that order and
 * constructs the binding only once all four are found. The constructor is private and only reached
 * after every check passes, so no field of an existing instance is null. The fields are final: to
 * show other values, callers change the views' contents rather than replace the views.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class ItemListVipPackageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cycleText;

  @NonNull
  public final TextView originalPriceText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView renewalText;

  private ItemListVipPackageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cycleText, @NonNull TextView originalPriceText,
      @NonNull TextView priceText, @NonNull TextView renewalText) {
    this.rootView = rootView;
    this.cycleText = cycleText;
    this.originalPriceText = originalPriceText;
    this.priceText = priceText;
    this.renewalText = renewalText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListVipPackageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root gets no layout params from XML and is not attached
    // to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListVipPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params; attaching is done below, so
    // attachToParent set to true requires a non-null parent or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_list_vip_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListVipPackageBinding bind(@NonNull View rootView) {
    // The first missing child breaks out of the block and is reported by its resource name.
    int id;
    // The lookup order decides which id the error names when several are absent: if txt_price and
    // txt_renewal are both missing, id still holds txt_price when the break runs, so only
    // txt_price appears in the message.
    missingId: {
      id = R.id.txt_cycle;
      TextView cycleText = ViewBindings.findChildViewById(rootView, id);
      if (cycleText == null) {
        break missingId;
      }

      id = R.id.txt_original_price;
      TextView originalPriceText = ViewBindings.findChildViewById(rootView, id);
      if (originalPriceText == null) {
        break missingId;
      }

      id = R.id.txt_price;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.txt_renewal;
      TextView renewalText = ViewBindings.findChildViewById(rootView, id);
      if (renewalText == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; a different root type throws
      // ClassCastException instead of the missing-view error.
      return new ItemListVipPackageBinding((ConstraintLayout) rootView, cycleText,
          originalPriceText, priceText, renewalText);
    }
    // getResourceName gives the full package:type/name form of the id, so the message identifies
    // the exact view that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
