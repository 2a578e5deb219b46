/*
 * Binds the views of the dialog_close_contract layout, a ConstraintLayout root holding a renewal
 * switch, texts, an image and a divider, to typed fields. Both inflate methods build the view tree
 * and pass its root to bind, which can also be called directly on an existing root. bind resolves
 * ten children in a fixed order and constructs the binding only when all of them exist. A missing
 * child ends the search with a NullPointerException that names its id.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

public final class DialogCloseContractBinding implements ViewBinding {
  /**
   * The binding's root, from getRoot. bind casts its argument to ConstraintLayout, so a root of
   * another class is rejected with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final SwitchCompat autoRenewalSwitch;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView renewalImage;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView renewalText;

  @NonNull
  public final TextView renewalTipsText;

  @NonNull
  public final TextView subTitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tuleText;

  /**
   * Private constructor used only by bind once every view has been found, keeping each public
   * field non-null.
   */
  private DialogCloseContractBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButton, @NonNull SwitchCompat autoRenewalSwitch,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView renewalImage,
      @NonNull View divider, @NonNull TextView renewalText, @NonNull TextView renewalTipsText,
      @NonNull TextView subTitleText, @NonNull TextView titleText, @NonNull TextView tuleText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.autoRenewalSwitch = autoRenewalSwitch;
    this.contentLayout = contentLayout;
    this.renewalImage = renewalImage;
    this.divider = divider;
    this.renewalText = renewalText;
    this.renewalTipsText = renewalTipsText;
    this.subTitleText = subTitleText;
    this.titleText = titleText;
    this.tuleText = tuleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so any layout parameters are applied later by
   * the container the caller adds the root to.
   */
  @NonNull
  public static DialogCloseContractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCloseContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, with attach false. Attaching is done by the
    // explicit addView below so it can happen at most once.
    View root = inflater.inflate(R.layout.dialog_close_contract, parent, false);
    // Attaching requires a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCloseContractBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the error path knows which view was missing.
    int id;
    // A null result at any step breaks out of this block past the return. Later ids are then not
    // checked, so the exception reports just the first absent view in this order.
    missingId: {
      id = R.id.btn_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.cb_auto_renewal;
      // The generic lookup is cast to SwitchCompat on assignment, so a different widget under this
      // id throws ClassCastException rather than breaking out.
      SwitchCompat autoRenewalSwitch = ViewBindings.findChildViewById(rootView, id);
      if (autoRenewalSwitch == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.img_renewal;
      ImageView renewalImage = ViewBindings.findChildViewById(rootView, id);
      if (renewalImage == null) {
        break missingId;
      }

      id = R.id.line;
      // Found as a plain View, so any widget under this id is accepted and no type cast can fail
      // for this one.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.txt_renewal;
      TextView renewalText = ViewBindings.findChildViewById(rootView, id);
      if (renewalText == null) {
        break missingId;
      }

      id = R.id.txt_renewal_tips;
      TextView renewalTipsText = ViewBindings.findChildViewById(rootView, id);
      if (renewalTipsText == null) {
        break missingId;
      }

      id = R.id.txt_sub_title;
      TextView subTitleText = ViewBindings.findChildViewById(rootView, id);
      if (subTitleText == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.txt_tule;
      TextView tuleText = ViewBindings.findChildViewById(rootView, id);
      if (tuleText == null) {
        break missingId;
      }

      // Only reachable after all ten lookups succeeded, so the binding is never built with a null
      // view.
      return new DialogCloseContractBinding((ConstraintLayout) rootView, closeButton,
          autoRenewalSwitch, contentLayout, renewalImage, divider, renewalText, renewalTipsText,
          subTitleText, titleText, tuleText);
    }
    // The message uses the resource name of the id that failed, looked up from the root's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
