package com.kk.dict.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Switches of the home screen's promotions and the splash ad interval, kept in the "ad_config"
 * preferences (written when a configuration arrives) and read with their defaults: every
 * promotion shown, an ad at most every 30 minutes.
 */
public class AdConfigUtils {
    static final String PREFS = "ad_config";
    static final String KEY_AD_INTERVAL = "ad_interval_minutes";
    static final String KEY_APP_LAYOUT = "app_layout";
    static final String KEY_RECOMMEND = "recommend";
    static final String KEY_WX_ACCOUNT = "wx_account";
    static final String KEY_YUWEN = "yuwen";
    static final long DEFAULT_AD_INTERVAL_MINUTES = 30;

    private static SharedPreferences prefs;

    public static void init(Context context) {
        prefs(context);
    }

    /** Minutes that must pass between two splash ads. */
    public static long getAdInterval(Context context) {
        return prefs(context).getLong(KEY_AD_INTERVAL, DEFAULT_AD_INTERVAL_MINUTES);
    }

    public static boolean isAppLayoutEnabled(Context context) {
        return prefs(context).getBoolean(KEY_APP_LAYOUT, true);
    }

    public static boolean isRecommendEnabled(Context context) {
        return prefs(context).getBoolean(KEY_RECOMMEND, true);
    }

    public static boolean isWxAccountEnabled(Context context) {
        return prefs(context).getBoolean(KEY_WX_ACCOUNT, true);
    }

    public static boolean isYuwenEnabled(Context context) {
        return prefs(context).getBoolean(KEY_YUWEN, true);
    }

    private static synchronized SharedPreferences prefs(Context context) {
        if (prefs == null) {
            prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        }
        return prefs;
    }
}
