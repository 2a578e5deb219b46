// Stand-in for the old Weibo SDK 3.x/4.x (com.sina.weibo.sdk; the served 11.x has another API): the token read from the sign-in answer.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;
import android.text.TextUtils;

/**
 * Turns a sign-in bundle into a token whose expiry is now plus expires_in seconds (3600 gives
 * 3,600,000 ms ahead); an unparsable value gives 0, so the session reads invalid.
 */
public class Oauth2AccessToken {
    private String uid = "";
    private String token = "";
    private long expiresTime;

    public static Oauth2AccessToken parseAccessToken(Bundle bundle) {
        Oauth2AccessToken accessToken = new Oauth2AccessToken();
        if (bundle != null) {
            accessToken.uid = bundle.getString("uid", "");
            accessToken.token = bundle.getString("access_token", "");
            try {
                accessToken.expiresTime = System.currentTimeMillis()
                        + Long.parseLong(bundle.getString("expires_in", "0")) * 1000L;
            } catch (NumberFormatException e) {
                accessToken.expiresTime = 0;
            }
        }
        return accessToken;
    }

    public boolean isSessionValid() {
        return !TextUtils.isEmpty(token) && expiresTime > System.currentTimeMillis();
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public long getExpiresTime() {
        return expiresTime;
    }
}
