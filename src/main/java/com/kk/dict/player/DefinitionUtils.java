package com.kk.dict.player;

import android.content.Context;

/**
 * The definition (LD, SD, HD, FD ...) the user last chose for lesson videos, and the stream type
 * the player's controller shows for a definition: 0 standard, 1 high, 2 super.
 */
public class DefinitionUtils {
    private static final String PREFS_NAME = "network_play";
    private static final String KEY_DEFINITION = "definition";
    private static final String DEFAULT_DEFINITION = "LD";

    public static String getDefinition(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_DEFINITION, DEFAULT_DEFINITION);
    }

    public static void saveDefinition(Context context, String definition) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(KEY_DEFINITION, definition).apply();
    }

    public static int getStreamType(String definition) {
        if ("HD".equalsIgnoreCase(definition)) {
            return 1;
        }
        if ("FD".equalsIgnoreCase(definition) || "OD".equalsIgnoreCase(definition)) {
            return 2;
        }
        return 0;
    }
}
