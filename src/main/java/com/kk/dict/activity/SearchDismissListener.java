/*
 * Clears the search activity's dialogShowing flag when the word player reports that its dialog was
 * dismissed.
 */
package com.kk.dict.activity;

import com.kk.dict.utils.WordPlayer;

class SearchDismissListener implements WordPlayer.DismissListener {
    final SearchActivity activity;

    SearchDismissListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismissed() {
        activity.dialogShowing = false;
    }
}
