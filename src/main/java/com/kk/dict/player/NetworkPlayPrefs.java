package com.kk.dict.player;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The lesson player's network settings: whether a video may play over mobile data, whether the
 * next chapter starts by itself when one completes, and whether playback goes on in the
 * background. The video setting dialog and the player read the same values.
 */
public class NetworkPlayPrefs {
    private static final String PREFS_NAME = "network_play";
    private static final String KEY_MOBILE_PLAY = "mobile_play";
    private static final String KEY_AUTO_PLAY = "auto_play";
    private static final String KEY_BACKGROUND_PLAY = "background_play";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean isMobilePlayAllowed(Context context) {
        return prefs(context).getBoolean(KEY_MOBILE_PLAY, false);
    }

    public static void setMobilePlayAllowed(Context context, boolean allowed) {
        prefs(context).edit().putBoolean(KEY_MOBILE_PLAY, allowed).apply();
    }

    public static boolean isMobilePlayEnabled(Context context) {
        return isMobilePlayAllowed(context);
    }

    public static void setMobilePlayEnabled(Context context, boolean enabled) {
        setMobilePlayAllowed(context, enabled);
    }

    public static boolean isAutoPlayNext(Context context) {
        return prefs(context).getBoolean(KEY_AUTO_PLAY, true);
    }

    public static boolean isAutoPlayEnabled(Context context) {
        return isAutoPlayNext(context);
    }

    public static void setAutoPlayEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean(KEY_AUTO_PLAY, enabled).apply();
    }

    public static boolean isBackgroundPlayEnabled(Context context) {
        return prefs(context).getBoolean(KEY_BACKGROUND_PLAY, false);
    }

    public static void setBackgroundPlayEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean(KEY_BACKGROUND_PLAY, enabled).apply();
    }
}
