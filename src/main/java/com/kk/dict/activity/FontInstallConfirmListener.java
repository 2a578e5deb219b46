package com.kk.dict.activity;

import android.view.View;

import com.kk.dict.download.FlagPrefs;
import com.kk.dict.download.PackageDownloader;
import com.kk.dict.utils.DateUtils;
import com.kk.dict.view.dialog.ConfirmDialog;

/**
 * Confirms a font install. The dialog is closed first, whether or not a download follows.
 */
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
        // typeface_kkdict uses FlagPrefs; any other font name uses PackageDownloader.
        if (fontName.equals("typeface_kkdict")) {
            // A font already downloading is not started twice, and DateUtils.canDownload must also
            // allow it.
            if(!FlagPrefs.isDownloading(fontName)) {
                if (DateUtils.canDownload(activity, fontName)) {
                    FlagPrefs.download(activity, fontName, false);
                }
            }
        } else {
            if(!PackageDownloader.isDownloading(fontName)) {
                if (DateUtils.canDownload(activity, fontName)) {
                    PackageDownloader.download(activity, fontName, false);
                }
            }
        }
    }
}
