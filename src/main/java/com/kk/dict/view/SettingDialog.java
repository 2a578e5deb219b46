package com.kk.dict.view;

/**
 * The settings dialog's events, as the settings screen follows them.
 */
public interface SettingDialog {

    interface Callback {
        void onShown();

        void onHidden();

        void onCancelled();

        void onModeChanged();

        void onPrivacyAccepted();
    }
}
