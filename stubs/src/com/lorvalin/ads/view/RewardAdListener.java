// Stand-in for the lorvalin ads SDK (a private SDK, not served): the answers of a reward video.
package com.lorvalin.ads.view;

public interface RewardAdListener {
    void onAdLoaded(long expireTime);

    void onAdsError(int code, String message);

    void onAdStatus(int code, String message);

    void onAdEvent(String event);

    void onAdClick();

    void onAdClose();

    void onReward();
}
