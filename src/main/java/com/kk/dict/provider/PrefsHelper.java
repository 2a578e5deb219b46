package com.kk.dict.provider;

import android.content.Context;

/**
 * Settings of the classic main screen.
 */
public class PrefsHelper {
	static final String KEY_SKIN_TYPE = "skin_type";

	// 0 until a layout was chosen on the first start
	public static int getSkinType(Context context) {
		return SettingsProvider.getInt(context, KEY_SKIN_TYPE, 0);
	}

	public static void setSkinType(Context context, int type) {
		SettingsProvider.putInt(context, KEY_SKIN_TYPE, type);
	}

	public static boolean isSkinPromptEnabled(Context context) {
		return SettingsProvider.getBoolean(context, SettingsProvider.KEY_SKIN_PROMPT, true);
	}

	public static void setSkinPromptEnabled(Context context, boolean enabled) {
		SettingsProvider.setSkinPromptEnabled(context, enabled);
	}

	// The notification bar search runs as the background service
	public static boolean isBackgroundServiceEnabled(Context context) {
		return SettingsProvider.isNotificationBarSearchEnabled(context);
	}
}
