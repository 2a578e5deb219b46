// Stand-in for the lorvalin ads SDK (a private SDK, not served): the answers of a banner loader.
package com.lorvalin.ads.loader;

public interface AdListener {
    void onAdReady();

    void onAdFailed(int code);

    void onAdDismissed();

    void onAdClicked();

    void onAdTick(long millis);

    void onAdEvent(String event);

    void onAdSourceReady(int from, String type);
}
