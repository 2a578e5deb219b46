/*
 * When the LabelDialog is dismissed, asks DataManager to query favorites again, passing 45 and the
 * activity twice, so FavoriteActivity can reload.
 */
package com.kk.dict.activity;

import com.kk.dict.provider.DataManager;
import com.kk.dict.view.LabelDialog;

class FavoriteSyncCallback implements LabelDialog.DismissCallback {
	final FavoriteActivity activity;

	FavoriteSyncCallback(FavoriteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		DataManager.getInstance(activity).queryFavorites(45, activity, activity);
	}
}
