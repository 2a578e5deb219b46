/*
 * Binds the download_item_manager layout, a LinearLayout root with two TextViews. The root is also
 * exposed as the public field download_manager. bind looks up the two children in order, then
 * casts the root and builds the holder.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class DownloadItemManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView downloadManagerDetail;

  @NonNull
  public final TextView downloadManagerName;

  /**
   * Refers to the same object as rootView; the snake_case field name follows the root's own id
   * rather than a child's.
   */
  @NonNull
  public final LinearLayout download_manager;

  private DownloadItemManagerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView downloadManagerDetail, @NonNull TextView downloadManagerName,
      @NonNull LinearLayout download_manager) {
    this.rootView = rootView;
    this.downloadManagerDetail = downloadManagerDetail;
    this.downloadManagerName = downloadManagerName;
    this.download_manager = download_manager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadItemManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadItemManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.download_item_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadItemManagerBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.download_manager_detail_id;
      TextView downloadManagerDetail = ViewBindings.findChildViewById(rootView, id);
      if (downloadManagerDetail == null) {
        break missingId;
      }

      id = R.id.download_manager_name_id;
      TextView downloadManagerName = ViewBindings.findChildViewById(rootView, id);
      if (downloadManagerName == null) {
        break missingId;
      }

      // The root itself is used as this view, so no lookup is needed; a root that is not a
      // LinearLayout throws ClassCastException here, after both child lookups succeed.
      LinearLayout download_manager = (LinearLayout) rootView;

      // rootView and download_manager receive the same instance, so getRoot and download_manager
      // always return the same view.
      return new DownloadItemManagerBinding((LinearLayout) rootView, downloadManagerDetail,
          downloadManagerName, download_manager);
    }
    // Reached only when one of the two child lookups fails; the root-as-field case cannot end up
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
