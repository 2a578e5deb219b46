package com.kk.dict.activity;

import android.view.View;

import com.kk.dict.view.dialog.ConfirmDialog;

/**
 * Closes the dialog and leaves any download untouched.
 */
class StudyDismissListener implements View.OnClickListener {
    final StudyActivity activity;
    final ConfirmDialog dialog;

    StudyDismissListener(StudyActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.close();
    }
}
