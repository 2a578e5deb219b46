/*
 * Native methods the shop web page calls through a JavaScript bridge. openGoodsDetail turns the
 * page's string arguments into extras and starts ShopGoodsDetailActivity. close walks the web view
 * back a page, or finishes the hosting activity when there is no page to go back to. Both calls
 * share the context and web view given at construction.
 */
package com.kk.dict.webview;

import com.kk.dict.activity.ShopGoodsDetailActivity;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

/**
 * 商城网页调用的本地方法（网页里的名字是 kkdict）：打开商品详情、关闭页面。
 */
public class ShopJsInterface {
    private final Context context;
    private final WebView webView;

    public ShopJsInterface(Context context, WebView webView) {
        this.context = context;
        this.webView = webView;
    }

    @JavascriptInterface
    public void openGoodsDetail(String goodsId, String url, String title) {
        // ShopGoodsDetailActivity, named by class name: its extras are goods_id, url and title.
        Intent intent = new Intent().setClass(context, ShopGoodsDetailActivity.class);
        // An id that is not a whole number arrives as 0 (see parseId): "42" gives 42, while "12a"
        // or null gives 0.
        intent.putExtra("goods_id", parseId(goodsId));
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @JavascriptInterface
    public void close() {
        // Bridge methods are called off the UI thread, so the web view is only touched inside
        // post.
        webView.post(() -> {
            if (webView.canGoBack()) {
                webView.goBack();
            } else if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        });
    }

    private static int parseId(String goodsId) {
        try {
            return Integer.parseInt(goodsId);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
