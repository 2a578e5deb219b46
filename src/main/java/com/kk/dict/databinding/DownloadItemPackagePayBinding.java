/*
 * Holds typed references to the views of the download_item_package_pay layout, a priced variant of
 * a download row. It shares many child IDs with the plain package row but has no detail image, and
 * it adds an install text, a price text and a FrameLayout status container. Creation works the
 * same way: both inflate methods end in bind. bind checks twelve child views in a fixed order and
 * builds the binding only when all are present. Otherwise it throws naming the first absent ID.
 * The root RelativeLayout is stored both privately for getRoot and as the public layout field.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class DownloadItemPackagePayBinding implements ViewBinding {
  /**
   * Root of the inflated row, returned by getRoot. It is the same object as the public layout
   * field.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView kangxiAppInstall;

  @NonNull
  public final TextView detail;

  /**
   * Filled by casting the root, not by an ID lookup, so it always refers to the object getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final ImageView continueImage;

  @NonNull
  public final ImageView downloadImage;

  @NonNull
  public final ImageView upgradeImage;

  @NonNull
  public final TextView price;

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
   * A container bound as FrameLayout. The view with this ID in the layout must be a FrameLayout or
   * a subclass, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final FrameLayout statusView;

  /**
   * Private, so the only way to get an instance is through bind, which rejects any null reference
   * first.
   */
  private DownloadItemPackagePayBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView kangxiAppInstall, @NonNull TextView detail, @NonNull RelativeLayout layout,
      @NonNull ImageView continueImage, @NonNull ImageView downloadImage,
      @NonNull ImageView upgradeImage, @NonNull TextView price,
      @NonNull ProgressBar deleteProgress, @NonNull ProgressBar downloadProgress,
      @NonNull TextView status, @NonNull TextView downloadStep, @NonNull TextView title,
      @NonNull FrameLayout statusView) {
    this.rootView = rootView;
    this.kangxiAppInstall = kangxiAppInstall;
    this.detail = detail;
    this.layout = layout;
    this.continueImage = continueImage;
    this.downloadImage = downloadImage;
    this.upgradeImage = upgradeImage;
    this.price = price;
    this.deleteProgress = deleteProgress;
    this.downloadProgress = downloadProgress;
    this.status = status;
    this.downloadStep = downloadStep;
    this.title = title;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent: the root gets no container layout parameters and is left unattached
   * for the caller to place.
   */
  @NonNull
  public static DownloadItemPackagePayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout parameters during inflation. Attachment happens afterwards
   * through addView, so a true attachToParent needs a non-null parent.
   */
  @NonNull
  public static DownloadItemPackagePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.download_item_package_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadItemPackagePayBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required child view is missing.
    int id;
    // Lookups run top to bottom, and id holds the ID being tried. The first null therefore decides
    // the message. For example, if every view up to price exists but price does not, the break
    // leaves id at download_item_package_price_id.
    missingId: {
      id = R.id.download_item_kangxi_app_install;
      TextView kangxiAppInstall = ViewBindings.findChildViewById(rootView, id);
      if (kangxiAppInstall == null) {
        break missingId;
      }

      id = R.id.download_item_package_detail_id;
      TextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with a ClassCastException. That happens
      // only after the first two lookups succeed.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.download_item_package_image_continue_id;
      ImageView continueImage = ViewBindings.findChildViewById(rootView, id);
      if (continueImage == null) {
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

      id = R.id.download_item_package_price_id;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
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

      id = R.id.download_item_status_view;
      FrameLayout statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found their views.
      return new DownloadItemPackagePayBinding((RelativeLayout) rootView, kangxiAppInstall, detail,
          layout, continueImage, downloadImage, upgradeImage, price, deleteProgress,
          downloadProgress, status, downloadStep, title, statusView);
    }
    // Converts the numeric ID to its package:type/entry name for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never hold a binding with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
