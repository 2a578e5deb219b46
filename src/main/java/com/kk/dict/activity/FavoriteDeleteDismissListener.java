/*
 * Dismiss button of the favorite delete dialog: it closes the ConfirmDialog and deletes nothing,
 * leaving the favorites list as it was.
 */
package com.kk.dict.activity;

import android.view.View;

import com.kk.dict.view.dialog.ConfirmDialog;

class FavoriteDeleteDismissListener implements View.OnClickListener {
	final FavoriteActivity.FavoriteListAdapter.DeleteClickListener deleteListener;
	final ConfirmDialog dialog;

	FavoriteDeleteDismissListener(FavoriteActivity.FavoriteListAdapter.DeleteClickListener deleteListener, ConfirmDialog dialog) {
		this.deleteListener = deleteListener;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.close();
	}
}
