/*
 * Scrolls BushouActivity's scroll view to position minus scrollOffset, but only when the
 * ExpandButtonView's bottom edge lies past screenHeight; e.g. top 1500, height 400 and
 * screenHeight 1800 give bottom 100, so it scrolls.
 */
package com.kk.dict.activity;

import com.kk.dict.view.ExpandButtonView;

class ScrollToItemRunnable implements Runnable {
	final BushouActivity activity;
	final ExpandButtonView view;
	final int position;

	ScrollToItemRunnable(BushouActivity activity, ExpandButtonView view, int position) {
		this.activity = activity;
		this.view = view;
		this.position = position;
	}

	@Override
	public void run() {
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		int bottom = location[1] + view.getHeight() - BushouActivity.screenHeight;
		int y = position - BushouActivity.scrollOffset;
		if (bottom > 0) {
			activity.scrollView.smoothScrollTo(0, y);
		}
	}
}
