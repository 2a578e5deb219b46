/*
 * Click handler that closes its confirm dialog and makes no change to the search activity or its
 * stored data.
 */
package com.kk.dict.activity;

import android.view.View;

import com.kk.dict.view.dialog.ConfirmDialog;

class SearchDialogDismissListener implements View.OnClickListener {
    final SearchActivity activity;
    final ConfirmDialog dialog;

    SearchDialogDismissListener(SearchActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.close();
    }
}
