// Stand-in for the lorvalin ads SDK (a private SDK, not served): a banner slot shows the plain placeholder in its
// container and reports the request and the show to the app's listener.
package com.lorvalin.ads.view;

import android.app.Activity;
import android.view.ViewGroup;

import com.lorvalin.ads.AdPosConfig;
import com.lorvalin.ads.core.AdsManager;

public class BannerAdView {
    private final Activity activity;
    private final ViewGroup container;
    private String eventTag;
    private boolean autoRefresh;
    private AdListener listener;

    public BannerAdView(Activity activity, ViewGroup container, AdPosConfig config) {
        this.activity = activity;
        this.container = container;
        this.eventTag = config.adCode;
    }

    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

    public void setEventTag(String tag) {
        eventTag = tag;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdsManager.showBanner(activity, container, eventTag, null);
    }

    public void destroy() {
        if (container != null) {
            container.removeAllViews();
        }
    }

    public interface AdListener {
        void onAdClose();

        void onAdClick(String url);
    }
}
