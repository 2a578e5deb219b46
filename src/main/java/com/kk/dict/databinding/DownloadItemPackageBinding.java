/*
 * Holds typed references to the views of the download_item_package layout so callers reach them
 * without repeated lookups. Both inflate methods end in bind, and a caller may also pass an
 * existing view straight to bind. bind looks up ten child views by ID in a fixed order and builds
 * the object only if every one is found. Otherwise it throws, so a half-filled binding never
 * exists. The root is kept twice: privately for getRoot and as the public layout field.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class DownloadItemPackageBinding implements ViewBinding {
  /**
   * Root of the inflated row, returned by getRoot. It is the same object as the public layout
   * field.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView detail;

  /**
   * This is not a child lookup. bind fills it with the root cast to RelativeLayout, so it is the
   * very object getRoot returns.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final ImageView continueImage;

  @NonNull
  public final ImageView detailImage;

  @NonNull
  public final ImageView downloadImage;

  @NonNull
  public final ImageView upgradeImage;

  @NonNull
  public final ProgressBar deleteProgress;

  @NonNull
  public final ProgressBar downloadProgress;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView downloadStep;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, after each reference has been checked for null.
   */
  private DownloadItemPackageBinding(@NonNull RelativeLayout rootView, @NonNull TextView detail,
      @NonNull RelativeLayout layout, @NonNull ImageView continueImage,
      @NonNull ImageView detailImage, @NonNull ImageView downloadImage,
      @NonNull ImageView upgradeImage, @NonNull ProgressBar deleteProgress,
      @NonNull ProgressBar downloadProgress, @NonNull TextView status,
      @NonNull TextView downloadStep, @NonNull TextView title) {
    this.rootView = rootView;
    this.detail = detail;
    this.layout = layout;
    this.continueImage = continueImage;
    this.detailImage = detailImage;
    this.downloadImage = downloadImage;
    this.upgradeImage = upgradeImage;
    this.deleteProgress = deleteProgress;
    this.downloadProgress = downloadProgress;
    this.status = status;
    this.downloadStep = downloadStep;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached. The caller must add getRoot() to a view tree itself.
   */
  @NonNull
  public static DownloadItemPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only so the root's layout attributes become parameters for
   * that container. Attaching is a separate step, so bind runs on the new root either way. Passing
   * true for attachToParent requires a non-null parent.
   */
  @NonNull
  public static DownloadItemPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.download_item_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadItemPackageBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required child view is missing.
    int id;
    // id is set just before each lookup, so at a break it holds the first ID that was not found.
    // For example, if detail and the four images are found but deleteProgress is not, id is
    // download_item_package_progress_delete_id and that view is named in the error.
    missingId: {
      id = R.id.download_item_package_detail_id;
      TextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout. Any other type fails here with a
      // ClassCastException instead of the missing-view error, and only after the detail lookup has
      // succeeded.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.download_item_package_image_continue_id;
      ImageView continueImage = ViewBindings.findChildViewById(rootView, id);
      if (continueImage == null) {
        break missingId;
      }

      id = R.id.download_item_package_image_detail_id;
      ImageView detailImage = ViewBindings.findChildViewById(rootView, id);
      if (detailImage == null) {
        break missingId;
      }

      id = R.id.download_item_package_image_download_id;
      ImageView downloadImage = ViewBindings.findChildViewById(rootView, id);
      if (downloadImage == null) {
        break missingId;
      }

      id = R.id.download_item_package_image_upgrade_id;
      ImageView upgradeImage = ViewBindings.findChildViewById(rootView, id);
      if (upgradeImage == null) {
        break missingId;
      }

      id = R.id.download_item_package_progress_delete_id;
      ProgressBar deleteProgress = ViewBindings.findChildViewById(rootView, id);
      if (deleteProgress == null) {
        break missingId;
      }

      id = R.id.download_item_package_progress_download_id;
      ProgressBar downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.download_item_package_status_id;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.download_item_package_text_download_step_id;
      TextView downloadStep = ViewBindings.findChildViewById(rootView, id);
      if (downloadStep == null) {
        break missingId;
      }

      id = R.id.download_item_package_title_id;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null views.
      return new DownloadItemPackageBinding((RelativeLayout) rootView, detail, layout,
          continueImage, detailImage, downloadImage, upgradeImage, deleteProgress,
          downloadProgress, status, downloadStep, title);
    }
    // getResourceName turns the numeric ID into its package:type/entry name so the message says
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never get a binding with an empty field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
