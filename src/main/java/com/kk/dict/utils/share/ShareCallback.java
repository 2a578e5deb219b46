package com.kk.dict.utils.share;

/**
 * Told how a share ended. Each listener overrides the events it cares about; the others do
 * nothing.
 */
public interface ShareCallback {

    default void onStart() {
    }

    default void onComplete() {
    }

    default void onCancel() {
    }

    default void onError() {
    }

    default void onShareComplete() {
        onComplete();
    }

    default void onShareCancel() {
        onCancel();
    }

    default void onShareError() {
        onError();
    }
}
