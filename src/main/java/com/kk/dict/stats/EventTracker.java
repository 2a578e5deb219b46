package com.kk.dict.stats;

import android.app.Activity;
import android.content.Context;

/**
 * Second name of the analytics façade used by the screens; every call goes to Analytics.
 */
public class EventTracker {

    public static void onEvent(Context context, String event) {
        Analytics.onEvent(context, event);
    }

    public static void onEvent(Context context, String event, String key, String value) {
        Analytics.onEvent(context, event, key, value);
    }

    public static void logEvent(Context context, String event) {
        Analytics.onEvent(context, event);
    }

    public static void logEventWithParam(Context context, String event, String key, String value) {
        Analytics.onEvent(context, event, key, value);
    }

    public static void track(Context context, String event) {
        Analytics.onEvent(context, event);
    }

    public static void trackEvent(Context context, String event) {
        Analytics.onEvent(context, event);
    }

    public static void trackEvent(Context context, String event, String key, String value) {
        Analytics.onEvent(context, event, key, value);
    }

    public static void reportEvent(Context context, String event, String key, String value) {
        Analytics.onEvent(context, event, key, value);
    }

    public static void reportError(String where, String message, String group, String key) {
        Analytics.reportError(where, message, group, key);
    }

    public static void report(String where, String message, String group, String key) {
        Analytics.reportError(where, message, group, key);
    }

    /**
     * An error without a group is filed as an activity error.
     */
    public static void reportError(String where, String message) {
        Analytics.reportError(where, message, AppKeys.errorReportActivity, AppKeys.errorReportActivityKey);
    }

    public static String getChannel(Context context) {
        return Analytics.getChannel(context);
    }

    public static String getChannelCode(Context context) {
        return Analytics.getChannel(context);
    }

    public static String getAdCode(Context context) {
        return Analytics.getChannel(context);
    }

    public static void onResume(Activity activity) {
        Analytics.onResume(activity);
    }

    public static void onPause(Activity activity) {
        Analytics.onPause(activity);
    }
}
