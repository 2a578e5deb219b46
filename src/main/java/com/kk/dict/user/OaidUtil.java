/*
 * Stores one string in a private SharedPreferences file and reads it back.
 */
package com.kk.dict.user;

import android.content.Context;
import android.content.SharedPreferences;

public class OaidUtil {
    private static final String PRIVILEGE_CONFIG = "privilege_oaid";
    private static final String PRIVILEGE_CONFIG_TYPE_NAME = "oaid_name";

    public static String getOaid(Context context){
        // Returns null, not an empty string, when nothing has been stored.
        return context.getSharedPreferences(PRIVILEGE_CONFIG, Context
                .MODE_PRIVATE).getString(PRIVILEGE_CONFIG_TYPE_NAME,null);
    }

    public static void setOaid(Context context,String oaid){
        SharedPreferences config = context
                .getSharedPreferences(PRIVILEGE_CONFIG, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = config.edit();
        editor.putString(PRIVILEGE_CONFIG_TYPE_NAME, oaid);
        editor.apply();
    }
}
