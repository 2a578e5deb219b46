/*
 * Button listener whose whole effect is dismissing its ConfirmDialog; it stores the owning
 * DownloadActivity next to the dialog without reading it.
 */
package com.kk.dict.activity;

import android.view.View;

import com.kk.dict.view.dialog.ConfirmDialog;

class DialogDismissListener implements View.OnClickListener {
    final DownloadActivity activity;
    final ConfirmDialog dialog;

    DialogDismissListener(DownloadActivity activity, ConfirmDialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }



    @Override
    public void onClick(View v) {
        dialog.close();
    }
}
