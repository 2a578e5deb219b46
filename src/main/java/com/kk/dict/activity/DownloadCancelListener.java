package com.kk.dict.activity;

import android.view.View;

import com.kk.dict.view.dialog.ConfirmDialog;

/**
 * Dialog button handler that only calls close on its ConfirmDialog; the DownloadActivity it
 * receives is held alongside but never read by onClick.
 */
class DownloadCancelListener implements View.OnClickListener {
    final DownloadActivity activity;
    final ConfirmDialog dialog;

    DownloadCancelListener(DownloadActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.close();
    }
}
