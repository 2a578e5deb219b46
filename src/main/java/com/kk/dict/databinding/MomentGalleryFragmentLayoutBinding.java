/*
 * Binds the moment_gallery_fragment_layout tree, whose root is a LinearLayout, to typed fields for
 * a CardContainer, a frame, three buttons, image views, a loading row and two text views. inflate
 * builds the tree and passes it to bind; bind finds each child by resource ID in a fixed order,
 * and the first missing ID aborts the whole bind with a NullPointerException naming it. The root
 * is cast to LinearLayout only after every lookup has succeeded, and the finished binding keeps
 * those views in final fields.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;
import com.kk.dict.view.view.CardContainer;

/**
 * Created only through bind, since the constructor is private; inflate also goes through bind.
 */
public final class MomentGalleryFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the app's own CardContainer view, so the view under this ID must be that class or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CardContainer momentGalleryFragmentCardContainer;

  @NonNull
  public final FrameLayout momentGalleryFragmentContainer;

  /**
   * Looked up under R.id.moment_gallery_fragment_fragment_praise, not a name matching the field;
   * renaming the resource or the field must keep the lookup in bind matched.
   */
  @NonNull
  public final Button momentGalleryFragmentPraise;

  /**
   * Likewise looked up under R.id.moment_gallery_fragment_fragment_share.
   */
  @NonNull
  public final Button momentGalleryFragmentShare;

  @NonNull
  public final Button momentGalleryFragmentPageup;

  @NonNull
  public final ImageView momentGalleryFragmentTitle;

  @NonNull
  public final ImageView momentLoadingAnim;

  @NonNull
  public final LinearLayout momentLoadingContainer;

  @NonNull
  public final ImageView momentNoNetwork;

  @NonNull
  public final TextView momentTextviewLoading;

  @NonNull
  public final TextView momentWordDetailText;

  private MomentGalleryFragmentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CardContainer momentGalleryFragmentCardContainer,
      @NonNull FrameLayout momentGalleryFragmentContainer,
      @NonNull Button momentGalleryFragmentPraise, @NonNull Button momentGalleryFragmentShare,
      @NonNull Button momentGalleryFragmentPageup, @NonNull ImageView momentGalleryFragmentTitle,
      @NonNull ImageView momentLoadingAnim, @NonNull LinearLayout momentLoadingContainer,
      @NonNull ImageView momentNoNetwork, @NonNull TextView momentTextviewLoading,
      @NonNull TextView momentWordDetailText) {
    this.rootView = rootView;
    this.momentGalleryFragmentCardContainer = momentGalleryFragmentCardContainer;
    this.momentGalleryFragmentContainer = momentGalleryFragmentContainer;
    this.momentGalleryFragmentPraise = momentGalleryFragmentPraise;
    this.momentGalleryFragmentShare = momentGalleryFragmentShare;
    this.momentGalleryFragmentPageup = momentGalleryFragmentPageup;
    this.momentGalleryFragmentTitle = momentGalleryFragmentTitle;
    this.momentLoadingAnim = momentLoadingAnim;
    this.momentLoadingContainer = momentLoadingContainer;
    this.momentNoNetwork = momentNoNetwork;
    this.momentTextviewLoading = momentTextviewLoading;
    this.momentWordDetailText = momentWordDetailText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentGalleryFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentGalleryFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here because attachToRoot is false, which keeps the
    // return value the inflated root that bind expects.
    View root = inflater.inflate(R.layout.moment_gallery_fragment_layout, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentGalleryFragmentLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it identifies the view that was missing.
    int id;
    missingId: {
      id = R.id.moment_gallery_fragment_card_container;
      // Lookups run in this order, so when several views are missing, only the first one here is
      // reported.
      CardContainer momentGalleryFragmentCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (momentGalleryFragmentCardContainer == null) {
        break missingId;
      }

      id = R.id.moment_gallery_fragment_container;
      FrameLayout momentGalleryFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (momentGalleryFragmentContainer == null) {
        break missingId;
      }

      // The resource name has a doubled fragment segment and differs from the field name
      // momentGalleryFragmentPraise.
      id = R.id.moment_gallery_fragment_fragment_praise;
      Button momentGalleryFragmentPraise = ViewBindings.findChildViewById(rootView, id);
      if (momentGalleryFragmentPraise == null) {
        break missingId;
      }

      id = R.id.moment_gallery_fragment_fragment_share;
      Button momentGalleryFragmentShare = ViewBindings.findChildViewById(rootView, id);
      if (momentGalleryFragmentShare == null) {
        break missingId;
      }

      id = R.id.moment_gallery_fragment_pageup;
      Button momentGalleryFragmentPageup = ViewBindings.findChildViewById(rootView, id);
      if (momentGalleryFragmentPageup == null) {
        break missingId;
      }

      id = R.id.moment_gallery_fragment_title;
      ImageView momentGalleryFragmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (momentGalleryFragmentTitle == null) {
        break missingId;
      }

      id = R.id.moment_loading_anim;
      ImageView momentLoadingAnim = ViewBindings.findChildViewById(rootView, id);
      if (momentLoadingAnim == null) {
        break missingId;
      }

      id = R.id.moment_loading_container;
      LinearLayout momentLoadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (momentLoadingContainer == null) {
        break missingId;
      }

      id = R.id.moment_no_network;
      ImageView momentNoNetwork = ViewBindings.findChildViewById(rootView, id);
      if (momentNoNetwork == null) {
        break missingId;
      }

      id = R.id.moment_textview_loading;
      TextView momentTextviewLoading = ViewBindings.findChildViewById(rootView, id);
      if (momentTextviewLoading == null) {
        break missingId;
      }

      id = R.id.moment_word_detail_text;
      TextView momentWordDetailText = ViewBindings.findChildViewById(rootView, id);
      if (momentWordDetailText == null) {
        break missingId;
      }

      // Reached only after all 11 lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new MomentGalleryFragmentLayoutBinding((LinearLayout) rootView,
          momentGalleryFragmentCardContainer, momentGalleryFragmentContainer,
          momentGalleryFragmentPraise, momentGalleryFragmentShare, momentGalleryFragmentPageup,
          momentGalleryFragmentTitle, momentLoadingAnim, momentLoadingContainer, momentNoNetwork,
          momentTextviewLoading, momentWordDetailText);
    }
    // Example: if the share button is absent, id equals
    // R.id.moment_gallery_fragment_fragment_share at this point and the message ends with that
    // resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals the missing view at bind time instead of leaving a null field
    // for later code.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
