/*
 * Confirm-button handler that starts the "ciku" package download with a short toast when DateUtils
 * allows it, and closes the dialog either way.
 */
package com.kk.dict.activity;

import android.view.View;
import android.widget.Toast;

import com.kk.dict.R;
import com.kk.dict.download.DictPackageManager;
import com.kk.dict.utils.DateUtils;
import com.kk.dict.view.dialog.ConfirmDialog;

class DownloadCikuListener implements View.OnClickListener {
    final SearchActivity activity;
    final ConfirmDialog dialog;

    DownloadCikuListener(SearchActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // When canDownload refuses, neither the download nor the toast happens, but the dialog
        // still closes below.
        if (DateUtils.canDownload(this.activity, "ciku")) {
            DictPackageManager.startDownload(this.activity, "ciku", false);
            Toast.makeText(this.activity, R.string.package_download_start, Toast.LENGTH_SHORT).show();
        }
        this.dialog.close();
    }
}
