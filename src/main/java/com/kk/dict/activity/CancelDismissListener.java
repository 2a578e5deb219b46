/*
 * Click handler for a ConfirmDialog button that closes the dialog and does nothing else; the
 * DownloadActivity passed in is only stored.
 */
package com.kk.dict.activity;

import android.view.View;

import com.kk.dict.view.dialog.ConfirmDialog;

class CancelDismissListener implements View.OnClickListener {
    final DownloadActivity activity;
    final ConfirmDialog dialog;

    CancelDismissListener(DownloadActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.close();
    }
}
