/*
 * Saves the Wi-Fi auto-download switch to AppSettings and starts the adapter's auto download as
 * soon as the switch is turned on. It logs the download_page_wifi_auto event on every change, on
 * or off.
 */
package com.kk.dict.activity;

import android.widget.CompoundButton;

import com.kk.dict.stats.Analytics;
import com.kk.dict.provider.AppSettings;

class WifiAutoCheckListener implements CompoundButton.OnCheckedChangeListener {
    final DownloadActivity.DownloadAdapter adapter;


    WifiAutoCheckListener(DownloadActivity.DownloadAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton v, boolean isChecked) {
        v.setChecked (isChecked);
        AppSettings.setWifiAutoDownload (adapter.activity, isChecked);
        if (isChecked) {
            adapter.startAutoDownload ();
        }
        Analytics.onEvent(adapter.activity, "download_page_wifi_auto");
    }
}
