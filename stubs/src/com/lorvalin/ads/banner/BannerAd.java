// Stand-in for the lorvalin ads SDK (a private SDK, not served): a banner slot shows the plain placeholder in its
// container and reports the request and the show to the app's listener; setListener's hears the
// show as an event and as a message.
package com.lorvalin.ads.banner;

import android.app.Activity;
import android.view.ViewGroup;

import com.lorvalin.ads.AdConfig;
import com.lorvalin.ads.core.AdsManager;

public class BannerAd {
    private final Activity activity;
    private final ViewGroup container;
    private boolean enabled = true;
    private boolean autoRefresh;
    private String slot;
    private Listener listener;
    private OnAdClickListener clickListener;

    public BannerAd(Activity activity, ViewGroup container, AdConfig config) {
        this.activity = activity;
        this.container = container;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setOnAdClickListener(OnAdClickListener listener) {
        this.clickListener = listener;
    }

    public void setStatsKey(String key) {
        slot = key;
    }

    public void setPosition(String position) {
        slot = position;
    }

    public void setSlot(String slot) {
        this.slot = slot;
    }

    public void load() {
        if (!enabled) {
            return;
        }
        AdsManager.showBanner(activity, container, slot, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onEvent(AdsManager.EVENT_SHOW);
                    listener.onMessage(AdsManager.EVENT_SHOW);
                }
            }
        });
    }

    public void destroy() {
        if (container != null) {
            container.removeAllViews();
        }
    }

    public interface Listener {
        default void onEvent(String event) {
        }

        default void onMessage(String message) {
        }
    }

    public interface OnAdClickListener {
        void onAdClick(String action);
    }
}
