// Stand-in for the lorvalin ads SDK (a private SDK, not served): a splash request ends in "no fill": the listener
// hears onAdError(ERROR_NO_FILL) and the app goes on by itself.
package com.lorvalin.ads.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.lorvalin.ads.AdConfig;
import com.lorvalin.ads.core.AdsManager;

public class SplashAd {
    private static final String SLOT = "splash";

    public SplashAd(final Activity activity, Class<?> nextActivity, ViewGroup container,
                    View skipView, AdConfig config, final SplashAdListener listener) {
        AdsManager.report(activity, AdsManager.EVENT_REQUEST, SLOT);
        AdsManager.post(new Runnable() {
            @Override
            public void run() {
                AdsManager.report(activity, AdsManager.EVENT_NO_FILL, SLOT);
                listener.onAdError(AdsManager.ERROR_NO_FILL);
            }
        });
    }
}
