/*
 * Binds the dialog_detail_vip_discount layout, with a CardView root, two clickable LinearLayouts,
 * a text close control, a close image and a large text view, to typed fields. The inflate methods
 * inflate and then call bind, which finds five children in order and builds the binding only if
 * all are present. Otherwise it throws a NullPointerException naming the first missing id.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class DialogDetailVipDiscountBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout adsOpenButton;

  /**
   * Bound under btn_close as a TextView here, where the other bindings in this package bind
   * btn_close as an ImageView. The declared type decides the cast, so each layout must use the
   * matching widget under that id.
   */
  @NonNull
  public final TextView closeButton;

  @NonNull
  public final LinearLayout vipOpenButton;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextView bigWordText;

  private DialogDetailVipDiscountBinding(@NonNull CardView rootView,
      @NonNull LinearLayout adsOpenButton, @NonNull TextView closeButton,
      @NonNull LinearLayout vipOpenButton, @NonNull ImageView closeImage,
      @NonNull TextView bigWordText) {
    this.rootView = rootView;
    this.adsOpenButton = adsOpenButton;
    this.closeButton = closeButton;
    this.vipOpenButton = vipOpenButton;
    this.closeImage = closeImage;
    this.bigWordText = bigWordText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDetailVipDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDetailVipDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false during inflation so the parent only resolves layout parameters. The
    // addView below attaches once and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_detail_vip_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDetailVipDiscountBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks here to the exception code. The search stops at the first miss, so
    // for example a missing btn_ads_open is reported without the other four ids being checked.
    missingId: {
      id = R.id.btn_ads_open;
      LinearLayout adsOpenButton = ViewBindings.findChildViewById(rootView, id);
      if (adsOpenButton == null) {
        break missingId;
      }

      id = R.id.btn_close;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.btn_vip_open;
      LinearLayout vipOpenButton = ViewBindings.findChildViewById(rootView, id);
      if (vipOpenButton == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.textBigWord;
      // The id name is written in camel case, unlike the underscore ids around it. The lookup
      // still works the same way, matching the generated R.id field exactly.
      TextView bigWordText = ViewBindings.findChildViewById(rootView, id);
      if (bigWordText == null) {
        break missingId;
      }

      // Reached only when all five views were found. The root itself must be a CardView or this
      // cast throws.
      return new DialogDetailVipDiscountBinding((CardView) rootView, adsOpenButton, closeButton,
          vipOpenButton, closeImage, bigWordText);
    }
    // Reports the missing view by resource name, resolved through the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
