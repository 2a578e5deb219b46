package com.kk.dict.stats;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

/**
 * The app's analytics façade. Events, page views and error reports are written to the log under
 * the tag "Analytics"; nothing is sent over the network. Event names and their key/value pairs are
 * the literals the callers pass, error reports carry the place (file:line), the message and the
 * AppKeys group and key.
 */
public class Analytics {
    private static final String TAG = "Analytics";
    /**
     * Channel name in the manifest's application meta-data; "official" when it is not set.
     */
    private static final String CHANNEL_META = "UMENG_CHANNEL";
    private static final String DEFAULT_CHANNEL = "official";

    private static String channel;
    /**
     * Page shown now and the elapsed time it was resumed at; a pause of that page logs its stay.
     */
    private static String currentPage;
    private static long pageStart;

    public static void init(Context context) {
        Log.i(TAG, "init channel=" + getChannel(context.getApplicationContext()));
    }

    public static String getChannel(Context context) {
        if (channel == null) {
            String value = null;
            try {
                ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                        context.getPackageName(), PackageManager.GET_META_DATA);
                Bundle meta = info.metaData;
                if (meta != null) {
                    value = meta.getString(CHANNEL_META);
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.w(TAG, "no package info", e);
            }
            channel = TextUtils.isEmpty(value) ? DEFAULT_CHANNEL : value;
        }
        return channel;
    }

    /**
     * The ad SDK names the channel client id, user id or reporter: all are the channel.
     */
    public static String getClientId(Context context) {
        return getChannel(context);
    }

    public static String getUserId(Context context) {
        return getChannel(context);
    }

    public static String getReporter(Context context) {
        return getChannel(context);
    }

    public static void onEvent(Context context, String event) {
        Log.i(TAG, "event " + event);
    }

    public static void onEvent(Context context, String event, String key, String value) {
        Log.i(TAG, "event " + event + " " + key + "=" + value);
    }

    public static void logEvent(Context context, String event) {
        onEvent(context, event);
    }

    public static void logEvent(Context context, String event, String key, String value) {
        onEvent(context, event, key, value);
    }

    public static void trackEvent(Context context, String event) {
        onEvent(context, event);
    }

    public static void report(Context context, String event) {
        onEvent(context, event);
    }

    public static void report(Context context, String event, String key, String value) {
        onEvent(context, event, key, value);
    }

    public static void logEventWithParam(Context context, String event, String key, String value) {
        onEvent(context, event, key, value);
    }

    public static void trackEventWithParam(Context context, String event, String key, String value) {
        onEvent(context, event, key, value);
    }

    public static void onEventValue(Context context, String event, String key, String value) {
        onEvent(context, event, key, value);
    }

    public static void onEventWithValue(Context context, String event, String key, String value) {
        onEvent(context, event, key, value);
    }

    public static void reportEvent(Context context, String event, String key, String value) {
        onEvent(context, event, key, value);
    }

    public static void recordEvent(Context context, String event, String key, String value) {
        onEvent(context, event, key, value);
    }

    public static void log(Context context, String event, String key, String value) {
        onEvent(context, event, key, value);
    }

    /**
     * where is "File.java:line", group and key are the AppKeys error names (error_report_*).
     */
    public static void reportError(String where, String message, String group, String key) {
        Log.w(TAG, "error " + group + " " + key + " at " + where + ": " + message);
    }

    public static void report(String where, String message, String group, String key) {
        reportError(where, message, group, key);
    }

    public static void logError(String where, String message, String group, String key) {
        reportError(where, message, group, key);
    }

    public static void logErrorReport(String where, String message, String group, String key) {
        reportError(where, message, group, key);
    }

    public static void trackError(String where, String message, String group, String key) {
        reportError(where, message, group, key);
    }

    public static void log(String where, String message, String group, String key) {
        reportError(where, message, group, key);
    }

    public static void onResume(Context context) {
        currentPage = context.getClass().getName();
        pageStart = SystemClock.elapsedRealtime();
        Log.i(TAG, "page start " + currentPage);
    }

    /**
     * Logs how long the page stayed; a pause of a page that was not the last one resumed logs
     * no stay.
     */
    public static void onPause(Context context) {
        String page = context.getClass().getName();
        if (page.equals(currentPage)) {
            Log.i(TAG, "page end " + page + " " + (SystemClock.elapsedRealtime() - pageStart) + "ms");
            currentPage = null;
        } else {
            Log.i(TAG, "page end " + page);
        }
    }

    public static void onActivityResume(Activity activity) {
        onResume(activity);
    }

    public static void onActivityPause(Activity activity) {
        onPause(activity);
    }
}
