// Stand-in for the lorvalin ads SDK (a private SDK, not served): a feed request finds no ad, so no callback comes.
package com.lorvalin.ads.view;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.lorvalin.ads.AdPosConfig;
import com.lorvalin.ads.KkcAdListener;
import com.lorvalin.ads.core.AdsManager;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;

public class AdLoader {

    public AdLoader(final Activity activity, final AdPosConfig config, int count,
                    AdLoadListener listener) {
        AdsManager.report(activity, AdsManager.EVENT_REQUEST, config.adCode);
        AdsManager.post(new Runnable() {
            @Override
            public void run() {
                AdsManager.report(activity, AdsManager.EVENT_NO_FILL, config.adCode);
            }
        });
    }

    public interface AdLoadListener {
        void onNativeAdLoaded(NativeExpressAD ad, NativeExpressADView adView);

        void onKkcAdLoaded(RelativeLayout adView, KkcAdListener listener);

        void onAdDismissed();

        void onAdClosed();
    }
}
