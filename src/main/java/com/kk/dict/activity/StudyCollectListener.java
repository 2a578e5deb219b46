/*
 * Confirm handler that starts the download of the package named by word, unless that package is
 * already downloading or DateUtils refuses, and closes the dialog either way.
 */
package com.kk.dict.activity;

import android.view.View;

import com.kk.dict.download.DictPackageManager;
import com.kk.dict.utils.DateUtils;
import com.kk.dict.view.dialog.ConfirmDialog;

class StudyCollectListener implements View.OnClickListener {
    final StudyActivity activity;
    final String word;
    final ConfirmDialog dialog;

    StudyCollectListener(StudyActivity activity, String word, ConfirmDialog dialog) {
        this.activity = activity;
        this.word = word;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // isDownloading is checked first, so this click does not restart a running download.
        if (!DictPackageManager.isDownloading(this.word) && DateUtils.canDownload(this.activity, this.word)) {
            DictPackageManager.startDownload(this.activity, this.word, false);
        }
        this.dialog.close();
    }
}
