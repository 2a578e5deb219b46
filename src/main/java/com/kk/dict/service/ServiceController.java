package com.kk.dict.service;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.kk.dict.provider.SettingsProvider;

/**
 * Keeps the notification-bar search running while it is switched on in the settings: it starts
 * the service and starts it again each time the screen comes on or the user unlocks, since the
 * system may have stopped it meanwhile. WorkService calls init/release, WorkJobService start/stop.
 */
public class ServiceController {
    static final String NOTIFICATION_SEARCH_SERVICE = NotificationBarSearchService.class.getName();

    private static BroadcastReceiver screenReceiver;

    public static void init(Context context) {
        start(context);
    }

    public static void release(Context context) {
        stop(context);
    }

    public static synchronized void start(Context context) {
        final Context appContext = context.getApplicationContext();
        startSearchService(appContext);
        if (screenReceiver == null) {
            screenReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    startSearchService(appContext);
                }
            };
            IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_USER_PRESENT);
            appContext.registerReceiver(screenReceiver, filter);
        }
    }

    /**
     * Stops watching the screen and stops the service; the switch in the settings stays as it is.
     */
    public static synchronized void stop(Context context) {
        Context appContext = context.getApplicationContext();
        if (screenReceiver != null) {
            appContext.unregisterReceiver(screenReceiver);
            screenReceiver = null;
        }
        appContext.stopService(searchServiceIntent(appContext));
    }

    private static void startSearchService(Context context) {
        if (!SettingsProvider.isNotificationBarSearchEnabled(context)) {
            return;
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(searchServiceIntent(context));
            } else {
                context.startService(searchServiceIntent(context));
            }
        } catch (IllegalStateException e) {
            // The system refuses starts while the app may not run services; the next screen-on
            // tries again.
        }
    }

    private static Intent searchServiceIntent(Context context) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(context, NOTIFICATION_SEARCH_SERVICE));
        return intent;
    }
}
