// Stand-in for the lorvalin ads SDK (a private SDK, not served): holds the app's event listener, to which every
// ad slot reports its request, its placeholder shown or its "no fill".
package com.lorvalin.ads.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AdsManager {
    /** Error code of an answer without an ad. */
    public static final int ERROR_NO_FILL = 5004;
    public static final String EVENT_REQUEST = "ads_request";
    public static final String EVENT_SHOW = "ads_show";
    public static final String EVENT_NO_FILL = "ads_no_fill";
    public static final String KEY_SLOT = "slot";

    private static StatListener statListener;

    public static void setStatListener(StatListener listener) {
        statListener = listener;
    }

    /** Reports an event of a slot to the app's listener. */
    public static void report(Context context, String event, String slot) {
        if (statListener != null) {
            statListener.onEvent(context, event, KEY_SLOT, slot == null ? "" : slot);
        }
    }

    /**
     * A banner slot's request: reported now; later, unless the screen is gone, the placeholder in the container
     * and the show reported, then the extra answer (may be null) run.
     */
    public static void showBanner(final android.app.Activity activity, final android.view.ViewGroup container,
            final String slot, final Runnable shown) {
        report(activity, EVENT_REQUEST, slot);
        post(new Runnable() {
            @Override
            public void run() {
                if (container == null || activity.isFinishing()) {
                    return;
                }
                com.lorvalin.ads.PlaceholderView.showIn(container);
                report(activity, EVENT_SHOW, slot);
                if (shown != null) {
                    shown.run();
                }
            }
        });
    }

    /** Answers a request later on the main thread, as the SDK's network answer would. */
    public static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
