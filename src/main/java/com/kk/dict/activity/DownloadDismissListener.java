/*
 * ConfirmDialog button listener that dismisses the dialog and nothing else; the DownloadActivity
 * reference it stores is not read.
 */
package com.kk.dict.activity;

import android.view.View;

import com.kk.dict.view.dialog.ConfirmDialog;

class DownloadDismissListener implements View.OnClickListener {
    final DownloadActivity activity;
    final ConfirmDialog dialog;

    DownloadDismissListener(DownloadActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.close();
    }
}
