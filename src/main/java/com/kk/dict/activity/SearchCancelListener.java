/*
 * Cancel-button handler that closes the confirm dialog and does nothing else, leaving the search
 * screen's history and state as they were.
 */
package com.kk.dict.activity;

import android.view.View;

import com.kk.dict.view.dialog.ConfirmDialog;

class SearchCancelListener implements View.OnClickListener {
    final SearchActivity activity;
    final ConfirmDialog dialog;

    SearchCancelListener(SearchActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.close();
    }
}
