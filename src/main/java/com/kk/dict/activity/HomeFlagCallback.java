/*
 * When the LoadingDialog reports done, sets HomeActivity.activityDestroyed to true.
 */
package com.kk.dict.activity;

import com.kk.dict.view.LoadingDialog;

class HomeFlagCallback implements LoadingDialog.Callback {
	final HomeActivity activity;

	HomeFlagCallback(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDone() {
		activity.activityDestroyed = true;
	}
}
