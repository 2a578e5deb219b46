// Stand-in for the lorvalin ads SDK (a private SDK, not served): an interstitial request ends in "no fill" (onAdFailed).
package com.lorvalin.ads.view;

import android.app.Activity;

import com.lorvalin.ads.AdConfig;
import com.lorvalin.ads.core.AdsManager;

public class AdView {
    private static final String SLOT = "interstitial";
    private boolean destroyed;

    public AdView(final Activity activity, AdConfig config, final AdListener listener) {
        AdsManager.report(activity, AdsManager.EVENT_REQUEST, SLOT);
        AdsManager.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                AdsManager.report(activity, AdsManager.EVENT_NO_FILL, SLOT);
                listener.onAdFailed(AdsManager.ERROR_NO_FILL);
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
