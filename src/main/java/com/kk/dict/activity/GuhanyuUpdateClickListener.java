/*
 * Update counterpart of the guhanyu download listener. It calls downloadPackage("guhanyu", ...)
 * with the update mobile-data string on mobile networks, with 0 on other available networks, and
 * shows the update no-network toast otherwise.
 */
package com.kk.dict.activity;

import android.view.View;
import android.widget.Toast;

import com.kk.dict.R;
import com.kk.dict.utils.NetworkUtils;
import com.kk.dict.view.ClickerTextView;

class GuhanyuUpdateClickListener implements ClickerTextView.OnItemClickListener {
    final StudyActivity activity;

    GuhanyuUpdateClickListener(StudyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, String label, int type, int position) {
        // Mobile data is tested before general availability, so the resource-id branch takes
        // precedence.
        if (NetworkUtils.isMobileNetwork(this.activity)) {
            this.activity.downloadPackage("guhanyu", (int) R.string.study_card_update_guhanyu_mobiledata);
        } else if (NetworkUtils.isNetworkAvailable(this.activity)) {
            this.activity.downloadPackage("guhanyu", 0);
        } else {
            Toast.makeText(this.activity, R.string.study_card_update_guhanyu_not_network, Toast.LENGTH_SHORT).show();
        }
    }
}
