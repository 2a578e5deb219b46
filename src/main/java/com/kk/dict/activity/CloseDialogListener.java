/*
 * Closes the ConfirmDialog it was built with when the button is tapped; the DownloadActivity
 * reference is kept as a field but onClick never reads it.
 */
package com.kk.dict.activity;

import android.view.View;

import com.kk.dict.view.dialog.ConfirmDialog;

class CloseDialogListener implements View.OnClickListener{
    final DownloadActivity activity;
    final ConfirmDialog dialog;

    CloseDialogListener(DownloadActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.close();
    }
}
