package com.kk.dict.user;

/**
 * The login session as the request classes send it: the cookie CookieManager keeps.
 */
public class UserSession {
    public static String getCookie() {
        return CookieManager.getCurrentCookie();
    }
}
