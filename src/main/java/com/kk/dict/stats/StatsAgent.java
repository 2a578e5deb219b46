package com.kk.dict.stats;

import android.content.Context;

/**
 * Event counting of the material and capture screens; every call goes to Analytics.
 */
public class StatsAgent {

    public static void onEvent(Context context, String event) {
        Analytics.onEvent(context, event);
    }
}
