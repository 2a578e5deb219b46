/*
 * Confirm handler for removing a font. It starts a deletion unless one for that name is already in
 * progress, then sets the font's DownloadRecords status to 0 and closes the dialog.
 */
package com.kk.dict.activity;

import android.view.View;

import com.kk.dict.download.TypefaceDownloadHelper;
import com.kk.dict.download.DictPackageManager;
import com.kk.dict.provider.DownloadRecords;
import com.kk.dict.view.dialog.ConfirmDialog;

class FontDeleteClickListener implements View.OnClickListener {
    final DownloadActivity activity;
    final String fontName;
    final ConfirmDialog dialog;

    FontDeleteClickListener(DownloadActivity activity, String fontName, ConfirmDialog dialog) {
        this.activity = activity;
        this.fontName = fontName;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // typeface_kkdict is deleted through TypefaceDownloadHelper; every other font goes through
        // DictPackageManager.
        if (fontName.equals("typeface_kkdict")) {
            if(!TypefaceDownloadHelper.isDeleting(fontName)) {
                TypefaceDownloadHelper.delete(activity, fontName);
            }
        } else {
            if(!DictPackageManager.isDeleting(fontName)) {
                DictPackageManager.delete(activity, fontName);
            }
        }
        // This runs on every click, including when no new deletion was started because one was
        // already running.
        DownloadRecords.setStatus(activity, fontName, 0);
        dialog.close();
    }
}
