/*
 * Binds home_card_configure_pop, whose RelativeLayout root has a single required TextView,
 * cardRevert, found by the id home_card_revert. inflate creates the hierarchy, optionally adds it
 * to a parent and passes it to bind. bind either returns a complete binding or throws.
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

public final class HomeCardConfigurePopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cardRevert;

  private HomeCardConfigurePopBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cardRevert) {
    this.rootView = rootView;
    this.cardRevert = cardRevert;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCardConfigurePopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCardConfigurePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the popup's own RelativeLayout, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.home_card_configure_pop, parent, false);
    // Needs a non-null parent; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCardConfigurePopBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the exception below.
    int id;
    missingId: {
      id = R.id.home_card_revert;
      TextView cardRevert = ViewBindings.findChildViewById(rootView, id);
      if (cardRevert == null) {
        break missingId;
      }

      return new HomeCardConfigurePopBinding((RelativeLayout) rootView, cardRevert);
    }
    // Only one id is checked, so when this line runs, id is always R.id.home_card_revert and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
