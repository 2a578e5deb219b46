// Stand-in for Alibaba Baichuan's trade SDK (not served): the sign-in answer.
package com.alibaba.baichuan.trade.biz.login;

public interface AlibcLoginCallback {
    void onSuccess(int code, String msg, String userId);

    void onFailure(int code, String msg);
}
