/*
 * Cancels the pending JsResult when the dialog is cancelled rather than answered by a button, so
 * the script waiting on EventChromeClient's dialog still gets a reply.
 */
package com.kk.dict.activity;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsDialogCancelListener implements DialogInterface.OnCancelListener {
    final EventActivity.EventChromeClient client;
    final JsResult result;

    JsDialogCancelListener(EventActivity.EventChromeClient client, JsResult result) {
        this.client = client;
        this.result = result;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        result.cancel();
    }
}
