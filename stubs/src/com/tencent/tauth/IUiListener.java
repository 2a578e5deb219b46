// Stand-in for the QQ open SDK (com.tencent.tauth / com.tencent.connect, not served): the answer of a sign-in or a request.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    default void onWarning(int code) {
    }
}
