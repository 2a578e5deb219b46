/*
 * Gives a per-install identifier: a random UUID passed through AppUtils.getMD5, stored in
 * SharedPreferences and cached in a static field. Later calls from any instance return the cached
 * value without reading storage.
 */
package com.kk.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import com.kk.dict.utils.AppUtils;

import java.util.UUID;

/**
 * 唯一ID生成帮助类
 */
public class UUIDUtil {
    private static String UUID_CONFIG = "common_uuid_config";
    private static String UUID_NAME = "common_uuid_name";
    private static String uuid;

    private void setUUID(Context context, String uuid) {
        SharedPreferences preferences = context.getSharedPreferences(UUID_CONFIG, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(UUID_NAME, uuid);
        // apply writes asynchronously, so the value sits in the static cache before it reaches
        // disk.
        editor.apply();
    }

    public String getUUID(Context context) {
        if (!TextUtils.isEmpty(uuid)) {
            return uuid;
        }
        SharedPreferences preferences = context.getSharedPreferences(UUID_CONFIG, Context.MODE_PRIVATE);
        // An empty default means nothing has been stored yet, which triggers generation below.
        uuid = preferences.getString(UUID_NAME, "");
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            uuid = AppUtils.getMD5(uuid.getBytes());
            setUUID(context, uuid);
        }
        return uuid;
    }
}
