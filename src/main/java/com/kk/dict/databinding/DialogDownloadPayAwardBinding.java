/*
 * Holds typed references to the views of the dialog_download_pay_award layout: a LinearLayout root
 * with two Buttons, two TextViews, an ImageView, an EditText, a ProgressBar and a RecyclerView. An
 * instance comes only from inflate, which builds the layout and hands it to bind, or from bind
 * called on an already inflated view. bind finds every required child, casts the root, and throws
 * if any child is absent. All references are final, so the binding never changes which views it
 * points at.
 */
package com.kk.dict.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.dict.R;

/**
 * The constructor is private, so instances exist only after bind has found all eight views.
 */
public final class DialogDownloadPayAwardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final TextView btnOtherAmount;

  @NonNull
  public final Button btnPay;

  @NonNull
  public final TextView btnPayAwardHistory;

  @NonNull
  public final ImageView etAmountCancel;

  @NonNull
  public final EditText etAmountNumber;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final RecyclerView payAwardRecyclerview;

  private DialogDownloadPayAwardBinding(@NonNull LinearLayout root, @NonNull Button btnCancel,
      @NonNull TextView btnOtherAmount, @NonNull Button btnPay,
      @NonNull TextView btnPayAwardHistory, @NonNull ImageView etAmountCancel,
      @NonNull EditText etAmountNumber, @NonNull ProgressBar loadingView,
      @NonNull RecyclerView payAwardRecyclerview) {
    this.root = root;
    this.btnCancel = btnCancel;
    this.btnOtherAmount = btnOtherAmount;
    this.btnPay = btnPay;
    this.btnPayAwardHistory = btnPayAwardHistory;
    this.etAmountCancel = etAmountCancel;
    this.etAmountNumber = etAmountNumber;
    this.loadingView = loadingView;
    this.payAwardRecyclerview = payAwardRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogDownloadPayAwardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownloadPayAwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that bind receives this layout's own root rather than
    // the parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_download_pay_award, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownloadPayAwardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      // findChildViewById returns a generic type, so if the view with this id is not a Button, the
      // assignment throws ClassCastException instead of breaking out.
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_other_amount;
      TextView btnOtherAmount = ViewBindings.findChildViewById(rootView, id);
      if (btnOtherAmount == null) {
        break missingId;
      }

      id = R.id.btn_pay;
      Button btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.btn_pay_award_history;
      TextView btnPayAwardHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnPayAwardHistory == null) {
        break missingId;
      }

      id = R.id.et_amount_cancel;
      ImageView etAmountCancel = ViewBindings.findChildViewById(rootView, id);
      if (etAmountCancel == null) {
        break missingId;
      }

      id = R.id.et_amount_number;
      EditText etAmountNumber = ViewBindings.findChildViewById(rootView, id);
      if (etAmountNumber == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.pay_award_recyclerview;
      RecyclerView payAwardRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (payAwardRecyclerview == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new DialogDownloadPayAwardBinding((LinearLayout) rootView, btnCancel, btnOtherAmount,
          btnPay, btnPayAwardHistory, etAmountCancel, etAmountNumber, loadingView,
          payAwardRecyclerview);
    }
    // Only the first missing id in lookup order is reported; for example, if both btn_pay and
    // loading_view are absent, the message names btn_pay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
