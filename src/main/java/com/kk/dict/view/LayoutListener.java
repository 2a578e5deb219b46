/*
 * Calls the dialog's adjustListHeight on every global layout pass of the view tree it is
 * registered with, so the list height follows layout changes.
 */
package com.kk.dict.view;

import android.annotation.SuppressLint;
import android.view.ViewTreeObserver;

class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final LabelDialog mDialog;

	LayoutListener(LabelDialog dialog) {
		mDialog = dialog;
	}

	@SuppressLint("NewApi")
	@Override
	public void onGlobalLayout() {
		mDialog.adjustListHeight();
	}
}
