/*
 * Starts another app by package name through AppOperation.runApp, returning its result.
 */
package com.kk.dict.utils.app;

import android.content.Context;

import com.kk.common.utils.appapk.AppOperation;

/**
 * Starts another installed app.
 */
public class AppLauncher {

    public static boolean launch(Context context, String packageName) {
        return AppOperation.runApp(context, packageName);
    }
}
