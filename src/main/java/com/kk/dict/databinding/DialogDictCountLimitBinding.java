/*
 * Binds the dialog_dict_count_limit layout, a CardView root with two clickable LinearLayouts and a
 * text close control, to typed fields. bind looks up the three children in order and creates the
 * binding only when all are found. Otherwise it throws a NullPointerException with the first
 * missing id, and the inflate methods simply inflate the layout and delegate to bind.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class DialogDictCountLimitBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Bound under btn_ad_open, while the discount dialog binding uses btn_ads_open. The two ids are
   * distinct, so each layout must define its own one.
   */
  @NonNull
  public final LinearLayout adOpenButton;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final LinearLayout vipOpenButton;

  private DialogDictCountLimitBinding(@NonNull CardView rootView,
      @NonNull LinearLayout adOpenButton, @NonNull TextView closeButton,
      @NonNull LinearLayout vipOpenButton) {
    this.rootView = rootView;
    this.adOpenButton = adOpenButton;
    this.closeButton = closeButton;
    this.vipOpenButton = vipOpenButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDictCountLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDictCountLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. The parent, if any, only resolves layout parameters, and addView
    // below attaches when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_dict_count_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDictCountLimitBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order below. The first null breaks out, skipping construction, so only
    // that id reaches the exception message.
    missingId: {
      id = R.id.btn_ad_open;
      LinearLayout adOpenButton = ViewBindings.findChildViewById(rootView, id);
      if (adOpenButton == null) {
        break missingId;
      }

      id = R.id.btn_close;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.btn_vip_open;
      LinearLayout vipOpenButton = ViewBindings.findChildViewById(rootView, id);
      if (vipOpenButton == null) {
        break missingId;
      }

      // All three lookups succeeded, so the binding holds no null view. The cast requires the root
      // to be a CardView.
      return new DialogDictCountLimitBinding((CardView) rootView, adOpenButton, closeButton,
          vipOpenButton);
    }
    // The failing numeric id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
