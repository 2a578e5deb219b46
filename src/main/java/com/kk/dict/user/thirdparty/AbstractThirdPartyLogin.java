/*
 * Shared base for the login classes: it defines the type tags each subclass reports back and holds
 * one listener that receives success (with open id and access token), cancel or error for a login
 * attempt.
 */
package com.kk.dict.user.thirdparty;

public class AbstractThirdPartyLogin {
    public static final String LOGIN_TYPE_QQ = "qq";
    public static final String LOGIN_TYPE_WEIXIN = "weixin";
    public static final String LOGIN_TYPE_SINA = "sina";
    public static final String LOGIN_TYPE_KKDICT = "kk";

    protected onThirdPartyLoginStateListener onLoginStateListener;

    public void setOnLoginStateListener(onThirdPartyLoginStateListener l){
        onLoginStateListener = l;
    }
    public static interface onThirdPartyLoginStateListener {
        void loginSuccess(final String type, final String openId, final String accessToken);
        void loginCancel(final String type);
        void loginError(final String type);
    }
}
