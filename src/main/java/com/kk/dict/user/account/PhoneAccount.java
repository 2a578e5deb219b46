/*
 * Sends the phone account requests as form posts through one private post method, which wraps each
 * in a SessionRequest so a cookie the server sets is saved before the body is parsed. Only
 * loginByCode and register pass the phone on as loginPhone, so only a 200 status from those two
 * runs signIn. signIn stores a kk-type user for that phone, the server's id, the login type and
 * the last user name, drops the user held in memory and broadcasts login success. The callback
 * then gets the status, or -1 with a null message when the request fails.
 */
package com.kk.dict.user.account;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kk.dict.net.netbean.PhoneInfoResp;
import com.kk.dict.net.request.PhoneRequest;
import com.kk.dict.user.CookieManager;
import com.kk.dict.utils.AppUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The phone account requests of the login screens: a verification code sent to the phone, sign-in
 * with the code, registration and a new password with it. A sign-in stores the login (the session
 * cookie, the user with the phone) and tells the app with the login-success broadcast.
 */
public class PhoneAccount {
    private static final String AUTH_URL = "http://account.example/oauth/auth.do";
    private static final String CODE_LOGIN_URL = "https://api.dictservice.example/api/auth/phoneVerifyCodeLogin";
    private static final String REGISTER_URL = "http://account.example/oauth/reg_phone.do";
    private static final String ALTER_PASSWORD_URL = "http://account.example/oauth/alter_passwd.do";
    private static final String APP = "kkdict";

    /** What a code is asked for: sign-in, registration, a new password. */
    public static final String CODE_LOGIN = "2";
    public static final String CODE_REGISTER = "0";
    public static final String CODE_RESET = "1";

    /** status 200 is success; message is the server's text for any other status. */
    public interface Callback {
        void onResult(int status, String message);
    }

    public static boolean isPhoneNumber(String phone) {
        // The whole string must be a 1 followed by ten digits: "12345678901" passes, while
        // "+8612345678901" and a ten-digit number fail.
        return phone != null && phone.matches("1\\d{10}");
    }

    public static void sendCode(Context context, String phone, String type, Callback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("phone", phone);
        params.put("type", type);
        // The token hashes a fixed prefix joined to the phone, so it depends on the phone alone.
        params.put("token", AppUtils.hash(("TOKEN_SALT_PLACEHOLDER" + phone).getBytes()));
        post(context, AUTH_URL, params, callback, null);
    }

    public static void loginByCode(Context context, String phone, String code, Callback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("phone", phone);
        params.put("auth", code);
        // The sign hashes the app name, the code and the phone in that order; joining them in
        // another order gives another sign.
        params.put("sign", AppUtils.hash((APP + code + phone).getBytes()));
        params.put("app", APP);
        post(context, CODE_LOGIN_URL, params, callback, phone);
    }

    public static void register(Context context, String phone, String code, String password, Callback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("phone", phone);
        params.put("auth", code);
        params.put("passwd", password);
        post(context, REGISTER_URL, params, callback, phone);
    }

    public static void resetPassword(Context context, String phone, String code, String password, Callback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("phone", phone);
        params.put("auth", code);
        params.put("passwd", password);
        post(context, ALTER_PASSWORD_URL, params, callback, null);
    }

    /** loginPhone: the phone that signs in when the request succeeds, else null. */
    private static void post(final Context context, String url, Map<String, String> params, final Callback callback,
                             final String loginPhone) {
        // The listeners and SessionRequest keep this context for saving the cookie and signing in,
        // so the application context is kept rather than the caller's.
        final Context app = context.getApplicationContext();
        new SessionRequest(app, url, params, new Response.Listener<PhoneInfoResp>() {
            @Override
            public void onResponse(PhoneInfoResp resp) {
                // signIn runs before the callback, so the login is stored and broadcast by the
                // time the caller hears of success.
                if (resp.getStatus() == 200 && loginPhone != null) {
                    signIn(app, loginPhone, resp.getData());
                }
                callback.onResult(resp.getStatus(), resp.getMessage());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onResult(-1, null);
            }
        }).execute();
    }

    /** Stores the signed-in user of that phone and server id, and tells the app. */
    private static void signIn(Context context, String phone, String uid) {
        UserInfo user = new UserInfo();
        user.openId = "kk" + uid;
        user.userName = phone;
        // Shows the first three and the last four characters: "12345678901" becomes "123****8901".
        // A phone shorter than seven characters makes substring throw.
        user.nickName = phone.substring(0, 3) + "****" + phone.substring(7);
        user.phone = phone;
        user.userType = AccountInfo.ACCOUNT_TYPE_KK;
        UserSessionHelper.saveAccount(context, user);
        try {
            // A server id that is not a number stores 0 as the user id.
            UserSessionHelper.saveUserId(context, Integer.parseInt(uid));
        } catch (NumberFormatException e) {
            UserSessionHelper.saveUserId(context, 0);
        }
        // saveLoginType writes only once UserSessionHelper holds a context; the saveAccount call
        // above sets it, so this line must stay after it.
        UserSessionHelper.saveLoginType("account_type", AccountInfo.ACCOUNT_TYPE_KK);
        UserSessionHelper.saveLastUserName(context, phone);
        // Dropping the cached user makes the next getUserInfo load the profile just stored.
        UserManager.getInstance().setUserInfo(null);
        Intent intent = new Intent("com.kk.dict.action.broadcast_login_success");
        intent.putExtra("param_login_result", true);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /** A phone request that keeps the session cookie the server sets. */
    private static class SessionRequest extends PhoneRequest {
        private final Context context;

        SessionRequest(Context context, String url, Map<String, String> params, Response.Listener<PhoneInfoResp> listener,
                       Response.ErrorListener errorListener) {
            super(url, params, listener, errorListener);
            this.context = context;
        }

        @Override
        protected Response<PhoneInfoResp> parseNetworkResponse(NetworkResponse response) {
            // Only the one Set-Cookie value the headers map holds is read.
            String cookie = response.headers == null ? null : response.headers.get("Set-Cookie");
            if (!TextUtils.isEmpty(cookie)) {
                // Keeps the part before the first ";", the name and value: "sid=abc; Path=/" is
                // saved as "sid=abc".
                CookieManager.saveCookie(context, cookie.split(";")[0]);
            }
            // The cookie is saved before parsing, so it is kept whatever status the body carries.
            return super.parseNetworkResponse(response);
        }
    }
}
