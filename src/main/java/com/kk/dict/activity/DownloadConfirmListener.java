/*
 * On confirmation, closes the dialog and then starts an SdcardChangeTask built from the item's
 * adapter, the given name and path, and the item's TextView. The dialog is closed first, so it is
 * gone before the task begins its work.
 */
package com.kk.dict.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;

import com.kk.dict.view.dialog.ConfirmDialog;

class DownloadConfirmListener implements View.OnClickListener {
    final DownloadActivity.DownloadAdapter.SdcardSelectListener item;
    final ConfirmDialog dialog;
    final String name;
    final String path;

    DownloadConfirmListener(DownloadActivity.DownloadAdapter.SdcardSelectListener item, ConfirmDialog dialog, String name, String path) {
        this.item = item;
        this.dialog = dialog;
        this.name = name;
        this.path = path;
    }

    @Override
    @SuppressLint("NewApi")
    public void onClick(View v) {
        dialog.close();
        // SdcardChangeTask is an inner class of DownloadAdapter, so it has to be created through
        // the item's adapter instance.
        DownloadActivity.DownloadAdapter.SdcardChangeTask task = item.adapter.new SdcardChangeTask (item.adapter.activity, name, path, item.textView);
        // Above API level 10 executeOnExecutor puts the task on the shared thread pool instead of
        // the serial default; older levels only have execute().
        if (Build.VERSION.SDK_INT > 10) {
            task.executeOnExecutor (AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            task.execute ();
        }
    }
}
