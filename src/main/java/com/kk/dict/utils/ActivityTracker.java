package com.kk.dict.utils;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * The app's own screen brightness: a percentage 5..100 the user picks, applied to every screen as
 * it resumes; any other saved value (0) means the system brightness is followed.
 */
public class ActivityTracker {
    static final String PREFS = "brightness";
    static final String KEY = "brightness";

    public static void onActivityResumed(Activity activity) {
        int saved = getSavedBrightness(activity);
        if (saved >= 5 && saved <= 100) {
            setWindowBrightness(activity, saved);
        } else {
            setWindowBrightness(activity, -1);
        }
    }

    /** Sets the window to percent/100; a negative percent hands brightness back to the system. */
    public static void setWindowBrightness(Activity activity, int percent) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.screenBrightness = percent < 0
                ? WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
                : Math.min(100, percent) / 100f;
        activity.getWindow().setAttributes(lp);
    }

    public static void saveBrightness(Context context, int percent) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(KEY, percent).apply();
    }

    public static int getSavedBrightness(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(KEY, 0);
    }

    /** The system brightness 0..255, or -1 when it cannot be read. */
    public static int getSystemBrightness(Context context) {
        try {
            return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            return -1;
        }
    }
}
