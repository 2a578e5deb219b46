// Stand-in for the lorvalin ads SDK (a private SDK, not served): a loader request ends in "no fill" (onAdFailed).
package com.lorvalin.ads.loader;

import android.app.Activity;
import android.view.ViewGroup;

import com.lorvalin.ads.AdConfig;
import com.lorvalin.ads.core.AdsManager;

public class BannerAdLoader {
    private static final String SLOT = "banner_loader";
    private boolean destroyed;

    public BannerAdLoader(final Activity activity, ViewGroup container, boolean showClose,
                          AdConfig config, final AdListener listener) {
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
