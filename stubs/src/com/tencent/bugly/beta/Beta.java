// Stand-in for com.tencent.bugly.beta.Beta of Tencent's Bugly SDK (upgrade and hot-patch service).
// installTinker installs the real Tinker (tinker-android-lib) for the given ApplicationLike with
// Tinker's default reporters, as Bugly does with its own; there is no patch download and no
// upgrade check. unInit forgets the install; a later install keeps a Tinker already set up (the
// instance lives as long as the process, as under Robolectric, whose tests each start the app).
package com.tencent.bugly.beta;

import android.util.Log;

import com.tencent.tinker.entry.ApplicationLike;
import com.tencent.tinker.lib.tinker.Tinker;
import com.tencent.tinker.lib.tinker.TinkerInstaller;

public class Beta {
    private static final String TAG = "Beta";
    private static boolean installed;

    public static synchronized void installTinker(Object applicationLike) {
        if (installed || !(applicationLike instanceof ApplicationLike)) {
            return;
        }
        if (!Tinker.isTinkerInstalled()) {
            TinkerInstaller.install((ApplicationLike) applicationLike);
        }
        installed = true;
        Log.i(TAG, "tinker installed");
    }

    public static synchronized void unInit() {
        installed = false;
    }
}
