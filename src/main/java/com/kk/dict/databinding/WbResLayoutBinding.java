/*
 * Binds wb_res_layout, a RelativeLayout root with one required TextView, wx_send_txt. inflate
 * builds the view tree and bind looks up that text by id. When the text is absent, bind throws
 * with the id's resource name.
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

public final class WbResLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView wxSendText;

  private WbResLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView wxSendText) {
    this.rootView = rootView;
    this.wxSendText = wxSendText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WbResLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WbResLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still uses parent for layout parameters. The addView
    // below attaches the root only when attachToParent is true.
    View root = inflater.inflate(R.layout.wb_res_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WbResLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.wx_send_txt;
      TextView wxSendText = ViewBindings.findChildViewById(rootView, id);
      if (wxSendText == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after the lookup succeeds. A wrong root type therefore
      // surfaces as ClassCastException, not as a missing-view error.
      return new WbResLayoutBinding((RelativeLayout) rootView, wxSendText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
