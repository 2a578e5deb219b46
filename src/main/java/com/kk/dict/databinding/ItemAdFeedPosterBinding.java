/*
 * Wraps item_ad_feed_poster, a LinearLayout root for an ad feed item that mixes platform widgets
 * with MediaView and NativeAdContainer from the com.qq.e ads library. inflate creates the tree and
 * passes it to bind, which resolves fifteen child views by id in a fixed order and throws at the
 * first one missing. Any resource variant of this layout must therefore contain all fifteen. The
 * finished binding only holds references and sets no content, listeners or visibility.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

public final class ItemAdFeedPosterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final RelativeLayout infoContainer;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView typeText;

  @NonNull
  public final FrameLayout customContainer;

  /**
   * Typed as the ads library's MediaView, so the view with id gdt_media_view must be of that class
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MediaView mediaView;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final ImageView posterImage;

  /**
   * native3ImgLayout and native3ImgAdContainer are distinct LinearLayouts with ids native_3img and
   * native_3img_ad_container. Their types match, so mixing them up compiles silently.
   */
  @NonNull
  public final LinearLayout native3ImgLayout;

  @NonNull
  public final LinearLayout native3ImgAdContainer;

  /**
   * Found among rootView's descendants like the other fields, not as the root itself, which bind
   * casts to LinearLayout.
   */
  @NonNull
  public final NativeAdContainer nativeAdContainer;

  /**
   * Argument order follows the lookup order in bind. Many arguments share a type, so swapping two
   * ImageViews or TextViews here or at the call site would compile and bind the wrong views.
   */
  private ItemAdFeedPosterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeButton, @NonNull ImageView logoImage,
      @NonNull RelativeLayout infoContainer, @NonNull TextView descText, @NonNull TextView titleText,
      @NonNull TextView typeText, @NonNull FrameLayout customContainer,
      @NonNull MediaView mediaView, @NonNull ImageView image1, @NonNull ImageView image2,
      @NonNull ImageView image3, @NonNull ImageView posterImage,
      @NonNull LinearLayout native3ImgLayout, @NonNull LinearLayout native3ImgAdContainer,
      @NonNull NativeAdContainer nativeAdContainer) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.logoImage = logoImage;
    this.infoContainer = infoContainer;
    this.descText = descText;
    this.titleText = titleText;
    this.typeText = typeText;
    this.customContainer = customContainer;
    this.mediaView = mediaView;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.posterImage = posterImage;
    this.native3ImgLayout = native3ImgLayout;
    this.native3ImgAdContainer = native3ImgAdContainer;
    this.nativeAdContainer = nativeAdContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdFeedPosterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdFeedPosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same pattern as the other bindings: parent only supplies layout params, and addView attaches
    // afterwards when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_ad_feed_poster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdFeedPosterBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    missingId: {
      // Lookups run in declaration order from ad_btn_close to native_ad_container. If, say, img_2
      // is absent, closeButton through image1 are found, id is left at R.id.img_2, and nothing
      // after it is tried.
      id = R.id.ad_btn_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.ad_img_logo;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.ad_info_container;
      RelativeLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.ad_text_desc;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.ad_text_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.ad_type_text;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      id = R.id.custom_container;
      FrameLayout customContainer = ViewBindings.findChildViewById(rootView, id);
      if (customContainer == null) {
        break missingId;
      }

      id = R.id.gdt_media_view;
      MediaView mediaView = ViewBindings.findChildViewById(rootView, id);
      if (mediaView == null) {
        break missingId;
      }

      id = R.id.img_1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.img_2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.img_3;
      ImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.img_poster;
      ImageView posterImage = ViewBindings.findChildViewById(rootView, id);
      if (posterImage == null) {
        break missingId;
      }

      id = R.id.native_3img;
      LinearLayout native3ImgLayout = ViewBindings.findChildViewById(rootView, id);
      if (native3ImgLayout == null) {
        break missingId;
      }

      id = R.id.native_3img_ad_container;
      LinearLayout native3ImgAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (native3ImgAdContainer == null) {
        break missingId;
      }

      id = R.id.native_ad_container;
      // This is the last check; passing it means all fifteen were found, so the constructor below
      // never receives null.
      NativeAdContainer nativeAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdContainer == null) {
        break missingId;
      }

      // rootView itself is cast to LinearLayout; a root of another type throws ClassCastException
      // here, after all child lookups have succeeded.
      return new ItemAdFeedPosterBinding((LinearLayout) rootView, closeButton, logoImage,
          infoContainer, descText, titleText, typeText, customContainer, mediaView, image1, image2,
          image3, posterImage, native3ImgLayout, native3ImgAdContainer, nativeAdContainer);
    }
    // Reached only through a break; the resource name of the failed id goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
