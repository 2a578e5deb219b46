// Stand-in for the lorvalin ads SDK (a private SDK, not served): the answers of a splash ad.
package com.lorvalin.ads.splash;

public interface SplashAdListener {
    void onAdShow();

    void onAdError(int code);

    void onAdDismissed();

    void onAdClick();

    void onAdTick(long millisLeft);

    void onAdStatus(int code, String message);

    void onUserId(String uid);
}
