package com.kk.dict.user.thirdparty;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import f3.b_2;
import f3.c_2;

public class WeiboLogin extends AbstractThirdPartyLogin {
    private static final String TAG = "WeiboLogin";
    /**
     * Public and static, so it is reachable outside this object. Each doLogin replaces it.
     */
    public static com.sina.weibo.sdk.auth.sso.a_2 mSsoHandler;

    private static final String REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";
    private static final String WB_SCOPE = "email,direct_messages_read,direct_messages_write,"
            + "friendships_groups_read,friendships_groups_write,statuses_to_me_read";

    public WeiboLogin(){}

    public void doLogin(Context context) {
        f3.a_2 mAuthInfo = new f3.a_2(context, "YOUR_WEIBO_APP_KEY", REDIRECT_URL, WB_SCOPE);
        // The context is cast to Activity, so passing any other Context throws ClassCastException.
        mSsoHandler = new com.sina.weibo.sdk.auth.sso.a_2((Activity) context, mAuthInfo);
        mSsoHandler.g(new AuthListener());
    }

    class AuthListener implements c_2 {

        @Override
        public void onComplete(Bundle values) {
            Log.v(TAG, "onComplete");
            b_2 newToken = b_2.h(values);
            // Only when newToken.g() is true are f() and e() reported as openid and access token.
            // Otherwise loginError is sent.
            if (newToken.g()) {
                String openid = newToken.f();
                String accessToken = newToken.e();
                newToken.c();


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
        public void onWeiboException(h3.c_2 e) {
            if (onLoginStateListener != null) {
                onLoginStateListener.loginError(LOGIN_TYPE_SINA);
            }
        }

        /**
         * Cancelling reports nothing to the listener.
         */
        @Override
        public void onCancel() {}
    }
}
