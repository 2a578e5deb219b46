// Stand-in for the lorvalin ads SDK (a private SDK, not served): a native request answers an empty list (no fill).
package com.lorvalin.ads.view;

import android.app.Activity;

import com.lorvalin.ads.AdPosConfig;
import com.lorvalin.ads.core.AdsManager;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.util.ArrayList;
import java.util.List;

public class NativeAdLoader {

    public NativeAdLoader(final Activity activity, final AdPosConfig config, int count,
                          final OnAdLoadedListener listener) {
        AdsManager.report(activity, AdsManager.EVENT_REQUEST, config.adCode);
        AdsManager.post(new Runnable() {
            @Override
            public void run() {
                AdsManager.report(activity, AdsManager.EVENT_NO_FILL, config.adCode);
                listener.onAdLoaded(new ArrayList<NativeUnifiedADData>());
            }
        });
    }

    public interface OnAdLoadedListener {
        void onAdLoaded(List<NativeUnifiedADData> ads);
    }

    public interface AdLoadListener extends OnAdLoadedListener {
    }
}
