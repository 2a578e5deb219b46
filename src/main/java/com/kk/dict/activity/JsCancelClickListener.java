/*
 * Cancel button for a JavaScript dialog raised by EventChromeClient. It answers the pending
 * JsResult with cancel before closing the dialog, so the waiting page script gets its reply.
 */
package com.kk.dict.activity;

import android.view.View;
import android.webkit.JsResult;

import com.kk.dict.view.dialog.ConfirmDialog;

class JsCancelClickListener implements View.OnClickListener {
    final EventActivity.EventChromeClient client;
    final JsResult result;
    final ConfirmDialog dialog;

    JsCancelClickListener(EventActivity.EventChromeClient client, JsResult result, ConfirmDialog dialog) {
        this.client = client;
        this.result = result;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        result.cancel();
        dialog.close();
    }
}
