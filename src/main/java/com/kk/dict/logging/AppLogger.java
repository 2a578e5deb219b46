package com.kk.dict.logging;

import android.content.Context;

import com.kk.dict.stats.Analytics;
import com.kk.dict.stats.AppKeys;

/**
 * Event and error logging of the push receivers; every call goes to Analytics.
 */
public class AppLogger {

    public static void logEvent(Context context, String event, String key, String value) {
        Analytics.onEvent(context, event, key, value);
    }

    public static void logError(String where, String message) {
        Analytics.reportError(where, message, AppKeys.errorReportOther, AppKeys.errorReportOtherPush);
    }
}
