/*
 * OK button for a JavaScript dialog from EventChromeClient. It answers the pending JsResult with
 * confirm and then closes the ConfirmDialog, which lets the waiting page script continue.
 */
package com.kk.dict.activity;

import android.view.View;
import android.webkit.JsResult;

import com.kk.dict.view.dialog.ConfirmDialog;

class JsConfirmClickListener implements View.OnClickListener {
    final EventActivity.EventChromeClient client;
    final JsResult result;
    final ConfirmDialog dialog;

    JsConfirmClickListener(EventActivity.EventChromeClient client, JsResult result, ConfirmDialog dialog) {
        this.client = client;
        this.result = result;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        result.confirm();
        dialog.close();
    }
}
