/*
 * Receives the outcome of a trade page opened through the Baichuan trade SDK and only logs it:
 * success at info level, failure at warning level with its code and message.
 */
package com.kk.dict.webview;

import android.util.Log;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcTradeResult;

/**
 * 淘宝交易页的结果：只记日志，交易在淘宝内完成。
 */
public class TradeResultCallback implements AlibcTradeCallback {
    private static final String TAG = "TradeResultCallback";

    @Override
    public void onTradeSuccess(AlibcTradeResult result) {
        Log.i(TAG, "trade success: " + result);
    }

    @Override
    public void onFailure(int code, String msg) {
        Log.w(TAG, "trade failure " + code + ": " + msg);
    }
}
