/*
 * Confirms the pending JsResult for EventChromeClient and then closes the ConfirmDialog. Its body
 * matches JsConfirmClickListener, so the page sees the same confirm answer from either button.
 */
package com.kk.dict.activity;

import android.view.View;
import android.webkit.JsResult;

import com.kk.dict.view.dialog.ConfirmDialog;

class JsOkClickListener implements View.OnClickListener {
    final EventActivity.EventChromeClient client;
    final JsResult result;
    final ConfirmDialog dialog;

    JsOkClickListener(EventActivity.EventChromeClient client, JsResult result, ConfirmDialog dialog) {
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
