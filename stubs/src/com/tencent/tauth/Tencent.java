// Stand-in for the QQ open SDK (com.tencent.tauth / com.tencent.connect, not served): there is no QQ app, so a sign-in is cancelled
// unless a test's own call set an answer with setLoginResult.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.connect.auth.QQToken;

import org.json.JSONObject;

public class Tencent {
    private static JSONObject loginResult;
    private final QQToken token;

    private Tencent(String appId) {
        token = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public static void setIsPermissionGranted(boolean granted) {
    }

    /** The answer of the following sign-ins (access_token, expires_in, openid), or null: cancelled. */
    public static void setLoginResult(JSONObject result) {
        loginResult = result;
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data,
                                               IUiListener listener) {
        return false;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        if (loginResult == null) {
            listener.onCancel();
            return -1;
        }
        token.setOpenId(loginResult.optString("openid", null));
        token.setAccessToken(loginResult.optString("access_token", null));
        listener.onComplete(loginResult);
        return 0;
    }

    public void logout(Context context) {
        token.setOpenId(null);
        token.setAccessToken(null);
    }

    public boolean isSessionValid() {
        return token.isSessionValid();
    }

    public QQToken getQQToken() {
        return token;
    }

    public String getOpenId() {
        return token.getOpenId();
    }

    public String getAppId() {
        return token.getAppId();
    }
}
