package com.kk.dict.push;

import android.content.Context;

import com.kk.dict.stats.Analytics;

/**
 * Counts push events (arrivals, opens) under their AppKeys names.
 */
public class PushEventLogger {

    public static void logEvent(Context context, String event) {
        Analytics.logEvent(context, event);
    }
}
