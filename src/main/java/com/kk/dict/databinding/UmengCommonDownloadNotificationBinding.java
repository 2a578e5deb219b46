/*
 * Binds the download-notification layout and exposes its views as typed fields: an icon view and
 * title text, a progress bar and progress text, cancel and continue buttons, and two inner
 * layouts. inflate builds the tree and delegates to bind. bind looks up eight required children in
 * a fixed order and fails fast with the resource name of the first one absent. getRoot returns the
 * LinearLayout root, which is not stored among the public fields.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class UmengCommonDownloadNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView iconView;

  @NonNull
  public final LinearLayout notificationLayout;

  @NonNull
  public final LinearLayout notificationController;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final TextView titleText;

  private UmengCommonDownloadNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView iconView, @NonNull LinearLayout notificationLayout,
      @NonNull LinearLayout notificationController, @NonNull ProgressBar progressBar,
      @NonNull TextView progressText, @NonNull Button cancelButton, @NonNull Button continueButton,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.notificationLayout = notificationLayout;
    this.notificationController = notificationController;
    this.progressBar = progressBar;
    this.progressText = progressText;
    this.cancelButton = cancelButton;
    this.continueButton = continueButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UmengCommonDownloadNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree. The caller must add getRoot() to a container itself if one is
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UmengCommonDownloadNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params during inflation. Attachment
    // happens in the following addView, so bind receives the same root view either way.
    View root = inflater.inflate(R.layout.umeng_common_download_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UmengCommonDownloadNotificationBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup in progress. On a null result the break skips
    // construction, and the code after the block reports that ID. For example, a missing progress
    // bar stops the search before the progress text, buttons and title are looked up.
    missingId: {
      id = R.id.umeng_common_icon_view;
      TextView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.umeng_common_notification;
      LinearLayout notificationLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationLayout == null) {
        break missingId;
      }

      id = R.id.umeng_common_notification_controller;
      LinearLayout notificationController = ViewBindings.findChildViewById(rootView, id);
      if (notificationController == null) {
        break missingId;
      }

      id = R.id.umeng_common_progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.umeng_common_progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.umeng_common_rich_notification_cancel;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.umeng_common_rich_notification_continue;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.umeng_common_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // All eight lookups succeeded by this point, so every argument except the root is a found
      // child. The cast throws ClassCastException if the inflated root is not a LinearLayout.
      return new UmengCommonDownloadNotificationBinding((LinearLayout) rootView, iconView,
          notificationLayout, notificationController, progressBar, progressText, cancelButton,
          continueButton, titleText);
    }
    // getResourceName gives the package:type/name form of the ID, which is more useful in the
    // exception message than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
