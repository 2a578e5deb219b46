/*
 * Handles the study-content response by loading the first non-empty of html and fallbackHtml into
 * the web view. When both are empty, it shows the empty-count text and hides the web view.
 */
package com.kk.dict.activity;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.kk.dict.R;
import com.kk.dict.api.ResponseHandlers;
import com.kk.dict.api.content.ContentRequest;

class StudyContentCallback implements ResponseHandlers.ResponseListener {
    final StudyActivity activity;
    final WebView webView;
    final TextView textView;

    StudyContentCallback(StudyActivity activity, WebView webView, TextView textView) {
        this.activity = activity;
        this.webView = webView;
        this.textView = textView;
    }

    @Override
    public void onResult(int method, Object data) {
        // Only method 3022 is handled, and its data must be a ContentItem for the cast to succeed.
        if (method == 3022) {
            ContentRequest.ContentItem item = (ContentRequest.ContentItem) data;
            // TextUtils.isEmpty treats null and "" alike, so a missing html falls through to
            // fallbackHtml.
            if (!TextUtils.isEmpty(item.html)) {
                this.activity.loadHtml(this.webView, item.html);
            } else if (!TextUtils.isEmpty(item.fallbackHtml)) {
                this.activity.loadHtml(this.webView, item.fallbackHtml);
            } else {
                this.activity.showEmptyText(this.textView, (int) R.string.study_card_noll_count_text);
                this.webView.setVisibility(View.GONE);
            }
        }
    }
}
