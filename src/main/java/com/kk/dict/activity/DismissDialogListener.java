/*
 * Click handler that closes its confirm dialog without changing the word list or selection,
 * backing out of the long-press action.
 */
package com.kk.dict.activity;

import android.view.View;

import com.kk.dict.view.dialog.ConfirmDialog;

class DismissDialogListener implements View.OnClickListener {
    final MyNewWordActivity.WordLongClickListener owner;
    final ConfirmDialog dialog;

    DismissDialogListener(MyNewWordActivity.WordLongClickListener holder, ConfirmDialog dialog) {
        this.owner = holder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.close();
    }
}
