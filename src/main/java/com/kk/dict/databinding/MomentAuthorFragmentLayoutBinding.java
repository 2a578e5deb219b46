/*
 * Wraps the moment_author_fragment_layout layout, a LinearLayout root with ten required children.
 * These are a CardContainer, a content FrameLayout, praise, share and page-up Buttons, and a title
 * TextView. There are also the loading group: an animation ImageView, its LinearLayout container,
 * a no-network ImageView and a loading TextView. Both inflate overloads produce the view and pass
 * it to bind, which finds the children in order and builds a holder whose fields never change. Any
 * child that cannot be found aborts the build with a NullPointerException naming its resource.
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

public final class MomentAuthorFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A custom CardContainer from the app's view package. The layout must declare exactly that type
   * at moment_author_fragment_card_container, or bind throws ClassCastException.
   */
  @NonNull
  public final CardContainer cardContainer;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final Button praiseButton;

  @NonNull
  public final Button shareButton;

  @NonNull
  public final Button pageUpButton;

  @NonNull
  public final TextView titleText;

  /**
   * The loading group (moment_loading_anim, moment_loading_container, moment_no_network,
   * moment_textview_loading) uses ids without the moment_author_fragment prefix. The layout must
   * still contain all four, because bind treats them as required.
   */
  @NonNull
  public final ImageView loadingAnimImage;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final ImageView noNetworkImage;

  @NonNull
  public final TextView loadingText;

  /**
   * Holds the references unchanged. bind is the only caller, and it passes only non-null views.
   */
  private MomentAuthorFragmentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CardContainer cardContainer, @NonNull FrameLayout contentContainer,
      @NonNull Button praiseButton, @NonNull Button shareButton, @NonNull Button pageUpButton,
      @NonNull TextView titleText, @NonNull ImageView loadingAnimImage,
      @NonNull LinearLayout loadingLayout, @NonNull ImageView noNetworkImage,
      @NonNull TextView loadingText) {
    this.rootView = rootView;
    this.cardContainer = cardContainer;
    this.contentContainer = contentContainer;
    this.praiseButton = praiseButton;
    this.shareButton = shareButton;
    this.pageUpButton = pageUpButton;
    this.titleText = titleText;
    this.loadingAnimImage = loadingAnimImage;
    this.loadingLayout = loadingLayout;
    this.noNetworkImage = noNetworkImage;
    this.loadingText = loadingText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentAuthorFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentAuthorFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params because attachToRoot is false. The explicit addView then
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.moment_author_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentAuthorFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The ten lookups follow constructor order. id is updated before each one, so leaving the
    // block early always points at the first child that was not found.
    missingId: {
      id = R.id.moment_author_fragment_card_container;
      CardContainer cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.moment_author_fragment_container;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      // The id repeats fragment (moment_author_fragment_fragment_praise), and the share id below
      // does the same. These ids must match the layout exactly as written.
      id = R.id.moment_author_fragment_fragment_praise;
      Button praiseButton = ViewBindings.findChildViewById(rootView, id);
      if (praiseButton == null) {
        break missingId;
      }

      id = R.id.moment_author_fragment_fragment_share;
      Button shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.moment_author_fragment_pageup;
      Button pageUpButton = ViewBindings.findChildViewById(rootView, id);
      if (pageUpButton == null) {
        break missingId;
      }

      id = R.id.moment_author_fragment_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.moment_loading_anim;
      ImageView loadingAnimImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimImage == null) {
        break missingId;
      }

      id = R.id.moment_loading_container;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.moment_no_network;
      ImageView noNetworkImage = ViewBindings.findChildViewById(rootView, id);
      if (noNetworkImage == null) {
        break missingId;
      }

      id = R.id.moment_textview_loading;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      // The root is cast after every lookup, so only a root that has all ten children but is not a
      // LinearLayout reaches a ClassCastException here.
      return new MomentAuthorFragmentLayoutBinding((LinearLayout) rootView, cardContainer,
          contentContainer, praiseButton, shareButton, pageUpButton, titleText, loadingAnimImage,
          loadingLayout, noNetworkImage, loadingText);
    }
    // Resolves the failing id to its resource name. For example, a layout missing
    // moment_no_network reports that id, and moment_textview_loading is not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
