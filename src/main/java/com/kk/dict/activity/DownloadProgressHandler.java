/*
 * Handler that receives DownloadActivity.DownloadItem objects in message obj and redraws only that
 * item's row, and only while the row is on screen.
 */
package com.kk.dict.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class DownloadProgressHandler extends Handler {
	final DownloadActivity activity;

	DownloadProgressHandler(DownloadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		this.updateVisibleItem((DownloadActivity.DownloadItem) msg.obj);
	}

	/**
	 * 只更新可视区域内对应的条目。
	 * 
	 * @param item
	 */
	private void updateVisibleItem(DownloadActivity.DownloadItem item) {
		if (item != null) {
			int index = item.position;
			int firstPosition = activity.listView.getFirstVisiblePosition();
			int lastPosition = activity.listView.getLastVisiblePosition();
			// ListView children exist only for visible rows, so the child index is the list
			// position minus the first visible position; e.g. item 12 with rows 10 to 15 shown is
			// child 2, and rows outside that range are skipped.
			int childIndex = index - firstPosition;
			if (index >= firstPosition && index <= lastPosition) {
				View rootView = activity.listView.getChildAt(childIndex);
				activity.updateDownloadButtonOnMain(rootView, item);
			}
		}
	}
}
