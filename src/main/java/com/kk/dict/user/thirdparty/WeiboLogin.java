/*
 * Starts a Weibo OAuth login through the Weibo SDK's SsoHandler and reports the result to the
 * shared listener with the sina type tag. doLogin builds the AuthInfo from the app key, redirect
 * URL and scope, then authorizes with a new AuthListener. The handler is kept in a public static
 * field, so the handler of the most recent login stays reachable after doLogin returns.
 */
package com.kk.dict.user.thirdparty;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;

public class WeiboLogin extends AbstractThirdPartyLogin {
    private static final String TAG = "WeiboLogin";
    public static SsoHandler mSsoHandler;

    private static final String REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";
    private static final String WB_SCOPE = "email,direct_messages_read,direct_messages_write,"
            + "friendships_groups_read,friendships_groups_write,statuses_to_me_read";

    public WeiboLogin(){}

    public void doLogin(Context context) {
        AuthInfo authInfo = new AuthInfo(context, "YOUR_WEIBO_APP_KEY", REDIRECT_URL, WB_SCOPE);
        // The context is cast to Activity, so any other kind of Context throws ClassCastException
        // here.
        mSsoHandler = new SsoHandler((Activity) context, authInfo);
        mSsoHandler.authorize(new AuthListener());
    }

    class AuthListener implements WeiboAuthListener {

        @Override
        public void onComplete(Bundle values) {
            Log.v(TAG, "onComplete");
            Oauth2AccessToken newToken = Oauth2AccessToken.parseAccessToken(values);
            // Only when newToken.isSessionValid() is true are getUid() and getToken() reported as openid and access token.
            // Otherwise loginError is sent.
            if (newToken.isSessionValid()) {
                String openid = newToken.getUid();
                String accessToken = newToken.getToken();
                newToken.getExpiresTime();


                if (onLoginStateListener != null) {
                    onLoginStateListener.loginSuccess(LOGIN_TYPE_SINA, openid, accessToken);
                }
            } else {
                values.getString("code");
                if (onLoginStateListener != null) {
                    onLoginStateListener.loginError(LOGIN_TYPE_SINA);
                }
            }
        }

        @Override
        public void onWeiboException(WeiboException e) {
            if (onLoginStateListener != null) {
                onLoginStateListener.loginError(LOGIN_TYPE_SINA);
            }
        }

        /**
         * A cancelled authorization calls no listener method.
         */
        @Override
        public void onCancel() {}
    }
}
