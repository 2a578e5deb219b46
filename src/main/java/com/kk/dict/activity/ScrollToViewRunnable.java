/*
 * Scrolls the pinyin screen toward an expanded button, but only when the button's bottom edge
 * extends past the screen height.
 */
package com.kk.dict.activity;

import com.kk.dict.utils.DateUtils;
import com.kk.dict.view.ExpandButtonView;

class ScrollToViewRunnable implements Runnable {
	final PinyinActivity activity;
	final ExpandButtonView view;
	final int scrollY;

	ScrollToViewRunnable(PinyinActivity activity, ExpandButtonView view, int scrollY) {
		this.activity = activity;
		this.view = view;
		this.scrollY = scrollY;
	}

	@Override
	public void run() {
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		int viewBottom = location[1] + view.getHeight();
		// If scrollY is 900 and scrollOffset is 100, the scroll target is 800.
		int checkedScroll = scrollY - PinyinActivity.scrollOffset;
		if (viewBottom > DateUtils.getScreenHeight(activity)) {
			activity.scrollView.smoothScrollTo(0, checkedScroll);
		}
	}
}
