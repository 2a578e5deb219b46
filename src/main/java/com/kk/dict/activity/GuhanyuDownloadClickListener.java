/*
 * Item click handler that asks the activity to download the "guhanyu" package. On a mobile network
 * it passes a mobile-data string resource, on another available network it passes 0, and with no
 * network it shows a toast.
 */
package com.kk.dict.activity;

import android.view.View;
import android.widget.Toast;

import com.kk.dict.R;
import com.kk.dict.utils.NetworkUtils;
import com.kk.dict.view.ClickerTextView;

class GuhanyuDownloadClickListener implements ClickerTextView.OnItemClickListener {
    final StudyActivity activity;

    GuhanyuDownloadClickListener(StudyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, String label, int type, int position) {
        // The mobile check runs first, so on mobile data the resource-id branch wins over the
        // plain availability check.
        if (NetworkUtils.isMobileNetwork(this.activity)) {
            this.activity.downloadPackage("guhanyu", (int) R.string.study_card_download_guhanyu_mobiledata);
        } else if (NetworkUtils.isNetworkAvailable(this.activity)) {
            this.activity.downloadPackage("guhanyu", 0);
        } else {
            Toast.makeText(this.activity, R.string.study_card_download_guhanyu_not_network, Toast.LENGTH_SHORT).show();
        }
    }
}
