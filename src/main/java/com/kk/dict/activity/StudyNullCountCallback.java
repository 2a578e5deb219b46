/*
 * Handles the count response for method 3020. Empty or null content shows the empty-count text and
 * hides the web view, and any other content is loaded into the web view as HTML.
 */
package com.kk.dict.activity;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.kk.dict.R;
import com.kk.dict.api.ResponseHandlers;
import com.kk.dict.api.count.CountRequest;
import com.kk.dict.view.ClickerTextView;

class StudyNullCountCallback implements ResponseHandlers.ResponseListener {
    final StudyActivity activity;
    final ClickerTextView textView;
    final WebView webView;

    StudyNullCountCallback(StudyActivity activity, ClickerTextView textView, WebView webView) {
        this.activity = activity;
        this.textView = textView;
        this.webView = webView;
    }

    @Override
    public void onResult(int method, Object data) {
        if (method == 3020) {
            // The cast assumes the data for 3020 is a CountItem.
            CountRequest.CountItem nullCount = (CountRequest.CountItem) data;
            // The early return keeps loadHtml from running with empty content.
            if (TextUtils.isEmpty(nullCount.content)) {
                this.activity.showEmptyText(this.textView, (int) R.string.study_card_noll_count_text);
                this.webView.setVisibility(View.GONE);
                return;
            }
            this.activity.loadHtml(this.webView, nullCount.content);
        }
    }
}
