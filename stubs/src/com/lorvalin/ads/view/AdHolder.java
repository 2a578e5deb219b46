// Stand-in for the lorvalin ads SDK (a private SDK, not served): a position ad request ends in "no fill" (onAdError).
package com.lorvalin.ads.view;

import android.app.Activity;

import com.lorvalin.ads.AdPosConfig;
import com.lorvalin.ads.core.AdsManager;

public class AdHolder {
    private boolean released;

    public AdHolder(final Activity activity, final AdPosConfig config, final AdListener listener) {
        AdsManager.report(activity, AdsManager.EVENT_REQUEST, config.adCode);
        AdsManager.post(new Runnable() {
            @Override
            public void run() {
                if (released) {
                    return;
                }
                AdsManager.report(activity, AdsManager.EVENT_NO_FILL, config.adCode);
                listener.onAdError(AdsManager.ERROR_NO_FILL, "no ad");
            }
        });
    }

    public void release() {
        released = true;
    }
}
