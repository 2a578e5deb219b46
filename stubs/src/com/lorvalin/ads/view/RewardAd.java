// Stand-in for the lorvalin ads SDK (a private SDK, not served): a reward video request ends in "no fill"
// (onAdsError), so no reward is ever given.
package com.lorvalin.ads.view;

import android.app.Activity;

import com.lorvalin.ads.AdPosConfig;
import com.lorvalin.ads.core.AdsManager;

public class RewardAd {
    private boolean destroyed;

    public RewardAd(final Activity activity, final AdPosConfig config, final RewardAdListener listener) {
        AdsManager.report(activity, AdsManager.EVENT_REQUEST, config.adCode);
        AdsManager.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                AdsManager.report(activity, AdsManager.EVENT_NO_FILL, config.adCode);
                listener.onAdsError(AdsManager.ERROR_NO_FILL, "no ad");
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
