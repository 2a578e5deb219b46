/*
 * Binds the download_item_path_setting layout: a RelativeLayout root with two text views for the
 * download path and storage usage. Both inflate methods lead to bind. bind casts the root first,
 * then looks up the two texts and throws naming the first ID not found.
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

public final class DownloadItemPathSettingBinding implements ViewBinding {
  /**
   * Root returned by getRoot. It is the same object as the public layout field.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Set from the root cast, not from a lookup, so it is the row itself.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final TextView downloadPath;

  @NonNull
  public final TextView sdcardUsage;

  private DownloadItemPathSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layout, @NonNull TextView downloadPath,
      @NonNull TextView sdcardUsage) {
    this.rootView = rootView;
    this.layout = layout;
    this.downloadPath = downloadPath;
    this.sdcardUsage = sdcardUsage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is neither given container layout parameters nor attached.
   */
  @NonNull
  public static DownloadItemPathSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes the root's layout parameters during inflation. A true attachToParent
   * with a null parent would call addView on null.
   */
  @NonNull
  public static DownloadItemPathSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.download_item_path_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadItemPathSettingBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required child view is missing.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type fails with a
      // ClassCastException before any missing-view check runs.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.text_download_path;
      TextView downloadPath = ViewBindings.findChildViewById(rootView, id);
      if (downloadPath == null) {
        break missingId;
      }

      // Reached only if the path text exists. If this lookup fails, id still names
      // text_sdcard_usage in the error.
      id = R.id.text_sdcard_usage;
      TextView sdcardUsage = ViewBindings.findChildViewById(rootView, id);
      if (sdcardUsage == null) {
        break missingId;
      }

      return new DownloadItemPathSettingBinding((RelativeLayout) rootView, layout, downloadPath,
          sdcardUsage);
    }
    // Turns the ID into its package:type/entry name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
