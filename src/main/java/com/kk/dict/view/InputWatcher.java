/*
 * Keeps the dialog's option button enabled only while the watched text is non-empty, checked after
 * each edit; the other two TextWatcher hooks do nothing.
 */
package com.kk.dict.view;

import android.text.Editable;
import android.text.TextWatcher;

class InputWatcher implements TextWatcher {

	final LabelDialog mDialog;

	InputWatcher(LabelDialog dialog) {
		mDialog = dialog;
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (s.length() > 0) {
			mDialog.optionButton.setEnabled(true);
		} else {
			mDialog.optionButton.setEnabled(false);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}
}
