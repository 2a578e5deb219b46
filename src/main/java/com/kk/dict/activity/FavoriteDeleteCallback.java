/*
 * Handles the reply to a favorite deletion. When the reply has sequence 5 and a Boolean true, it
 * removes the row at the listener's position from FavoriteActivity.favorites, refreshes the list
 * and adjusts the counters shown for the entry's category.
 */
package com.kk.dict.activity;

import com.kk.dict.provider.ProviderCallbacks;
import com.kk.dict.user.favorite.FavoriteInfo;
import com.kk.dict.utils.ViewUtils;

class FavoriteDeleteCallback implements ProviderCallbacks.ResultCallback {
	final FavoriteDeleteClickListener listener;
	final FavoriteInfo info;

	FavoriteDeleteCallback(FavoriteDeleteClickListener listener, FavoriteInfo info) {
		this.listener = listener;
		this.info = info;
	}

	@Override
	public void onResult(int sequence, Object result) {
		// Sequence 5 is the value FavoriteDeleteClickListener passes to deleteFavorite; any other
		// reply, or a false result, leaves the list untouched.
		if (sequence == 5 && (result instanceof Boolean) && ((Boolean) result)) {
			listener.deleteListener.adapter.activity.favorites.remove(listener.position);
			listener.deleteListener.adapter.activity.adapter.notifyDataSetChanged();
			if (info.category == 6) {
				try {
					// For category 6, desc holds a number that is subtracted from ziciCount; if
					// desc is not numeric the exception is swallowed and the count stays as it
					// was.
					int count = Integer.parseInt(info.desc);
					listener.deleteListener.adapter.activity.ziciCount -= count;
					listener.deleteListener.adapter.activity.ziciCountText.setText("" + listener.deleteListener.adapter.activity.ziciCount);
			 		ViewUtils.updateCountView(listener.deleteListener.adapter.activity, listener.deleteListener.adapter.activity.ziciCountText);
				} catch (Exception e) {
					//ignore
				}
			}
			// Categories 5, 6 and 7 leave studyCount alone; every other category lowers it by one.
			if (info.category != 6
					&& info.category != 5
					&& info.category != 7) {
				listener.deleteListener.adapter.activity.studyCount--;
				listener.deleteListener.adapter.activity.studyCountText.setText("" + listener.deleteListener.adapter.activity.studyCount);
		 		ViewUtils.updateCountView(listener.deleteListener.adapter.activity, listener.deleteListener.adapter.activity.studyCountText);
			}
		}
	}
}
