// Stand-in for com.tencent.bugly.Bugly of Tencent's Bugly SDK (crash report and upgrade service).
// A plain analytics stand-in: init logs the settings it was given and sends nothing; there is no
// upgrade check and no crash upload.
package com.tencent.bugly;

import android.content.Context;
import android.util.Log;

public class Bugly {
    private static final String TAG = "Bugly";

    public static synchronized void init(Context context, String appId, boolean debug, BuglyStrategy strategy) {
        Log.i(TAG, "init " + appId + " debug=" + debug
                + (strategy == null ? "" : " channel=" + strategy.getAppChannel() + " logUpload=" + strategy.isBuglyLogUpload()));
    }
}
