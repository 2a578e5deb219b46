/*
 * Handles the provider's reply to request 41 and, when it reports true, moves the LabelDialog on
 * from its new-label state. Input and list-create modes switch to another dialog mode, while the
 * two standalone new-label modes toast success and close the dialog.
 */
package com.kk.dict.view;

import android.widget.Toast;

import com.kk.dict.R;
import com.kk.dict.provider.ProviderCallbacks;
import com.kk.dict.utils.ErrorReporter;

class AddLabelCallback implements ProviderCallbacks.ResultCallback {

	final LabelDialog mDialog;

	AddLabelCallback(LabelDialog dialog) {
		mDialog = dialog;
	}

	@Override
	public void onResult(int requestId, Object result) {
		if (requestId != 41)
			return;
		if (result instanceof Boolean) {
			if ((Boolean) result) {
				if (mDialog.mode == LabelDialog.MODE_NEW_LABEL_INPUT) {
					mDialog.mode = LabelDialog.MODE_ADD_TO_LABEL;
				} else if (mDialog.mode == LabelDialog.MODE_NEW_LABEL_ONLY) {
					Toast.makeText(mDialog.context, R.string.add_lable_sucess,
							Toast.LENGTH_SHORT).show();
					mDialog.hideKeyboard();
					mDialog.dismiss();
				} else if (mDialog.mode == LabelDialog.MODE_NEW_LABEL_EMPTY) {
					Toast.makeText(mDialog.context, R.string.add_lable_sucess,
							Toast.LENGTH_SHORT).show();
					mDialog.hideKeyboard();
					mDialog.dismiss();
				} else if (mDialog.mode == LabelDialog.MODE_LIST_CREATE_NEW) {
					mDialog.mode = LabelDialog.MODE_LIST_DEFAULT;
				} else {
					ErrorReporter.reportUnexpected(mDialog.mode);
				}
				// Runs for every true result, even after dismiss, so the field is cleared, setMode
				// reapplies the possibly changed mode and the label list reloads.
				mDialog.newLabelEdit.setText("");
				mDialog.setMode(mDialog.mode);
				mDialog.loadLabels();
			}
		}
	}
}
