/*
 * Result callback for deleting one word. On a true Boolean for action 19 it removes the item's
 * info from both the full list and the selection, then rebuilds and redraws the list.
 */
package com.kk.dict.activity;

import com.kk.dict.provider.ProviderCallbacks;

class DeleteWordCallback implements ProviderCallbacks.ResultCallback {
    final MyNewWordActivity.WordLongClickListener owner;
    final MyNewWordActivity.ListItem item;

    DeleteWordCallback(MyNewWordActivity.WordLongClickListener owner, MyNewWordActivity.ListItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onResult(int action, Object result) {
        if (action == 19 && result instanceof Boolean) {
            if (((Boolean) result).booleanValue()) {
                owner.activity.allItems.remove(item.info);
                // Removing from selectedItems has no effect when the word was not selected.
                owner.activity.selectedItems.remove(item.info);
                owner.activity.buildItemList(owner.activity.allItems);
                owner.activity.adapter.notifyDataSetChanged();
                owner.activity.updateButtonsEnabled();
            }
        }
    }
}
