// Stand-in for the lorvalin ads SDK (a private SDK, not served): a feed request ends in "no fill" (onAdError).
package com.lorvalin.ads.feed;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.lorvalin.ads.AdConfig;
import com.lorvalin.ads.PromotionAd;
import com.lorvalin.ads.core.AdsManager;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;

public class FeedAdLoader {
    private static final String SLOT = "feed";

    public FeedAdLoader(final Activity activity, AdConfig config, final Listener listener) {
        AdsManager.report(activity, AdsManager.EVENT_REQUEST, SLOT);
        AdsManager.post(new Runnable() {
            @Override
            public void run() {
                AdsManager.report(activity, AdsManager.EVENT_NO_FILL, SLOT);
                listener.onAdError();
            }
        });
    }

    public interface Listener {
        void onAdLoaded(RelativeLayout adView, PromotionAd ad);

        void onTencentAdLoaded(NativeExpressAD ad, NativeExpressADView adView);

        void onAdClosed();

        void onAdError();

        void openAdLink(String adLink);
    }
}
