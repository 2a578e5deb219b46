package com.kk.dict.stats;

import android.app.Activity;
import android.content.Context;

/**
 * Page and event tracking of the word detail screens; every call goes to Analytics.
 */
public class StatsTracker {

    public static void onActivityCreate(Activity activity) {
        Analytics.onEvent(activity, "page_create", "page", activity.getClass().getName());
    }

    public static void onActivityResume(Activity activity) {
        Analytics.onResume(activity);
    }

    public static void onActivityPause(Activity activity) {
        Analytics.onPause(activity);
    }

    public static void onResume(Activity activity) {
        Analytics.onResume(activity);
    }

    public static void onPause(Activity activity) {
        Analytics.onPause(activity);
    }

    public static void onEvent(Context context, String event) {
        Analytics.onEvent(context, event);
    }
}
