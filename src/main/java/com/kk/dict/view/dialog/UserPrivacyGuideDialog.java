/*
 * Shows a dialog that cannot be cancelled and asks the user to agree to or refuse the user
 * agreement and privacy policy. Two link texts open UserProtocolActivity with param_url_type 10 or
 * 11, while the refuse and agree buttons run the caller's listener, if one was set, and then
 * dismiss. Listeners are plain fields, so they must be set before the buttons are tapped to take
 * effect.
 */
package com.kk.dict.view.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.kk.dict.R;
import com.kk.dict.activity.UserProtocolActivity;

public class UserPrivacyGuideDialog extends DialogFragment implements View.OnClickListener {

    private TextView userProtocolView;
    private TextView privacyProtocolView;
    private TextView refuseButton;
    private TextView agreeButton;

    private View.OnClickListener refuseListener;
    private View.OnClickListener agreeListener;

    @Override
    public void onClick(View v) {
        // Both documents open the same activity and differ only in the param_url_type extra, 10
        // here and 11 below.
        if (v.equals(userProtocolView)) {
            Intent intent = new Intent(getActivity(), UserProtocolActivity.class);
            intent.putExtra("param_url_type", 10);
            startActivity(intent);
        } else if (v.equals(privacyProtocolView)) {
            Intent intent = new Intent(getActivity(), UserProtocolActivity.class);
            intent.putExtra("param_url_type", 11);
            startActivity(intent);
        } else if (v.equals(refuseButton)) {
            // The listener runs before dismiss, while the dialog is still attached; with no
            // listener the button only closes the dialog.
            if (refuseListener != null) {
                refuseListener.onClick(v);
            }
            UserPrivacyGuideDialog.this.dismiss();
        } else if (v.equals(agreeButton)) {
            if (agreeListener != null) {
                agreeListener.onClick(v);
            }
            UserPrivacyGuideDialog.this.dismiss();
        }
    }

    @Override
    public @NonNull
    Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Neither back nor a touch outside closes the dialog; only the two buttons do.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_user_privacy_guide, container, false);

        userProtocolView = view.findViewById(R.id.text_user_protocol);
        privacyProtocolView = view.findViewById(R.id.text_user_privacy_protocol);
        refuseButton = view.findViewById(R.id.btn_refuse);
        agreeButton = view.findViewById(R.id.btn_agree);

        userProtocolView.setOnClickListener(this);
        privacyProtocolView.setOnClickListener(this);
        refuseButton.setOnClickListener(this);
        agreeButton.setOnClickListener(this);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Repeated on the fragment because DialogFragment applies its own cancelable flag to the
        // dialog, which would otherwise override the setting made in onCreateDialog.
        setCancelable(false);
    }

    public void setRefuseListener(View.OnClickListener refuseListener) {
        this.refuseListener = refuseListener;
    }

    public void setAgreeListener(View.OnClickListener agreeListener) {
        this.agreeListener = agreeListener;
    }
}
