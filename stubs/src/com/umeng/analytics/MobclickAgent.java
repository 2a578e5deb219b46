// Stand-in for Umeng analytics' MobclickAgent (com.umeng.umsdk:common; getConfigParams is the old
// 5.x online-parameter API, in no served version): events and pages go to the log, no online
// parameter is set.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public static void onEvent(Context context, String eventId) {
        Log.i(TAG, "event " + eventId);
    }

    public static void onPageStart(String page) {
        Log.i(TAG, "page start " + page);
    }

    public static void onPageEnd(String page) {
        Log.i(TAG, "page end " + page);
    }

    public static void onKillProcess(Context context) {
        Log.i(TAG, "kill process");
    }

    public static String getConfigParams(Context context, String key) {
        return null;
    }
}
