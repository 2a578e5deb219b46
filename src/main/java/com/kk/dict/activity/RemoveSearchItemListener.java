/*
 * Confirm handler that deletes one history entry from storage by its word, removes it from the
 * in-memory list and refreshes the adapter. It then sets the history view to state 1 when nothing
 * is left, and closes the dialog.
 */
package com.kk.dict.activity;

import android.view.View;

import com.kk.dict.provider.HistoryProvider;
import com.kk.dict.view.dialog.ConfirmDialog;

class RemoveSearchItemListener implements View.OnClickListener {
    final SearchActivity activity;
    final SearchActivity.HistoryItem item;
    final ConfirmDialog dialog;

    RemoveSearchItemListener(SearchActivity activity, SearchActivity.HistoryItem item, ConfirmDialog dialog) {
        this.activity = activity;
        this.item = item;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        HistoryProvider.delete(this.activity, this.item.record.word);
        this.activity.historyItems.remove(this.item);
        this.activity.historyAdapter.setItems(this.activity.historyItems);
        this.activity.historyAdapter.notifyDataSetChanged();
        // With one or more entries left, updateHistoryView is not called.
        if (this.activity.historyItems.size() <= 0) {
            this.activity.updateHistoryView(1);
        }
        this.dialog.close();
    }
}
