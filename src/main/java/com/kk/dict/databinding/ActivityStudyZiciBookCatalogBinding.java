/*
 * Gives typed, non-null access to the views of the activity_study_zici_book_catalog layout. Both
 * inflate overloads build the view tree from that layout and pass its root to bind. bind looks up
 * nineteen child views by ID and hands them, with the root cast to LinearLayout, to the private
 * constructor. bind can also be called on a tree inflated elsewhere, provided it carries the same
 * IDs. An instance holds only final references fixed at construction, so it reflects whatever
 * state the views themselves are in.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class ActivityStudyZiciBookCatalogBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot, whose return type is narrowed to LinearLayout; the
   * cast in bind means a stored root is always a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView bookRecyclerview;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final TextView failView;

  @NonNull
  public final ImageView imgBookCover;

  @NonNull
  public final LinearLayout leftLine;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final TextView materialCatalogText;

  @NonNull
  public final TextView materialDataPackage;

  @NonNull
  public final TextView materialDataPackageText;

  @NonNull
  public final TextView materialDetailContentText;

  @NonNull
  public final TextView materialDetailText;

  @NonNull
  public final TextView materialFanwei;

  @NonNull
  public final TextView materialNameTitleId;

  @NonNull
  public final LinearLayout materialZhaiyaoLine;

  @NonNull
  public final TextView meterialRangeText;

  @NonNull
  public final TextView textBookDetail;

  @NonNull
  public final TextView textBookName;

  @NonNull
  public final TextView textTitle;

  /**
   * Private so that instances come only from bind. Thirteen of the parameters are TextViews, so
   * swapping two of them in bind's call would still compile and would wire a view to the wrong
   * field.
   */
  private ActivityStudyZiciBookCatalogBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView bookRecyclerview, @NonNull ImageView btnBack,
      @NonNull TextView emptyView, @NonNull TextView failView, @NonNull ImageView imgBookCover,
      @NonNull LinearLayout leftLine, @NonNull LinearLayout loadingView,
      @NonNull TextView materialCatalogText, @NonNull TextView materialDataPackage,
      @NonNull TextView materialDataPackageText, @NonNull TextView materialDetailContentText,
      @NonNull TextView materialDetailText, @NonNull TextView materialFanwei,
      @NonNull TextView materialNameTitleId, @NonNull LinearLayout materialZhaiyaoLine,
      @NonNull TextView meterialRangeText, @NonNull TextView textBookDetail,
      @NonNull TextView textBookName, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.bookRecyclerview = bookRecyclerview;
    this.btnBack = btnBack;
    this.emptyView = emptyView;
    this.failView = failView;
    this.imgBookCover = imgBookCover;
    this.leftLine = leftLine;
    this.loadingView = loadingView;
    this.materialCatalogText = materialCatalogText;
    this.materialDataPackage = materialDataPackage;
    this.materialDataPackageText = materialDataPackageText;
    this.materialDetailContentText = materialDetailContentText;
    this.materialDetailText = materialDetailText;
    this.materialFanwei = materialFanwei;
    this.materialNameTitleId = materialNameTitleId;
    this.materialZhaiyaoLine = materialZhaiyaoLine;
    this.meterialRangeText = meterialRangeText;
    this.textBookDetail = textBookDetail;
    this.textBookName = textBookName;
    this.textTitle = textTitle;
  }

  /**
   * Returns the exact LinearLayout passed to bind rather than doing a fresh lookup.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so no parent is present to turn the root element's layout_ attributes
   * into LayoutParams; use the three-argument overload with the intended parent when those
   * attributes matter.
   */
  @NonNull
  public static ActivityStudyZiciBookCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent with attachToRoot false, so parent only supplies LayoutParams, then
   * attaches the root by hand when attachToParent is set.
   */
  @NonNull
  public static ActivityStudyZiciBookCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_study_zici_book_catalog, parent, false);
    // parent is @Nullable but must be non-null on this path, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so if a required view is missing, the exception is
    // thrown while the root is already a child of parent.
    return bind(root);
  }

  @NonNull
  public static ActivityStudyZiciBookCatalogBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first one missing is reported by its ID.
    int id;
    // Each failed check breaks out of this labelled block, skipping the return, with id still
    // holding the ID just tried; the lines after the block run only on that path.
    missingId: {
      id = R.id.book_recyclerview;
      // findChildViewById is generic, so assigning its result to a RecyclerView inserts a cast: a
      // view with this ID but of another class fails here with ClassCastException instead of
      // yielding null.
      RecyclerView bookRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (bookRecyclerview == null) {
        break missingId;
      }

      // IDs here mix forms such as btnBack and book_recyclerview; each must equal the android:id
      // in the layout exactly, or the lookup returns null and bind throws.
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.fail_view;
      TextView failView = ViewBindings.findChildViewById(rootView, id);
      if (failView == null) {
        break missingId;
      }

      id = R.id.imgBookCover;
      ImageView imgBookCover = ViewBindings.findChildViewById(rootView, id);
      if (imgBookCover == null) {
        break missingId;
      }

      id = R.id.left_line;
      LinearLayout leftLine = ViewBindings.findChildViewById(rootView, id);
      if (leftLine == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.material_catalog_text;
      TextView materialCatalogText = ViewBindings.findChildViewById(rootView, id);
      if (materialCatalogText == null) {
        break missingId;
      }

      id = R.id.material_data_package;
      TextView materialDataPackage = ViewBindings.findChildViewById(rootView, id);
      if (materialDataPackage == null) {
        break missingId;
      }

      id = R.id.material_data_package_text;
      TextView materialDataPackageText = ViewBindings.findChildViewById(rootView, id);
      if (materialDataPackageText == null) {
        break missingId;
      }

      id = R.id.material_detail_content_text;
      TextView materialDetailContentText = ViewBindings.findChildViewById(rootView, id);
      if (materialDetailContentText == null) {
        break missingId;
      }

      id = R.id.material_detail_text;
      TextView materialDetailText = ViewBindings.findChildViewById(rootView, id);
      if (materialDetailText == null) {
        break missingId;
      }

      id = R.id.material_fanwei;
      TextView materialFanwei = ViewBindings.findChildViewById(rootView, id);
      if (materialFanwei == null) {
        break missingId;
      }

      id = R.id.material_name_title_id;
      TextView materialNameTitleId = ViewBindings.findChildViewById(rootView, id);
      if (materialNameTitleId == null) {
        break missingId;
      }

      id = R.id.material_zhaiyao_line;
      LinearLayout materialZhaiyaoLine = ViewBindings.findChildViewById(rootView, id);
      if (materialZhaiyaoLine == null) {
        break missingId;
      }

      id = R.id.meterial_range_text;
      TextView meterialRangeText = ViewBindings.findChildViewById(rootView, id);
      if (meterialRangeText == null) {
        break missingId;
      }

      id = R.id.textBookDetail;
      TextView textBookDetail = ViewBindings.findChildViewById(rootView, id);
      if (textBookDetail == null) {
        break missingId;
      }

      id = R.id.textBookName;
      TextView textBookName = ViewBindings.findChildViewById(rootView, id);
      if (textBookName == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed; the LinearLayout cast is applied last, so
      // a root of another type is reported only once every child was found.
      return new ActivityStudyZiciBookCatalogBinding((LinearLayout) rootView, bookRecyclerview,
          btnBack, emptyView, failView, imgBookCover, leftLine, loadingView, materialCatalogText,
          materialDataPackage, materialDataPackageText, materialDetailContentText,
          materialDetailText, materialFanwei, materialNameTitleId, materialZhaiyaoLine,
          meterialRangeText, textBookDetail, textBookName, textTitle);
    }
    // getResourceName gives the package:type/entry form of the ID. For example, if only
    // imgBookCover is absent, id still holds R.id.imgBookCover and the message ends with
    // id/imgBookCover.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
