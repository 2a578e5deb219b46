// Stand-in for the lorvalin ads SDK (a private SDK, not served): the answers of a full-screen ad (AdView, AdHolder).
package com.lorvalin.ads.view;

public interface AdListener {
    default void onAdPresented() {
    }

    default void onAdFailed(int code) {
    }

    default void onAdError(int code, String message) {
    }

    default void onAdDismissed() {
    }

    default void onAdClosed(long totalTime) {
    }

    default void onAdClicked() {
    }

    default void onAdTick(long millis) {
    }

    default void onAdEvent(int type, String message) {
    }

    default void onCopyRequest(String text) {
        onCopyText(text);
    }

    default void onCopyText(String text) {
    }

    default void onShareCancelled() {
    }

    default void startTimeout() {
    }

    default void cancelTimeout() {
    }
}
