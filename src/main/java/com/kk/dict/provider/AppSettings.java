package com.kk.dict.provider;

import android.content.Context;

/**
 * Settings written from the settings and download screens' listeners; kept by SettingsProvider.
 */
public class AppSettings {

	public static boolean isRecordHistory(Context context) {
		return SettingsProvider.isRecordHistory(context);
	}

	// Character range
	public static void setMode(Context context, int mode) {
		SettingsProvider.setWordRange(context, mode);
	}

	// Rare-character typeface
	public static void setEnabled(Context context, boolean enabled) {
		SettingsProvider.setTypefaceEnabled(context, enabled);
	}

	public static void setWifiAutoDownload(Context context, boolean enabled) {
		SettingsProvider.setAutoDownloadOnWifi(context, enabled);
	}
}
