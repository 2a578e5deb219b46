/*
 * Shows a one-button alert explaining that the payment went through but automatic renewal was not
 * signed up. A static helper adds it to the given fragment manager.
 */
package com.kk.dict.vip;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * 支付成功但自动续费未签约时的说明。
 */
public class RenewalDisabledDialog extends DialogFragment {

    public static void show(FragmentManager fm) {
        // The class name is the fragment tag, so the manager can find the dialog again by that
        // name.
        new RenewalDisabledDialog().show(fm, "RenewalDisabledDialog");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireActivity())
                .setTitle("自动续费未开通")
                .setMessage("本次支付已成功，但自动续费签约未完成，会员到期后不会自动续费。")
                .setPositiveButton("知道了", null)
                .create();
    }
}
