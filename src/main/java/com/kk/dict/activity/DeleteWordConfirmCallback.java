/*
 * Applies the same single-word removal as for action 19 but answers action 16. A true Boolean
 * result removes the item's info from allItems and selectedItems, then rebuilds the list, notifies
 * the adapter and refreshes the buttons.
 */
package com.kk.dict.activity;

import com.kk.dict.provider.ProviderCallbacks;

class DeleteWordConfirmCallback implements ProviderCallbacks.ResultCallback {
    final MyNewWordActivity.WordLongClickListener owner;
    final MyNewWordActivity.ListItem item;

    DeleteWordConfirmCallback(MyNewWordActivity.WordLongClickListener owner, MyNewWordActivity.ListItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onResult(int action, Object result) {
        // Any other action, a non-Boolean result or false leaves the lists as they are.
        if (action == 16 && result instanceof Boolean) {
            if (((Boolean) result).booleanValue()) {
                owner.activity.allItems.remove(item.info);
                owner.activity.selectedItems.remove(item.info);
                owner.activity.buildItemList(owner.activity.allItems);
                owner.activity.adapter.notifyDataSetChanged();
                owner.activity.updateButtonsEnabled();
            }
        }
    }
}
