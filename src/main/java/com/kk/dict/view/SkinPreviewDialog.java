/*
 * Bottom-anchored titleless dialog that ends a skin preview in one of two ways, reported to one
 * Listener. Apply dismisses and calls onConfirmed; the cancel button, the back key and any other
 * cancel all pass through the dialog's cancel listener, so onCancelled is raised in one place.
 */
package com.kk.dict.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.kk.dict.R;

/**
 * Shown at the bottom of the home screen while a skin is previewed behind it: apply keeps the
 * skin, cancel (or back) gives it up.
 */
public class SkinPreviewDialog extends Dialog implements View.OnClickListener {

    public interface Listener {
        void onConfirmed();

        void onCancelled();
    }

    private final TextView okButton;
    private final TextView cancelButton;
    private Listener listener;

    public SkinPreviewDialog(Context context) {
        super(context, R.style.dialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.skin_preview_dialog);
        getWindow().setGravity(Gravity.BOTTOM);
        // Without this a tap outside would cancel the dialog and give up the skin.
        setCanceledOnTouchOutside(false);
        okButton = findViewById(R.id.skin_preview_ok);
        cancelButton = findViewById(R.id.skin_preview_cancel);
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // Both cancel() and the back key arrive here, so the cancel button needs no call of its
        // own.
        setOnCancelListener(dialog -> {
            if (listener != null) {
                listener.onCancelled();
            }
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v.equals(okButton)) {
            // dismiss rather than cancel, so the cancel listener does not run and onCancelled
            // never follows a confirm.
            dismiss();
            if (listener != null) {
                listener.onConfirmed();
            }
        } else if (v.equals(cancelButton)) {
            cancel();
        }
    }
}
