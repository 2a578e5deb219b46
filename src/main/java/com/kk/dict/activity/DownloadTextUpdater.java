/*
 * Runnable that sets the stored text on the ViewHolder's TextView; Android views may only be
 * changed on the UI thread, so it is meant to run there.
 */
package com.kk.dict.activity;

class DownloadTextUpdater implements Runnable {
	final DownloadActivity activity;
	final DownloadActivity.ViewHolder holder;
	final String text;

	DownloadTextUpdater(DownloadActivity activity, DownloadActivity.ViewHolder holder, String text) {
		this.activity = activity;
		this.holder = holder;
		this.text = text;
	}

	@Override
	public void run() {
		holder.textView.setText(this.text);
	}
}
