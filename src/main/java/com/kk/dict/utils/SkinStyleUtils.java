package com.kk.dict.utils;

import android.content.Context;

/**
 * Remembers that the user has seen the skin chooser, which clears its new-skin mark.
 */
public class SkinStyleUtils {
    static final String PREFS = "skin_style";
    static final String KEY_VIEWED = "skin_viewed";

    public static void markSkinViewed(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_VIEWED, true).apply();
    }
}
