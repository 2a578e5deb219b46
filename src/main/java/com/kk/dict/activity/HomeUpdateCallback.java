/*
 * Share callback for HomeActivity that calls openEventUrl once a share completes; onStart and
 * onCancel do nothing.
 */
package com.kk.dict.activity;

import com.kk.dict.utils.share.ShareCallback;

class HomeUpdateCallback implements ShareCallback {
	final HomeActivity activity;

	HomeUpdateCallback(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		//nothing
	}

	@Override
	public void onComplete() {
		this.activity.openEventUrl();
	}

	@Override
	public void onCancel() {
		//nothing
	}
}
