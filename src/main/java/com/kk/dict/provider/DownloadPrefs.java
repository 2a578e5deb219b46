package com.kk.dict.provider;

import android.content.Context;

/**
 * Settings that the download and online detail pages read, under the names those pages use.
 * The values are SettingsProvider's: the text size level doubles as the selected explanation tab,
 * and the typeface flag with the character range tells whether the downloaded fonts are in use.
 */
public class DownloadPrefs {

	public static int getFontSize(Context context) {
		return SettingsProvider.getFontSize(context);
	}

	public static int getSavedTab(Context context) {
		return SettingsProvider.getFontSize(context);
	}

	public static int getDisplayMode(Context context) {
		return SettingsProvider.getFontSize(context);
	}

	public static int getDictType(Context context) {
		return SettingsProvider.getFontSize(context);
	}

	public static boolean isHistoryEnabled(Context context) {
		return SettingsProvider.isHistoryEnabled(context);
	}

	public static boolean isFontDownloadAllowed(Context context) {
		return SettingsProvider.isTypefaceEnabled(context);
	}

	public static void setFullTypefaceEnabled(Context context, boolean enabled) {
		SettingsProvider.setTypefaceEnabled(context, enabled);
	}

	public static void setTypefaceDownloaded(Context context, boolean downloaded) {
		SettingsProvider.setTypefaceEnabled(context, downloaded);
	}

	public static int getFullTypefaceState(Context context) {
		return SettingsProvider.getWordRange(context);
	}

	public static void setFullTypefaceState(Context context, int state) {
		SettingsProvider.setWordRange(context, state);
	}

	public static int getResTypeIndex(Context context) {
		return SettingsProvider.getWordRange(context);
	}

	public static void setResTypeIndex(Context context, int index) {
		SettingsProvider.setWordRange(context, index);
	}
}
