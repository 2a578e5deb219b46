/*
 * Swipe listener for the favorites SwipeMenuListView whose start and end callbacks are empty, so
 * swipes get no extra handling here.
 */
package com.kk.dict.activity;

import com.kk.dict.view.SwipeMenuListView;

class FavoriteSwipeListener implements SwipeMenuListView.OnSwipeListener {
	final FavoriteActivity activity;

	FavoriteSwipeListener(FavoriteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSwipeStart(int position) {
		//nothing
	}

	@Override
	public void onSwipeEnd(int position) {
		//nothing
	}
}
