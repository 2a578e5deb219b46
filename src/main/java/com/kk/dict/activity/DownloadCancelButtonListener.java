package com.kk.dict.activity;

import android.view.View;

import com.kk.dict.view.dialog.ConfirmDialog;

/**
 * Closes its ConfirmDialog on click and does nothing more; unlike DownloadConfirmListener, which
 * holds the same kind of SdcardSelectListener item, it starts no SdcardChangeTask.
 */
class DownloadCancelButtonListener implements View.OnClickListener {
    final DownloadActivity.DownloadAdapter.SdcardSelectListener item;
    final ConfirmDialog dialog;

    DownloadCancelButtonListener(DownloadActivity.DownloadAdapter.SdcardSelectListener item, ConfirmDialog dialog) {
        this.item = item;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.close();
    }
}
