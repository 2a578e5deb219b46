/*
 * Stores the label list returned for request 42 as the dialog's labels and tells the adapter to
 * redraw from it.
 */
package com.kk.dict.view;

import com.kk.dict.provider.ProviderCallbacks;
import com.kk.dict.user.favorite.FavoriteInfo;

import java.util.List;

class LabelListCallback implements ProviderCallbacks.ResultCallback {

	final LabelDialog mDialog;

	LabelListCallback(LabelDialog dialog) {
		this.mDialog = dialog;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onResult(int requestId, Object result) {
		if (requestId != 42)
			return;
		// The unchecked cast does not verify element types; the result is taken to be a List of
		// FavoriteInfo.
		mDialog.labels = (List<FavoriteInfo>) result;
		mDialog.labelAdapter.notifyDataSetChanged();
	}
}
