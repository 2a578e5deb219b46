/*
 * Binds the layout_learn_material_top layout, a LinearLayout with a cover image, an
 * ExpandableTextView summary and seven text views, to typed public fields. inflate builds the view
 * tree without attaching it, adds it to the parent only on request, and then hands it to bind.
 * bind resolves the child ids in a fixed order and stops at the first one it cannot find, throwing
 * a NullPointerException that names that id. A binding that is returned has every field set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;
import com.kk.dict.view.ExpandableTextView;

public final class LayoutLearnMaterialTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView adText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView rangeText;

  /**
   * Declared as the app's own ExpandableTextView. If the view found at material_summary is another
   * class, the typed assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ExpandableTextView summaryText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView upperText;

  @NonNull
  public final TextView feedbackText;

  private LayoutLearnMaterialTopBinding(@NonNull LinearLayout rootView, @NonNull TextView adText,
      @NonNull TextView priceText, @NonNull ImageView coverImage, @NonNull TextView infoText,
      @NonNull TextView rangeText, @NonNull ExpandableTextView summaryText,
      @NonNull TextView titleText, @NonNull TextView upperText, @NonNull TextView feedbackText) {
    this.rootView = rootView;
    this.adText = adText;
    this.priceText = priceText;
    this.coverImage = coverImage;
    this.infoText = infoText;
    this.rangeText = rangeText;
    this.summaryText = summaryText;
    this.titleText = titleText;
    this.upperText = upperText;
    this.feedbackText = feedbackText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to turn the root's XML layout params against, so
   * whoever adds the view later supplies the layout params.
   */
  @NonNull
  public static LayoutLearnMaterialTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLearnMaterialTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. Inflating with attach true would return the parent instead of
    // the new root, and bind needs the root.
    View root = inflater.inflate(R.layout.layout_learn_material_top, parent, false);
    // A true attachToParent with a null parent reaches addView on null, so callers must pass a
    // parent whenever they ask for attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLearnMaterialTopBinding bind(@NonNull View rootView) {
    int id;
    // Nine checks run from m_ad_text to text_feedback. The first null breaks out with id still
    // holding that view's id, and the remaining views are not looked up.
    missingId: {
      id = R.id.m_ad_text;
      TextView adText = ViewBindings.findChildViewById(rootView, id);
      if (adText == null) {
        break missingId;
      }

      id = R.id.m_price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.material_cover;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.material_info;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.material_range;
      TextView rangeText = ViewBindings.findChildViewById(rootView, id);
      if (rangeText == null) {
        break missingId;
      }

      id = R.id.material_summary;
      ExpandableTextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = R.id.material_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.material_upper;
      TextView upperText = ViewBindings.findChildViewById(rootView, id);
      if (upperText == null) {
        break missingId;
      }

      id = R.id.text_feedback;
      TextView feedbackText = ViewBindings.findChildViewById(rootView, id);
      if (feedbackText == null) {
        break missingId;
      }

      // The root cast is unchecked until here: a layout whose root is not a LinearLayout throws
      // ClassCastException only after all nine children are found.
      return new LayoutLearnMaterialTopBinding((LinearLayout) rootView, adText, priceText,
          coverImage, infoText, rangeText, summaryText, titleText, upperText, feedbackText);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the exception
    // message names the missing view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
