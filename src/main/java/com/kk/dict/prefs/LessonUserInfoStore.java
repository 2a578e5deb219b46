/*
 * Each value is a string under its own key in one private preferences file. A load returns an
 * empty string when nothing was saved. A save writes with apply, so a load right after it already
 * sees the new value in memory.
 */
package com.kk.dict.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * What the user last typed into the partner lesson's form (phone number, receiver's name and
 * address), offered again the next time the form opens.
 */
public class LessonUserInfoStore {
    private static final String PREFS_NAME = "lesson_user_info";
    private static final String KEY_PHONE = "phone";
    private static final String KEY_RECV_NAME = "recv_name";
    private static final String KEY_RECV_ADDRESS = "recv_address";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String loadPhone(Context context) {
        return prefs(context).getString(KEY_PHONE, "");
    }

    /**
     * Saving null removes the key, so the next load gives the empty string again.
     */
    public static void savePhone(Context context, String phone) {
        prefs(context).edit().putString(KEY_PHONE, phone).apply();
    }

    public static String loadRecvName(Context context) {
        return prefs(context).getString(KEY_RECV_NAME, "");
    }

    public static void saveRecvName(Context context, String name) {
        prefs(context).edit().putString(KEY_RECV_NAME, name).apply();
    }

    public static String loadRecvAddress(Context context) {
        return prefs(context).getString(KEY_RECV_ADDRESS, "");
    }

    public static void saveRecvAddress(Context context, String address) {
        prefs(context).edit().putString(KEY_RECV_ADDRESS, address).apply();
    }
}
