/*
 * Handles the reply to request 43 like AddWordCallback, except the toasted label name comes from
 * the FavoriteInfo captured at construction rather than from the dialog's favorite field.
 */
package com.kk.dict.view;

import android.widget.Toast;

import com.kk.dict.R;
import com.kk.dict.provider.ProviderCallbacks;
import com.kk.dict.user.favorite.FavoriteInfo;
import com.kk.dict.utils.ErrorReporter;

class ItemClickCallback implements ProviderCallbacks.ResultCallback {

	final LabelDialog dialog;

	final LabelDialog.LabelAdapter adapter;

	/**
	 * The clicked label; its labelName fills the toast's format string on success.
	 */
	final FavoriteInfo favorite;

	ItemClickCallback(LabelDialog dialog, LabelDialog.LabelAdapter adapter, FavoriteInfo favorite) {
		this.dialog = dialog;
		this.adapter = adapter;
		this.favorite = favorite;
	}

	@Override
	public void onResult(int requestId, Object result) {
		if (requestId != 43)
			return;
		dialog.requestPending = false;
		if ((Boolean) result) {
			String format = dialog.context.getResources().getString(
					R.string.add_collection_word_to_lable_toast_text);
			String message = String.format(format, favorite.labelName);
			Toast.makeText(dialog.context, message, Toast.LENGTH_SHORT).show();
		} else {
			ErrorReporter.reportFailure();
		}
		dialog.dismiss();
	}
}
