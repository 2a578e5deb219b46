/*
 * Confirm handler that resets the stored settings to mode 2 and disabled. It then refreshes the
 * screen, unticks the switch, hides the details and closes the dialog.
 */
package com.kk.dict.activity;

import android.view.View;

import com.kk.dict.provider.AppSettings;
import com.kk.dict.view.dialog.ConfirmDialog;

class SettingResetListener implements View.OnClickListener {
    final SettingActivity activity;
    final ConfirmDialog dialog;

    SettingResetListener(SettingActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Both settings are written before refreshViews runs.
        AppSettings.setMode(this.activity, 2);
        AppSettings.setEnabled(this.activity, false);
        this.activity.refreshViews();
        this.activity.switchBox.setChecked(false);
        this.activity.detailLayout.setVisibility(View.GONE);
        this.dialog.close();
    }
}
