/*
 * Opens a storage picker for downloads. Below Android 4.0 it shows the sdcard_system_too_old
 * toast, and with one storage location or none it shows sdcard_only_one_prompt. Otherwise it opens
 * an SdcardSelectDialog whose choice goes to a new SdcardSelectListener tied to the given
 * TextView.
 */
package com.kk.dict.activity;

import android.os.Build;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.kk.dict.R;
import com.kk.dict.utils.StorageUtils;
import com.kk.dict.view.SdcardSelectDialog;

import java.util.List;

class SdCardChooserListener implements View.OnClickListener {
    final DownloadActivity.DownloadAdapter adapter;
    final TextView textView;

    SdCardChooserListener(DownloadActivity.DownloadAdapter adapter, TextView textView) {
        this.adapter = adapter;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        // 低于4.0没有SD卡选择的选项
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            Toast.makeText (adapter.activity, R.string.sdcard_system_too_old, Toast.LENGTH_SHORT).show();
        } else {
            List<StorageUtils.StorageInfo> dirs =StorageUtils.getStorageList (adapter.activity);
            // Checking for at most one entry covers both an empty list and a single location,
            // since then there is nothing to choose between.
            if (dirs.size () <= 1) {
                Toast.makeText (adapter.activity, R.string.sdcard_only_one_prompt,
                        Toast.LENGTH_SHORT).show();
            } else {
                SdcardSelectDialog dialog = new SdcardSelectDialog (
                        adapter.activity, dirs);
                // SdcardSelectListener is an inner class, so it is created through this adapter
                // instance.
                dialog.setListener (adapter.new SdcardSelectListener(textView));
                dialog.open ();
            }
        }
    }
}
