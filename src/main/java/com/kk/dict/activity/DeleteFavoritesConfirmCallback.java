/*
 * Applies the same removal as the action-47 favorites callback but answers action 49. On a true
 * Boolean result, each selected favorite leaves allItems, the selection is emptied, and the list
 * is rebuilt, redrawn and its buttons refreshed.
 */
package com.kk.dict.activity;

import com.kk.dict.provider.ProviderCallbacks;
import com.kk.dict.user.favorite.FavoriteInfo;

import java.util.Iterator;

class DeleteFavoritesConfirmCallback implements ProviderCallbacks.ResultCallback {
    final MyNewWordActivity activity;

    DeleteFavoritesConfirmCallback(MyNewWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int action, Object result) {
        // Other action codes, non-Boolean results and a false result are all ignored, leaving the
        // lists untouched.
        if (action == 49 && result instanceof Boolean) {
            if (((Boolean) result).booleanValue()) {
                if (((Boolean) result).booleanValue()) {
                    Iterator<FavoriteInfo> iter = activity.selectedItems.iterator();
                    while (iter.hasNext()) {
                        activity.allItems.remove(iter.next());
                    }
                    activity.selectedItems.clear();
                    activity.buildItemList(activity.allItems);
                    activity.adapter.notifyDataSetChanged();
                    activity.updateButtonsEnabled();
                }
            }
        }
    }
}
