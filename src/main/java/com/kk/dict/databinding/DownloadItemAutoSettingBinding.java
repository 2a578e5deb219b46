/*
 * Binds the download_item_auto_setting layout, a RelativeLayout root with two TextViews and a
 * ToggleButton. Inflation goes through inflate to bind, which looks up the three children in order
 * and builds the holder only when all are found.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class DownloadItemAutoSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView downloadAutoDetail;

  @NonNull
  public final TextView downloadAutoName;

  /**
   * A ToggleButton, so it holds its own checked state; a checked-change listener is the usual way
   * to react to it.
   */
  @NonNull
  public final ToggleButton toggleDownloadAuto;

  private DownloadItemAutoSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView downloadAutoDetail, @NonNull TextView downloadAutoName,
      @NonNull ToggleButton toggleDownloadAuto) {
    this.rootView = rootView;
    this.downloadAutoDetail = downloadAutoDetail;
    this.downloadAutoName = downloadAutoName;
    this.toggleDownloadAuto = toggleDownloadAuto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadItemAutoSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since the view is passed to parent.addView.
   */
  @NonNull
  public static DownloadItemAutoSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.download_item_auto_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadItemAutoSettingBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // The id names end in _id while the field names do not, for example download_auto_detail_id
      // maps to downloadAutoDetail.
      id = R.id.download_auto_detail_id;
      TextView downloadAutoDetail = ViewBindings.findChildViewById(rootView, id);
      if (downloadAutoDetail == null) {
        break missingId;
      }

      id = R.id.download_auto_name_id;
      TextView downloadAutoName = ViewBindings.findChildViewById(rootView, id);
      if (downloadAutoName == null) {
        break missingId;
      }

      id = R.id.toggle_download_auto;
      ToggleButton toggleDownloadAuto = ViewBindings.findChildViewById(rootView, id);
      if (toggleDownloadAuto == null) {
        break missingId;
      }

      // The RelativeLayout cast comes only after all three lookups, so a wrong root type gives
      // ClassCastException rather than the missing-view error.
      return new DownloadItemAutoSettingBinding((RelativeLayout) rootView, downloadAutoDetail,
          downloadAutoName, toggleDownloadAuto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
