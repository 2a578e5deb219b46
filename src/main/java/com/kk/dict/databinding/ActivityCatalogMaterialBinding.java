/*
 * Binds a LinearLayout-rooted catalog screen to five child views: a banner FrameLayout, a title
 * RelativeLayout, a title Button, a title TextView and a ListView. inflate produces the tree and
 * bind checks the ids one after another, throwing on the first one missing, so a returned binding
 * has every field set.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class ActivityCatalogMaterialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final Button titleButton;

  @NonNull
  public final ListView catalogListContainer;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView titleText;

  private ActivityCatalogMaterialBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bannerContainer, @NonNull Button titleButton,
      @NonNull ListView catalogListContainer, @NonNull RelativeLayout titleLayout,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.titleButton = titleButton;
    this.catalogListContainer = catalogListContainer;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCatalogMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCatalogMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the add below is explicit; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_catalog_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCatalogMaterialBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Ids mix naming styles, bannerContainer in camelCase and the rest prefixed meterial_; the
      // field names drop that prefix, so match fields to ids through this method.
      id = R.id.bannerContainer;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.meterial_button_title;
      Button titleButton = ViewBindings.findChildViewById(rootView, id);
      if (titleButton == null) {
        break missingId;
      }

      id = R.id.meterial_catalog_list_container;
      // The view under this id must be a ListView; another view class here fails with
      // ClassCastException at this assignment.
      ListView catalogListContainer = ViewBindings.findChildViewById(rootView, id);
      if (catalogListContainer == null) {
        break missingId;
      }

      id = R.id.meterial_title_id;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.meterial_title_text_id;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast assumes the root view is a
      // LinearLayout.
      return new ActivityCatalogMaterialBinding((LinearLayout) rootView, bannerContainer,
          titleButton, catalogListContainer, titleLayout, titleText);
    }
    // The labeled break skips the return, leaving id at the failed lookup, e.g.
    // meterial_title_text_id if only the title text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
