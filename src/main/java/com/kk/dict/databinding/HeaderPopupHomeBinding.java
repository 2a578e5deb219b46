/*
 * Binds the home header popup, whose three entries are LinearLayout rows, to typed fields. inflate
 * builds R.layout.header_popup_home and passes its root to bind. bind checks the setting, share
 * and skin rows in that order and returns an instance only when all three exist. Otherwise it
 * throws NullPointerException naming the first missing id.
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

public final class HeaderPopupHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout setting;

  @NonNull
  public final LinearLayout share;

  @NonNull
  public final LinearLayout skinId;

  private HeaderPopupHomeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout setting,
      @NonNull LinearLayout share, @NonNull LinearLayout skinId) {
    this.rootView = rootView;
    this.setting = setting;
    this.share = share;
    this.skinId = skinId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderPopupHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderPopupHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the popup root because it does not attach; the later addView needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.header_popup_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderPopupHomeBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.header_setting_button_id;
      LinearLayout setting = ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      // This id is a LinearLayout here but a TextView in the other header popup; each binding
      // casts to its own layout's type.
      id = R.id.header_share_button_id;
      LinearLayout share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.header_skin_button_id;
      LinearLayout skinId = ViewBindings.findChildViewById(rootView, id);
      if (skinId == null) {
        break missingId;
      }

      return new HeaderPopupHomeBinding((LinearLayout) rootView, setting, share, skinId);
    }
    // If only the skin row is absent, id still holds header_skin_button_id and the message ends
    // with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
