// Stand-in for the QQ open SDK (com.tencent.tauth / com.tencent.connect, not served): the profile request answers with the openid of
// the session, or an error when no one is signed in.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(IUiListener listener) {
        if (token == null || !token.isSessionValid()) {
            listener.onError(new UiError(100030, "not signed in", null));
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("ret", 0);
            json.put("openid", token.getOpenId());
        } catch (JSONException e) {
            listener.onError(new UiError(-1, e.toString(), null));
            return;
        }
        listener.onComplete(json);
    }
}
