/*
 * Binds the root of home_card_cofnigure_dialog and its two LinearLayout children, cardConfigure
 * and cardRemove. bind looks up home_card_configure, then home_card_remove. The private
 * constructor is reached only when both are present, so neither field is ever null.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class HomeCardCofnigureDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cardConfigure;

  @NonNull
  public final LinearLayout cardRemove;

  private HomeCardCofnigureDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardConfigure, @NonNull LinearLayout cardRemove) {
    this.rootView = rootView;
    this.cardConfigure = cardConfigure;
    this.cardRemove = cardRemove;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCardCofnigureDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCardCofnigureDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only for layout params keeps the returned View the layout's root, which bind
    // needs in order to cast it to LinearLayout.
    View root = inflater.inflate(R.layout.home_card_cofnigure_dialog, parent, false);
    // Requires a non-null parent when true; the one-argument inflate always passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCardCofnigureDialogBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the exception below.
    int id;
    missingId: {
      id = R.id.home_card_configure;
      LinearLayout cardConfigure = ViewBindings.findChildViewById(rootView, id);
      if (cardConfigure == null) {
        break missingId;
      }

      id = R.id.home_card_remove;
      LinearLayout cardRemove = ViewBindings.findChildViewById(rootView, id);
      if (cardRemove == null) {
        break missingId;
      }

      // The root cast comes last, so a missing child is reported before a wrong root type would be
      // detected.
      return new HomeCardCofnigureDialogBinding((LinearLayout) rootView, cardConfigure, cardRemove);
    }
    // If home_card_configure is present and home_card_remove is absent, id is
    // R.id.home_card_remove, and that name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
