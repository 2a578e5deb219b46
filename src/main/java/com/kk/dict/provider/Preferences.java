package com.kk.dict.provider;

import android.content.Context;

/**
 * Settings that shape the HTML of dictionary entries.
 */
public class Preferences {
	static final String KEY_THEME = "theme";
	/** The row of the style table used when no theme was chosen. */
	public static final int DEFAULT_THEME = 4;

	public static int getTheme(Context context) {
		return SettingsProvider.getInt(context, KEY_THEME, DEFAULT_THEME);
	}

	// With the rare-character typeface on, entries carry its @font-face rules
	public static boolean isPlainMode(Context context) {
		return SettingsProvider.isTypefaceEnabled(context);
	}
}
