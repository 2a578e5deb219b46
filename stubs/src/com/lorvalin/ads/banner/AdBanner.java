// Stand-in for the lorvalin ads SDK (a private SDK, not served): a banner slot shows the plain placeholder in its
// container and reports the request and the show to the app's listener.
package com.lorvalin.ads.banner;

import android.app.Activity;
import android.view.ViewGroup;

import com.lorvalin.ads.AdsConfig;
import com.lorvalin.ads.core.AdsManager;

public class AdBanner {
    private final Activity activity;
    private final ViewGroup container;
    private boolean autoRefresh;
    private String position;
    private OnAdClickListener clickListener;

    public AdBanner(Activity activity, ViewGroup container, AdsConfig config) {
        this.activity = activity;
        this.container = container;
    }

    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

    public void setAdPosition(String position) {
        this.position = position;
    }

    public void setOnAdClickListener(OnAdClickListener listener) {
        this.clickListener = listener;
    }

    public void load() {
        AdsManager.showBanner(activity, container, position, null);
    }

    public void destroy() {
        if (container != null) {
            container.removeAllViews();
        }
    }

    public interface OnAdClickListener {
        void onAdClick(String adUrl);
    }
}
