/*
 * Binds the layout_member_price layout, whose root is a FrameLayout, to six typed child fields:
 * four text views and two LinearLayout containers. inflate builds the tree, optionally attaches it
 * to a given parent, and always ends in bind. bind looks up each id in a fixed order and either
 * returns an instance with every field set or throws a NullPointerException naming the first
 * missing id. getRoot hands back the FrameLayout for use in a content view or a parent container.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class LayoutMemberPriceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up from btn_good_number_more but typed as TextView. Any TextView subclass at that id,
   * including a Button, satisfies the typed lookup.
   */
  @NonNull
  public final TextView goodNumberMoreText;

  @NonNull
  public final TextView firstPackageName;

  @NonNull
  public final TextView firstPackagePrice;

  @NonNull
  public final LinearLayout firstPriceLayout;

  @NonNull
  public final LinearLayout longTimeLayout;

  @NonNull
  public final TextView packageGoodNumber;

  private LayoutMemberPriceBinding(@NonNull FrameLayout rootView,
      @NonNull TextView goodNumberMoreText, @NonNull TextView firstPackageName,
      @NonNull TextView firstPackagePrice, @NonNull LinearLayout firstPriceLayout,
      @NonNull LinearLayout longTimeLayout, @NonNull TextView packageGoodNumber) {
    this.rootView = rootView;
    this.goodNumberMoreText = goodNumberMoreText;
    this.firstPackageName = firstPackageName;
    this.firstPackagePrice = firstPackagePrice;
    this.firstPriceLayout = firstPriceLayout;
    this.longTimeLayout = longTimeLayout;
    this.packageGoodNumber = packageGoodNumber;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMemberPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMemberPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is always the layout's own root. Attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.layout_member_price, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMemberPriceBinding bind(@NonNull View rootView) {
    int id;
    // Six checks run from btn_good_number_more to package_good_number. For example, if
    // first_price_layout and long_time_layout are both missing, id still holds first_price_layout
    // when the break happens, so only that name is reported.
    missingId: {
      id = R.id.btn_good_number_more;
      TextView goodNumberMoreText = ViewBindings.findChildViewById(rootView, id);
      if (goodNumberMoreText == null) {
        break missingId;
      }

      id = R.id.first_package_name;
      TextView firstPackageName = ViewBindings.findChildViewById(rootView, id);
      if (firstPackageName == null) {
        break missingId;
      }

      id = R.id.first_package_price;
      TextView firstPackagePrice = ViewBindings.findChildViewById(rootView, id);
      if (firstPackagePrice == null) {
        break missingId;
      }

      id = R.id.first_price_layout;
      LinearLayout firstPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstPriceLayout == null) {
        break missingId;
      }

      id = R.id.long_time_layout;
      LinearLayout longTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (longTimeLayout == null) {
        break missingId;
      }

      id = R.id.package_good_number;
      TextView packageGoodNumber = ViewBindings.findChildViewById(rootView, id);
      if (packageGoodNumber == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a FrameLayout. This happens only
      // after all six children have been found.
      return new LayoutMemberPriceBinding((FrameLayout) rootView, goodNumberMoreText,
          firstPackageName, firstPackagePrice, firstPriceLayout, longTimeLayout,
          packageGoodNumber);
    }
    // The resource name turns the stored id into readable text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
