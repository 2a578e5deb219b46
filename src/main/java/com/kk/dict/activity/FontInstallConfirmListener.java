/*
 * Same steps as FontInstallClickListener: the dialog is closed first, then the font download
 * starts only when none is already running for that name and DateUtils.canDownload allows it. Each
 * helper receives false as its third argument.
 */
package com.kk.dict.activity;

import android.view.View;

import com.kk.dict.download.TypefaceDownloadHelper;
import com.kk.dict.download.DictPackageManager;
import com.kk.dict.utils.DateUtils;
import com.kk.dict.view.dialog.ConfirmDialog;

class FontInstallConfirmListener implements View.OnClickListener {
    final DownloadActivity activity;
    final ConfirmDialog dialog;
    final String fontName;

    FontInstallConfirmListener(DownloadActivity activity,
                               ConfirmDialog dialog,
                               String fontName) {
        this.activity=activity;
        this.dialog=dialog;
        this.fontName=fontName;
    }

    @Override
    public void onClick(View v) {
        dialog.close();
        // typeface_kkdict uses TypefaceDownloadHelper; any other font name uses DictPackageManager.
        if (fontName.equals("typeface_kkdict")) {
            if(!TypefaceDownloadHelper.isDownloading(fontName)) {
                if (DateUtils.canDownload(activity, fontName)) {
                    TypefaceDownloadHelper.download(activity, fontName, false);
                }
            }
        } else {
            // Skips the download call when DictPackageManager already reports this font as
            // downloading, so repeated confirms start nothing new.
            if(!DictPackageManager.isDownloading(fontName)) {
                if (DateUtils.canDownload(activity, fontName)) {
                    DictPackageManager.download(activity, fontName, false);
                }
            }
        }
    }
}
