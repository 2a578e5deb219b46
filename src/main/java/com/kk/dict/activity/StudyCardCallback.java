/*
 * Handles the explanation response for one study-card word and chooses among three outcomes. Empty
 * content leads to a retried request or a no-network message. Content without HTML falls back to
 * the local explanation. Otherwise the HTML is formatted and loaded.
 */
package com.kk.dict.activity;

import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.TextView;

import com.kk.dict.R;
import com.kk.dict.api.ResponseHandlers;
import com.kk.dict.api.explain.ExplainRequest;
import com.kk.dict.utils.NetworkUtils;

class StudyCardCallback implements ResponseHandlers.ResponseListener {
    final StudyActivity activity;
    final String word;
    final WebView webView;
    final TextView textView;

    StudyCardCallback(StudyActivity activity, String word, WebView webView, TextView textView) {
        this.activity = activity;
        this.word = word;
        this.webView = webView;
        this.textView = textView;
    }

    @Override
    public void onResult(int method, Object data) {
        // Only method 3019 is handled, and the data is cast without a type check, so it must be an
        // ExplainItem.
        if (method == 3019) {
            ExplainRequest.ExplainItem explanation = (ExplainRequest.ExplainItem) data;
            if (TextUtils.isEmpty(explanation.content)) {
                // With a network, the same word is requested again and this callback's views are
                // passed along.
                if (NetworkUtils.isNetworkAvailable(this.activity)) {
                    this.activity.requestExplain(this.word, this.webView, this.textView);
                    return;
                } else {
                    this.activity.showEmptyText(this.textView, (int) R.string.study_card_null_content_not_netword);
                    return;
                }
            } else if (TextUtils.isEmpty(explanation.html)) {
                this.activity.loadLocalExplain(this.word, this.webView, this.textView);
                return;
            } else {
                explanation.html = this.activity.formatHtml(explanation.html);
                this.activity.loadHtml(this.webView, explanation.html);
                return;
            }
        }
    }
}
