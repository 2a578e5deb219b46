/*
 * Confirm button that starts downloading the "datum" package when DateUtils.canDownload allows it
 * and shows a package_download_start toast. The dialog is closed whether or not the download
 * began.
 */
package com.kk.dict.activity;

import android.view.View;
import android.widget.Toast;

import com.kk.dict.R;
import com.kk.dict.download.DictPackageManager;
import com.kk.dict.utils.DateUtils;
import com.kk.dict.view.dialog.ConfirmDialog;

class PackageDownloadListener implements View.OnClickListener {
	final FavoriteActivity activity;
	final ConfirmDialog dialog;

	PackageDownloadListener(FavoriteActivity activity, ConfirmDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (DateUtils.canDownload(activity, "datum")) {
			DictPackageManager
					.download(activity, "datum", false);
			Toast.makeText(activity, R.string.package_download_start, Toast.LENGTH_SHORT).show();
		}
		dialog.close();
	}
}
