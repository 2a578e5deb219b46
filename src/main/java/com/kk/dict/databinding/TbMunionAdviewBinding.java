/*
 * Binds the tb_munion_adview layout: a LinearLayout root holding a ProgressBar, a RelativeLayout,
 * a LinearLayout and a TextView, each found by id. The field loadingBar comes from the id loading,
 * and the others follow their ids. inflate creates the tree and hands it to bind, which either
 * returns a binding with all four views or throws naming the first id it could not find.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class TbMunionAdviewBinding implements ViewBinding {
  /**
   * Private; exposed by getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final RelativeLayout progressFrame;

  @NonNull
  public final LinearLayout promoterFrame;

  @NonNull
  public final TextView statusMsg;

  private TbMunionAdviewBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar loadingBar,
      @NonNull RelativeLayout progressFrame, @NonNull LinearLayout promoterFrame,
      @NonNull TextView statusMsg) {
    this.rootView = rootView;
    this.loadingBar = loadingBar;
    this.progressFrame = progressFrame;
    this.promoterFrame = promoterFrame;
    this.statusMsg = statusMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TbMunionAdviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TbMunionAdviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater; actual attaching is left to addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.tb_munion_adview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TbMunionAdviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run loading, progress_frame, promoter_frame, status_msg. For example, if only
    // status_msg is absent, the first three succeed, id ends as R.id.status_msg, and the message
    // names status_msg.
    missingId: {
      id = R.id.loading;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.progress_frame;
      RelativeLayout progressFrame = ViewBindings.findChildViewById(rootView, id);
      if (progressFrame == null) {
        break missingId;
      }

      id = R.id.promoter_frame;
      LinearLayout promoterFrame = ViewBindings.findChildViewById(rootView, id);
      if (promoterFrame == null) {
        break missingId;
      }

      id = R.id.status_msg;
      TextView statusMsg = ViewBindings.findChildViewById(rootView, id);
      if (statusMsg == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout, even with all four children
      // present.
      return new TbMunionAdviewBinding((LinearLayout) rootView, loadingBar, progressFrame,
          promoterFrame, statusMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
