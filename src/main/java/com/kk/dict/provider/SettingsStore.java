package com.kk.dict.provider;

import android.content.Context;

/**
 * The text size setting as the word detail pages read it; kept by SettingsProvider.
 */
public class SettingsStore {

	public static int getFontSize(Context context) {
		return SettingsProvider.getFontSize(context);
	}
}
