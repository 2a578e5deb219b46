// Stand-in for the old Weibo SDK 3.x/4.x (com.sina.weibo.sdk; the served 11.x has another API): there is no Weibo app, so a sign-in is cancelled
// unless a test's own call set an answer (uid, access_token, expires_in) with setAuthResult.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public class SsoHandler {
    private static Bundle authResult;

    public SsoHandler(Activity activity, AuthInfo authInfo) {
    }

    public static void setAuthResult(Bundle result) {
        authResult = result;
    }

    public void authorize(WeiboAuthListener listener) {
        if (authResult == null) {
            listener.onCancel();
        } else {
            listener.onComplete(new Bundle(authResult));
        }
    }

    /** The Weibo app's answer reaches the listener in authorize already; nothing is pending here. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
