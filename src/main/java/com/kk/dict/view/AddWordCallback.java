/*
 * Handles the provider's reply to request 43 by toasting the label name from dialog.favorite on
 * true or reporting a failure, then dismissing the dialog in both cases.
 */
package com.kk.dict.view;

import android.widget.Toast;

import com.kk.dict.R;
import com.kk.dict.provider.ProviderCallbacks;
import com.kk.dict.utils.ErrorReporter;

class AddWordCallback implements ProviderCallbacks.ResultCallback {

	final LabelDialog dialog;

	AddWordCallback(LabelDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onResult(int requestId, Object result) {
		if (requestId != 43)
			return;
		// Cleared before the result check, so the flag resets whether the add succeeded or failed.
		dialog.requestPending = false;
		if ((Boolean) result) {
			String format = dialog.context.getResources().getString(
					R.string.add_collection_word_to_lable_toast_text);
			String message = String.format(format, dialog.favorite.labelName);
			Toast.makeText(dialog.context, message, Toast.LENGTH_SHORT).show();
		} else {
			ErrorReporter.reportFailure();
		}
		dialog.dismiss();
	}
}
