// Stand-in for the Aliyun feedback SDK's IUnreadCountCallback (not served).
package com.alibaba.sdk.android.feedback.util;

public interface IUnreadCountCallback {
    void onSuccess(int count);

    void onError(int code, String msg);
}
