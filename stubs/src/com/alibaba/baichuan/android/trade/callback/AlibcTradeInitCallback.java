// Stand-in for Alibaba Baichuan's trade SDK (not served): the init callback.
package com.alibaba.baichuan.android.trade.callback;

public interface AlibcTradeInitCallback {
    void onSuccess();

    void onFailure(int code, String msg);
}
