/*
 * Result callback that acts only on a true result for action 47. It drops each selected favorite
 * from the full list, empties the selection, and rebuilds and redraws the list.
 */
package com.kk.dict.activity;

import com.kk.dict.provider.ProviderCallbacks;
import com.kk.dict.user.favorite.FavoriteInfo;

import java.util.Iterator;

class DeleteFavoritesCallback implements ProviderCallbacks.ResultCallback {
    final MyNewWordActivity activity;

    DeleteFavoritesCallback(MyNewWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int action, Object result) {
        if (action == 47 && result instanceof Boolean) {
            if (((Boolean) result).booleanValue()) {
                // Selected entries are removed from allItems before the selection is cleared.
                // buildItemList runs before the adapter is notified, so the adapter draws the
                // rebuilt rows.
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
