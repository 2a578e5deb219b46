/*
 * Starts the download of name and type through DownloadActivity.startDownload and then closes the
 * ConfirmDialog; its body matches DownloadRetryListener, so both buttons lead to the same call.
 */
package com.kk.dict.activity;

import android.view.View;

import com.kk.dict.view.dialog.ConfirmDialog;

class DownloadStartListener implements View.OnClickListener {
    final DownloadActivity activity;
    final String name;
    final String type;
    final ConfirmDialog dialog;

    DownloadStartListener(DownloadActivity activity, String name, String type, ConfirmDialog dialog) {
        this.activity = activity;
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
