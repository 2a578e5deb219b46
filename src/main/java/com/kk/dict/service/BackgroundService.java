package com.kk.dict.service;

import android.content.Context;

/**
 * The work the classic main screen runs while the app is in the background: the notification-bar
 * search (see PrefsHelper.isBackgroundServiceEnabled), through ServiceController.
 */
public class BackgroundService {
    private static Context appContext;

    public static void start(Context context) {
        appContext = context.getApplicationContext();
        ServiceController.start(appContext);
    }

    public static void stop() {
        if (appContext != null) {
            ServiceController.stop(appContext);
        }
    }
}
