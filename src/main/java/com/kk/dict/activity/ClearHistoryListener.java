/*
 * Confirm handler for a full history wipe: it clears stored history, reloads the activity's list,
 * hands it to the adapter, sets the history view to state 1 and closes the dialog.
 */
package com.kk.dict.activity;

import android.view.View;

import com.kk.dict.provider.HistoryProvider;
import com.kk.dict.view.dialog.ConfirmDialog;

class ClearHistoryListener implements View.OnClickListener {
    final SearchActivity activity;
    final ConfirmDialog dialog;

    ClearHistoryListener(SearchActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        HistoryProvider.clearAll(this.activity);
        // The reload must come before setItems so the adapter receives the emptied list.
        this.activity.loadHistory();
        this.activity.historyAdapter.setItems(this.activity.historyItems);
        this.activity.historyAdapter.notifyDataSetChanged();
        this.activity.updateHistoryView(1);
        this.dialog.close();
    }
}
