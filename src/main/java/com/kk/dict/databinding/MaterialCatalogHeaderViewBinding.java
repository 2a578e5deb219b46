/*
 * Binds the material catalog header layout to sixteen typed child views. These cover title and
 * range texts, a cover view, detail texts, a group of data package texts with a step progress bar,
 * and several containers. Callers get the references once, then fill or toggle the views directly.
 * Both inflate overloads end in bind, which looks up each id in a fixed order and throws naming
 * the first absent one, so every returned field is non-null.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;
import com.kk.dict.view.MaterialCoverView;

public final class MaterialCatalogHeaderViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id rather than taken from the root, so this is a separate LinearLayout somewhere
   * below the root, not the root itself.
   */
  @NonNull
  public final LinearLayout headerView;

  @NonNull
  public final LinearLayout leftLine;

  @NonNull
  public final TextView catalogText;

  /**
   * Typed as the app's own MaterialCoverView. The layout must declare that class or a subclass
   * under this id, or bind fails with ClassCastException.
   */
  @NonNull
  public final MaterialCoverView coverLine;

  @NonNull
  public final TextView detailContentText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView dataPackageTitleText;

  @NonNull
  public final TextView dataPackageDownloadStepText;

  @NonNull
  public final TextView dataPackageOptionText;

  @NonNull
  public final ProgressBar dataPackageStepProgressBar;

  @NonNull
  public final TextView dataPackageText;

  @NonNull
  public final TextView fanweiText;

  @NonNull
  public final TextView nameTitleText;

  @NonNull
  public final TextView rangeText;

  @NonNull
  public final LinearLayout zhaiyaoLine;

  @NonNull
  public final FrameLayout optionLine;

  /**
   * The parameter order must match the argument list in bind exactly. Most parameters are
   * TextViews, so a swap between two of them compiles and silently crosses fields.
   */
  private MaterialCatalogHeaderViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout headerView, @NonNull LinearLayout leftLine,
      @NonNull TextView catalogText, @NonNull MaterialCoverView coverLine,
      @NonNull TextView detailContentText, @NonNull TextView detailText,
      @NonNull TextView dataPackageTitleText, @NonNull TextView dataPackageDownloadStepText,
      @NonNull TextView dataPackageOptionText,
      @NonNull ProgressBar dataPackageStepProgressBar, @NonNull TextView dataPackageText,
      @NonNull TextView fanweiText, @NonNull TextView nameTitleText, @NonNull TextView rangeText,
      @NonNull LinearLayout zhaiyaoLine, @NonNull FrameLayout optionLine) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.leftLine = leftLine;
    this.catalogText = catalogText;
    this.coverLine = coverLine;
    this.detailContentText = detailContentText;
    this.detailText = detailText;
    this.dataPackageTitleText = dataPackageTitleText;
    this.dataPackageDownloadStepText = dataPackageDownloadStepText;
    this.dataPackageOptionText = dataPackageOptionText;
    this.dataPackageStepProgressBar = dataPackageStepProgressBar;
    this.dataPackageText = dataPackageText;
    this.fanweiText = fanweiText;
    this.nameTitleText = nameTitleText;
    this.rangeText = rangeText;
    this.zhaiyaoLine = zhaiyaoLine;
    this.optionLine = optionLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialCatalogHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialCatalogHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets layout params be built for that parent without attaching. The
    // addView below then attaches, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.material_catalog_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialCatalogHeaderViewBinding bind(@NonNull View rootView) {
    // Looks up each required child view; breaks out with the id of the first one missing.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when several are missing, and this
      // header id is checked first.
      id = R.id.catalog_material_header_view_id;
      LinearLayout headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.left_line;
      LinearLayout leftLine = ViewBindings.findChildViewById(rootView, id);
      if (leftLine == null) {
        break missingId;
      }

      id = R.id.material_catalog_text;
      TextView catalogText = ViewBindings.findChildViewById(rootView, id);
      if (catalogText == null) {
        break missingId;
      }

      id = R.id.material_cover_line;
      // The lookup is generic, so the MaterialCoverView type is checked only at this assignment.
      MaterialCoverView coverLine = ViewBindings.findChildViewById(rootView, id);
      if (coverLine == null) {
        break missingId;
      }

      id = R.id.material_detail_content_text;
      TextView detailContentText = ViewBindings.findChildViewById(rootView, id);
      if (detailContentText == null) {
        break missingId;
      }

      id = R.id.material_detail_text;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.meterial_data_package;
      TextView dataPackageTitleText = ViewBindings.findChildViewById(rootView, id);
      if (dataPackageTitleText == null) {
        break missingId;
      }

      id = R.id.meterial_data_package_download_step_id;
      TextView dataPackageDownloadStepText = ViewBindings.findChildViewById(rootView, id);
      if (dataPackageDownloadStepText == null) {
        break missingId;
      }

      id = R.id.meterial_data_package_option;
      TextView dataPackageOptionText = ViewBindings.findChildViewById(rootView, id);
      if (dataPackageOptionText == null) {
        break missingId;
      }

      id = R.id.meterial_data_package_step_progressbar_id;
      // A ProgressBar among the text lookups. A view of another class under this id fails with
      // ClassCastException here rather than with the missing-view error.
      ProgressBar dataPackageStepProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (dataPackageStepProgressBar == null) {
        break missingId;
      }

      id = R.id.meterial_data_package_text;
      TextView dataPackageText = ViewBindings.findChildViewById(rootView, id);
      if (dataPackageText == null) {
        break missingId;
      }

      id = R.id.meterial_fanwei;
      TextView fanweiText = ViewBindings.findChildViewById(rootView, id);
      if (fanweiText == null) {
        break missingId;
      }

      id = R.id.meterial_name_title_id;
      TextView nameTitleText = ViewBindings.findChildViewById(rootView, id);
      if (nameTitleText == null) {
        break missingId;
      }

      id = R.id.meterial_range_text;
      TextView rangeText = ViewBindings.findChildViewById(rootView, id);
      if (rangeText == null) {
        break missingId;
      }

      id = R.id.meterial_zhaiyao_line;
      LinearLayout zhaiyaoLine = ViewBindings.findChildViewById(rootView, id);
      if (zhaiyaoLine == null) {
        break missingId;
      }

      id = R.id.option_line;
      // The option line is a FrameLayout, unlike the other containers bound here, which are
      // LinearLayouts.
      FrameLayout optionLine = ViewBindings.findChildViewById(rootView, id);
      if (optionLine == null) {
        break missingId;
      }

      // The root is cast only now, after all sixteen lookups. A root that is not a LinearLayout
      // passes every check above and then throws ClassCastException here.
      return new MaterialCatalogHeaderViewBinding((LinearLayout) rootView, headerView, leftLine,
          catalogText, coverLine, detailContentText, detailText, dataPackageTitleText,
          dataPackageDownloadStepText, dataPackageOptionText, dataPackageStepProgressBar,
          dataPackageText, fanweiText, nameTitleText, rangeText, zhaiyaoLine, optionLine);
    }
    // Only a break reaches this point, with id left at the failing lookup. For example, if
    // everything up to the progress bar exists but the data package text does not, the message
    // names that text's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
