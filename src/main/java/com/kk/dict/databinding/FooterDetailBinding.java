/*
 * Wraps an inflated footer_detail layout and exposes thirteen of its views, one of which is the
 * root itself. inflate builds the tree, may add it to a parent, and passes the root to bind. bind
 * looks up twelve children by id in a fixed order and fails fast, with a NullPointerException
 * naming the first missing one. Only after all twelve are found does it call the private
 * constructor.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class FooterDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonDownload;

  @NonNull
  public final Button buttonUpgrade;

  @NonNull
  public final TextView footerDetailActionDownloadingButtonId;

  @NonNull
  public final ProgressBar footerDetailDownloadStepProgressbarId;

  /**
   * Refers to the same object as rootView; bind takes it from the root rather than searching for
   * it, so it can never be the id reported as missing.
   */
  @NonNull
  public final LinearLayout footersLayout;

  @NonNull
  public final LinearLayout linearDownloadPrompt;

  /**
   * Typed as RelativeLayout although its name starts with linear; the other three prompt
   * containers are LinearLayout.
   */
  @NonNull
  public final RelativeLayout linearDownloadingPrompt;

  @NonNull
  public final LinearLayout linearNullcontentPrompt;

  @NonNull
  public final LinearLayout linearUpgradePrompt;

  @NonNull
  public final TextView textDownload;

  @NonNull
  public final TextView textDownloading;

  @NonNull
  public final TextView textNullcontent;

  @NonNull
  public final TextView textUpgrade;

  /**
   * In every call bind makes, rootView and footersLayout arrive as the same view.
   */
  private FooterDetailBinding(@NonNull LinearLayout rootView, @NonNull Button buttonDownload,
      @NonNull Button buttonUpgrade, @NonNull TextView footerDetailActionDownloadingButtonId,
      @NonNull ProgressBar footerDetailDownloadStepProgressbarId,
      @NonNull LinearLayout footersLayout, @NonNull LinearLayout linearDownloadPrompt,
      @NonNull RelativeLayout linearDownloadingPrompt,
      @NonNull LinearLayout linearNullcontentPrompt,
      @NonNull LinearLayout linearUpgradePrompt, @NonNull TextView textDownload,
      @NonNull TextView textDownloading, @NonNull TextView textNullcontent,
      @NonNull TextView textUpgrade) {
    this.rootView = rootView;
    this.buttonDownload = buttonDownload;
    this.buttonUpgrade = buttonUpgrade;
    this.footerDetailActionDownloadingButtonId = footerDetailActionDownloadingButtonId;
    this.footerDetailDownloadStepProgressbarId = footerDetailDownloadStepProgressbarId;
    this.footersLayout = footersLayout;
    this.linearDownloadPrompt = linearDownloadPrompt;
    this.linearDownloadingPrompt = linearDownloadingPrompt;
    this.linearNullcontentPrompt = linearNullcontentPrompt;
    this.linearUpgradePrompt = linearUpgradePrompt;
    this.textDownload = textDownload;
    this.textDownloading = textDownloading;
    this.textNullcontent = textNullcontent;
    this.textUpgrade = textUpgrade;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root comes back unattached and its layout_ attributes have no parent
    // to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding afterward returns the layout root itself, which bind needs,
    // while parent still provides layout params.
    View root = inflater.inflate(R.layout.footer_detail, parent, false);
    if (attachToParent) {
      // When attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterDetailBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block; id then names the missing view.
    int id;
    missingId: {
      // Example: if button_download is present but button_upgrade is absent, the block breaks at
      // the second check with id still R.id.button_upgrade, and the message names that entry.
      id = R.id.button_download;
      Button buttonDownload = ViewBindings.findChildViewById(rootView, id);
      if (buttonDownload == null) {
        break missingId;
      }

      id = R.id.button_upgrade;
      Button buttonUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (buttonUpgrade == null) {
        break missingId;
      }

      id = R.id.footer_detail_action_downloading_button_id;
      TextView footerDetailActionDownloadingButtonId = ViewBindings.findChildViewById(rootView, id);
      if (footerDetailActionDownloadingButtonId == null) {
        break missingId;
      }

      id = R.id.footer_detail_download_step_progressbar_id;
      ProgressBar footerDetailDownloadStepProgressbarId = ViewBindings.findChildViewById(rootView, id);
      if (footerDetailDownloadStepProgressbarId == null) {
        break missingId;
      }

      // No lookup or id change here; if the root is not a LinearLayout, this cast throws
      // ClassCastException before the eight later ids are checked.
      LinearLayout footersLayout = (LinearLayout) rootView;

      id = R.id.linear_download_prompt;
      LinearLayout linearDownloadPrompt = ViewBindings.findChildViewById(rootView, id);
      if (linearDownloadPrompt == null) {
        break missingId;
      }

      id = R.id.linear_downloading_prompt;
      // A view under this id that is not a RelativeLayout fails the implicit cast with
      // ClassCastException, not with the missing-view error.
      RelativeLayout linearDownloadingPrompt = ViewBindings.findChildViewById(rootView, id);
      if (linearDownloadingPrompt == null) {
        break missingId;
      }

      id = R.id.linear_nullcontent_prompt;
      LinearLayout linearNullcontentPrompt = ViewBindings.findChildViewById(rootView, id);
      if (linearNullcontentPrompt == null) {
        break missingId;
      }

      id = R.id.linear_upgrade_prompt;
      LinearLayout linearUpgradePrompt = ViewBindings.findChildViewById(rootView, id);
      if (linearUpgradePrompt == null) {
        break missingId;
      }

      id = R.id.text_download;
      TextView textDownload = ViewBindings.findChildViewById(rootView, id);
      if (textDownload == null) {
        break missingId;
      }

      id = R.id.text_downloading;
      TextView textDownloading = ViewBindings.findChildViewById(rootView, id);
      if (textDownloading == null) {
        break missingId;
      }

      id = R.id.text_nullcontent;
      TextView textNullcontent = ViewBindings.findChildViewById(rootView, id);
      if (textNullcontent == null) {
        break missingId;
      }

      id = R.id.text_upgrade;
      TextView textUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (textUpgrade == null) {
        break missingId;
      }

      return new FooterDetailBinding((LinearLayout) rootView, buttonDownload, buttonUpgrade,
          footerDetailActionDownloadingButtonId, footerDetailDownloadStepProgressbarId,
          footersLayout, linearDownloadPrompt, linearDownloadingPrompt, linearNullcontentPrompt,
          linearUpgradePrompt, textDownload, textDownloading, textNullcontent, textUpgrade);
    }
    // id still holds whichever lookup broke the block, and the name is resolved through the root's
    // Resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned on failure, so callers see either all thirteen references or an
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
