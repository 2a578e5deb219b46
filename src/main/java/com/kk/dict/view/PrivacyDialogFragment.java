/*
 * Shows the privacy guide layout as a DialogFragment. Its agree and refuse buttons each call the
 * listener set for them, if any, and then dismiss the dialog. The listeners are plain fields, set
 * before showing.
 */
package com.kk.dict.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.kk.dict.databinding.DialogUserPrivacyGuideBinding;

/**
 * The privacy policy before a sign-in: agree or refuse, each told to its listener, and the dialog
 * closes.
 */
public class PrivacyDialogFragment extends DialogFragment {
    /**
     * Plain fields are not part of the fragment's saved state, so a fragment recreated by the
     * system has no listeners and its buttons only dismiss.
     */
    private View.OnClickListener agreeListener;
    private View.OnClickListener disagreeListener;

    public void setOnAgreeListener(View.OnClickListener listener) {
        agreeListener = listener;
    }

    public void setOnDisagreeListener(View.OnClickListener listener) {
        disagreeListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Not attached to container here; the fragment adds the returned root itself.
        DialogUserPrivacyGuideBinding binding = DialogUserPrivacyGuideBinding.inflate(inflater, container, false);
        binding.agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (agreeListener != null) {
                    agreeListener.onClick(v);
                }
                // Runs whether or not a listener is set, so either button always closes the
                // dialog.
                dismiss();
            }
        });
        binding.refuseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (disagreeListener != null) {
                    disagreeListener.onClick(v);
                }
                dismiss();
            }
        });
        return binding.getRoot();
    }
}
