// Stand-in for Alibaba Baichuan's trade SDK (not served): the shop app is not there, so a page does not open
// and the callback hears a failure.
package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

import java.util.Map;

public class AlibcTrade {
    public static final int CODE_NOT_INSTALLED = -1;

    public static int openByBizCode(Activity activity, AlibcBasePage page, WebView webView,
                                    WebViewClient webViewClient, WebChromeClient webChromeClient,
                                    String bizCode, AlibcShowParams showParams,
                                    AlibcTaokeParams taokeParams, Map<String, String> exParams,
                                    AlibcTradeCallback callback) {
        if (callback != null) {
            callback.onFailure(CODE_NOT_INSTALLED, "shop app not installed");
        }
        return CODE_NOT_INSTALLED;
    }
}
