/*
 * Holds one cookie string both in a static field and in SharedPreferences. getCurrentCookie
 * returns the last value that was saved or loaded in this process, and loadCookie brings the saved
 * value back after a restart.
 */
package com.kk.dict.user;

import android.content.Context;
import android.content.SharedPreferences;

public class CookieManager {
    private static final String COOKIE = "cookie";
    private static final String COOKIE_SAVE = "cookie_save";
    /**
     * Stays empty until loadCookie or saveCookie runs. Clearing stores an empty string rather than
     * removing the key.
     */
    private static String currentCookie = "";

    public static void clearCookie(Context context) {
        saveCookie(context, "");
    }

    public static String getCurrentCookie() {
        return currentCookie;
    }

    public static String loadCookie(Context context) {
        SharedPreferences sp = context.getSharedPreferences(COOKIE_SAVE, Context.MODE_PRIVATE);
        currentCookie = sp.getString(COOKIE, "");
        return currentCookie;
    }

    public static void saveCookie(Context context, String cookie) {
        currentCookie = cookie;
        SharedPreferences sp = context.getSharedPreferences(COOKIE_SAVE, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString(COOKIE, currentCookie);
        edit.apply();
    }
}
