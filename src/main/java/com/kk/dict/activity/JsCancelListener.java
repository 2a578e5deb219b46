/*
 * When the dialog is cancelled without a button, e.g. by the back key, it still cancels the
 * pending JsResult so the page script is not left waiting.
 */
package com.kk.dict.activity;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsCancelListener implements DialogInterface.OnCancelListener {
    final EventActivity.EventChromeClient client;
    final JsResult result;

    JsCancelListener(EventActivity.EventChromeClient client, JsResult result) {
        this.client = client;
        this.result = result;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        result.cancel();
    }
}
