/*
 * Binds the moment_gallery_layout tree, a LinearLayout root holding five buttons, a CardContainer,
 * a FrameLayout and a RelativeLayout, to typed final fields. inflate creates the tree and hands it
 * to bind, which resolves each child by resource ID in a fixed order. If any child is absent, bind
 * throws a NullPointerException naming the first missing ID; otherwise it casts the root and
 * builds the binding.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;
import com.kk.dict.view.view.CardContainer;

/**
 * Only bind can create an instance, because the constructor is private.
 */
public final class MomentGalleryLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button momentGalleryBack;

  /**
   * The app's own CardContainer type; the view under this ID must be that class, or bind throws
   * ClassCastException on assignment.
   */
  @NonNull
  public final CardContainer momentGalleryCardContainer;

  @NonNull
  public final FrameLayout momentGalleryContainer;

  @NonNull
  public final Button momentGalleryCreate;

  @NonNull
  public final Button momentGalleryDownload;

  @NonNull
  public final RelativeLayout momentGalleryHeader;

  @NonNull
  public final Button momentGalleryPageup;

  @NonNull
  public final Button momentGalleryShare;

  private MomentGalleryLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button momentGalleryBack, @NonNull CardContainer momentGalleryCardContainer,
      @NonNull FrameLayout momentGalleryContainer, @NonNull Button momentGalleryCreate,
      @NonNull Button momentGalleryDownload, @NonNull RelativeLayout momentGalleryHeader,
      @NonNull Button momentGalleryPageup, @NonNull Button momentGalleryShare) {
    this.rootView = rootView;
    this.momentGalleryBack = momentGalleryBack;
    this.momentGalleryCardContainer = momentGalleryCardContainer;
    this.momentGalleryContainer = momentGalleryContainer;
    this.momentGalleryCreate = momentGalleryCreate;
    this.momentGalleryDownload = momentGalleryDownload;
    this.momentGalleryHeader = momentGalleryHeader;
    this.momentGalleryPageup = momentGalleryPageup;
    this.momentGalleryShare = momentGalleryShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentGalleryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentGalleryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root the parent's layout params while still
    // returning the root itself, which bind needs.
    View root = inflater.inflate(R.layout.moment_gallery_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentGalleryLayoutBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so the throw below reports exactly the ID whose lookup returned
    // null.
    int id;
    missingId: {
      id = R.id.moment_gallery_back;
      // findChildViewById returns null for an absent ID, which breaks out of the labeled block; a
      // view of the wrong type throws ClassCastException instead.
      Button momentGalleryBack = ViewBindings.findChildViewById(rootView, id);
      if (momentGalleryBack == null) {
        break missingId;
      }

      id = R.id.moment_gallery_card_container;
      CardContainer momentGalleryCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (momentGalleryCardContainer == null) {
        break missingId;
      }

      id = R.id.moment_gallery_container;
      FrameLayout momentGalleryContainer = ViewBindings.findChildViewById(rootView, id);
      if (momentGalleryContainer == null) {
        break missingId;
      }

      id = R.id.moment_gallery_create;
      Button momentGalleryCreate = ViewBindings.findChildViewById(rootView, id);
      if (momentGalleryCreate == null) {
        break missingId;
      }

      id = R.id.moment_gallery_download;
      // Example: with back, card container, container and create present but download absent, id
      // holds R.id.moment_gallery_download at the break, and the following lookups are never run.
      Button momentGalleryDownload = ViewBindings.findChildViewById(rootView, id);
      if (momentGalleryDownload == null) {
        break missingId;
      }

      id = R.id.moment_gallery_header;
      RelativeLayout momentGalleryHeader = ViewBindings.findChildViewById(rootView, id);
      if (momentGalleryHeader == null) {
        break missingId;
      }

      id = R.id.moment_gallery_pageup;
      Button momentGalleryPageup = ViewBindings.findChildViewById(rootView, id);
      if (momentGalleryPageup == null) {
        break missingId;
      }

      id = R.id.moment_gallery_share;
      Button momentGalleryShare = ViewBindings.findChildViewById(rootView, id);
      if (momentGalleryShare == null) {
        break missingId;
      }

      // Reached only when all 8 lookups found their views; the root cast throws ClassCastException
      // if the root is not a LinearLayout.
      return new MomentGalleryLayoutBinding((LinearLayout) rootView, momentGalleryBack,
          momentGalleryCardContainer, momentGalleryContainer, momentGalleryCreate,
          momentGalleryDownload, momentGalleryHeader, momentGalleryPageup, momentGalleryShare);
    }
    // getResourceName converts the ID to its full resource name for the message and throws
    // Resources.NotFoundException if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
