/*
 * Keeps the settings screen in step with its setting dialog. Hiding or cancelling collapses the
 * detail area, and showing ticks the switch and expands it, with refreshViews run after each. A
 * mode change applies mode 3, and accepting privacy starts ErrorReporter.
 */
package com.kk.dict.activity;

import android.view.View;

import com.kk.dict.utils.ErrorReporter;
import com.kk.dict.view.SettingDialog;

class SettingDialogCallback implements SettingDialog.Callback {
    final SettingActivity activity;

    SettingDialogCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHidden() {
        this.activity.detailLayout.setVisibility(View.GONE);
        this.activity.refreshViews();
    }

    @Override
    public void onShown() {
        this.activity.switchBox.setChecked(true);
        this.activity.detailLayout.setVisibility(View.VISIBLE);
        this.activity.refreshViews();
    }

    @Override
    public void onCancelled() {
        this.activity.detailLayout.setVisibility(View.GONE);
        this.activity.refreshViews();
    }

    @Override
    public void onModeChanged() {
        // The mode field is set before applyMode so that mode 3 is the one applied.
        this.activity.mode = 3;
        this.activity.applyMode();
    }

    @Override
    public void onPrivacyAccepted() {
        ErrorReporter.init();
    }
}
