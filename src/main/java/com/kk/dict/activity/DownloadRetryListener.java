/*
 * Retry button handler: it asks DownloadActivity to start the download for the stored name and
 * type, and only after that call returns does it close the ConfirmDialog.
 */
package com.kk.dict.activity;

import android.view.View;

import com.kk.dict.view.dialog.ConfirmDialog;

class DownloadRetryListener implements View.OnClickListener {
    final DownloadActivity activity;
    final String name;
    final String type;
    final ConfirmDialog dialog;

    DownloadRetryListener(DownloadActivity activity,String name,String type,ConfirmDialog dialog) {
        this.activity =activity;
        this.name = name;
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.startDownload(name, type);
        dialog.close();
    }
}
