/*
 * Confirm button of the favorite delete dialog. It takes the FavoriteInfo at position and asks
 * DataManager to delete it by id under sequence 5, and FavoriteDeleteCallback updates the list
 * when the result comes back.
 */
package com.kk.dict.activity;

import android.view.View;

import com.kk.dict.provider.DataManager;
import com.kk.dict.user.favorite.FavoriteInfo;
import com.kk.dict.view.dialog.ConfirmDialog;

class FavoriteDeleteClickListener implements View.OnClickListener {
	final FavoriteActivity.FavoriteListAdapter.DeleteClickListener deleteListener;
	final int position;
	final ConfirmDialog dialog;

	FavoriteDeleteClickListener(FavoriteActivity.FavoriteListAdapter.DeleteClickListener deleteListener, int position, ConfirmDialog dialog) {
		this.deleteListener = deleteListener;
		this.position = position;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Guards against a position that is no longer inside favorites; in both branches the
		// dialog is closed.
		if (position >= 0 && position < deleteListener.adapter.activity.favorites.size()) {
			FavoriteInfo info = (FavoriteInfo) deleteListener.adapter.activity.favorites.get(position);
			DataManager.getInstance(deleteListener.adapter.activity).deleteFavorite(5, deleteListener.adapter.activity, info.id, new FavoriteDeleteCallback(this, info));
			dialog.close();
		} else {
			dialog.close();
		}
	}
}
