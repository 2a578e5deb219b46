/*
 * Closes its ConfirmDialog when clicked; the FavoriteActivity it is given is stored but not used
 * by onClick.
 */
package com.kk.dict.activity;

import android.view.View;

import com.kk.dict.view.dialog.ConfirmDialog;

class FavoriteDismissListener implements View.OnClickListener {
	final FavoriteActivity activity;
	final ConfirmDialog dialog;

	FavoriteDismissListener(FavoriteActivity activity, ConfirmDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.close();
	}
}
