package com.kk.dict.provider;

import android.content.Context;

/**
 * The skin picked on the skin screen.
 */
public class SkinSettings {
	static final String KEY_SKIN = "skin";

	public static int getSkin(Context context) {
		return SettingsProvider.getInt(context, KEY_SKIN, 1);
	}

	// Returns whether the choice was stored
	public static boolean setSkin(Context context, int skin) {
		return SettingsProvider.prefs(context).edit().putInt(KEY_SKIN, skin).commit();
	}
}
