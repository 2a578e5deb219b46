/*
 * Closes the dialog and then starts downloading the named font. The download is skipped if one for
 * that name is already running or if DateUtils.canDownload returns false, and both download
 * helpers get false as their third argument.
 */
package com.kk.dict.activity;

import android.view.View;

import com.kk.dict.download.TypefaceDownloadHelper;
import com.kk.dict.download.DictPackageManager;
import com.kk.dict.utils.DateUtils;
import com.kk.dict.view.dialog.ConfirmDialog;

class FontInstallClickListener implements View.OnClickListener {
    final DownloadActivity activity;
    final ConfirmDialog dialog;
    final String fontName;

    FontInstallClickListener(DownloadActivity activity,
                             ConfirmDialog dialog,
                             String fontName) {
        this.activity=activity;
        this.dialog=dialog;
        this.fontName=fontName;
    }

    @Override
    public void onClick(View v) {
        dialog.close();
        // typeface_kkdict is downloaded through TypefaceDownloadHelper; all other fonts go through
        // DictPackageManager.
        if (fontName.equals("typeface_kkdict")) {
            // Checking isDownloading before canDownload keeps a second tap from starting another
            // download of the same font while the first one is still active.
            if(!TypefaceDownloadHelper.isDownloading(fontName)) {
                if (DateUtils.canDownload(activity, fontName)) {
                    TypefaceDownloadHelper.download(activity, fontName, false);
                }
            }
        } else {
            if(!DictPackageManager.isDownloading(fontName)) {
                if (DateUtils.canDownload(activity, fontName)) {
                    DictPackageManager.download(activity, fontName, false);
                }
            }
        }
    }
}
