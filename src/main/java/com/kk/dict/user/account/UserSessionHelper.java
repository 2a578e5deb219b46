package com.kk.dict.user.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.kk.dict.net.ThirdPartyLoginRet;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stores the login on the device, in the same preferences as AccountUtil: the login id in
 * "qq_login", the login type in "account_type_pre" (-1: logged out), the profile in a file named
 * by the login id under the AccountInfo keys. The session is the stored profile as JSON text.
 */
public class UserSessionHelper {
    private static final String LOGIN_SHARE_PREFERENCE = "qq_login";
    private static final String SHARE_USER_ID = "openid";
    private static final String SHARE_KKU_ID = "kkuid";
    private static final String ACCOUNT_TYPE_PRE = "account_type_pre";
    private static final String ACCOUNT_TYPE = "account_type";
    private static final String SESSION_PREFERENCE = "user_session";
    private static final String SESSION = "session";
    private static final String LAST_USER_NAME = "last_user_name";
    private static final String SCHOOL_NAME = "school_name";
    private static final String USER_NAME = "user_name";

    private static final String USER_INFO_URL = "https://user.service.example/userinfo/update.do";

    private static Context sContext;

    private static SharedPreferences login(Context context) {
        sContext = context.getApplicationContext();
        return context.getSharedPreferences(LOGIN_SHARE_PREFERENCE, Context.MODE_PRIVATE);
    }

    private static SharedPreferences type(Context context) {
        sContext = context.getApplicationContext();
        return context.getSharedPreferences(ACCOUNT_TYPE_PRE, Context.MODE_PRIVATE);
    }

    /** The id the server gave the logged-in user, 0 when there is none. */
    public static int getUserId(Context context) {
        try {
            return Integer.parseInt(login(context).getString(SHARE_KKU_ID, "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static void saveUserId(Context context, int uid) {
        login(context).edit().putString(SHARE_KKU_ID, String.valueOf(uid)).apply();
    }

    /** The login id that names the profile file, "" when nobody is logged in. */
    public static String getOpenId(Context context) {
        return login(context).getString(SHARE_USER_ID, "");
    }

    /** -1 when logged out, else one of the AccountInfo.ACCOUNT_TYPE_ values. */
    public static int getLoginType(Context context) {
        return type(context).getInt(ACCOUNT_TYPE, -1);
    }

    /**
     * Stores the login type where getLoginType and AccountUtil read it, and under the caller's key
     * (AppConstants.LOGIN_TYPE_KEY) when that is another one.
     */
    public static void saveLoginType(String key, int type) {
        if (sContext != null) {
            sContext.getSharedPreferences(ACCOUNT_TYPE_PRE, Context.MODE_PRIVATE).edit()
                    .putInt(ACCOUNT_TYPE, type).putInt(key, type).apply();
        }
    }

    /** Logged in: a login type is stored and so is the login id. */
    public static boolean isLoggedIn(Context context) {
        return getLoginType(context) != -1 && !TextUtils.isEmpty(getOpenId(context));
    }

    /** Makes the user the logged-in one and stores the profile. */
    public static void saveAccount(Context context, UserInfo user) {
        if (user == null || TextUtils.isEmpty(user.openId)) {
            return;
        }
        login(context).edit().putString(SHARE_USER_ID, user.openId).apply();
        saveUserInfo(context, user);
    }

    /**
     * Keeps the login id of a third-party sign-in the server accepted; the sign-in counts once the
     * login type is stored too.
     */
    public static void saveLoginResponse(Context context, ThirdPartyLoginRet response) {
        if (response != null && response.getData() != null && !TextUtils.isEmpty(response.getData().getOpenid())) {
            login(context).edit().putString(SHARE_USER_ID, response.getData().getOpenid()).apply();
        }
    }

    /** Whether this login id finished the school and grade choice on this device before. */
    public static boolean hasSavedAccount(Context context, String openId) {
        if (TextUtils.isEmpty(openId)) {
            return false;
        }
        return !TextUtils.isEmpty(context.getSharedPreferences(openId, Context.MODE_PRIVATE)
                .getString(AccountInfo.STUDY_MINOR, ""));
    }

    /** The stored school (its name, else its type) and grade of a login id, in that order. */
    public static String[] loadAccount(Context context, String openId) {
        SharedPreferences p = context.getSharedPreferences(openId, Context.MODE_PRIVATE);
        String school = p.getString(SCHOOL_NAME, "");
        return new String[]{TextUtils.isEmpty(school) ? p.getString(AccountInfo.STUDY_MAJOR, "") : school,
                p.getString(AccountInfo.STUDY_MINOR, "")};
    }

    public static void saveUser(Context context, UserInfo user) {
        saveUserInfo(context, user);
    }

    public static void saveUserInfo(Context context, UserInfo user) {
        if (user == null || TextUtils.isEmpty(user.openId)) {
            return;
        }
        sContext = context.getApplicationContext();
        context.getSharedPreferences(user.openId, Context.MODE_PRIVATE).edit()
                .putInt(AccountInfo.TYPE, user.userType)
                .putString(USER_NAME, user.userName)
                .putString(AccountInfo.NICK_NAME, user.nickName)
                .putInt(AccountInfo.SEX, user.sex)
                .putInt(AccountInfo.AGE, user.age)
                .putString(AccountInfo.AREA_PROVINCE, user.province)
                .putString(AccountInfo.AREA_CITY, user.city)
                .putString(AccountInfo.AREA_DISTRICT, user.district)
                .putString(AccountInfo.AREA_STREET, user.street)
                .putString(AccountInfo.STUDY_MAJOR, user.schoolType)
                .putString(SCHOOL_NAME, user.schoolName)
                .putString(AccountInfo.STUDY_MINOR, user.grade)
                .putString(AccountInfo.PORTRAIT_URL, user.portrait)
                .putString(AccountInfo.PHONE, user.phone)
                .apply();
    }

    /** The logged-in user from storage; an empty UserInfo when logged out. */
    public static UserInfo loadUser(Context context) {
        UserInfo user = new UserInfo();
        if (!isLoggedIn(context)) {
            return user;
        }
        String openId = getOpenId(context);
        SharedPreferences p = context.getSharedPreferences(openId, Context.MODE_PRIVATE);
        user.openId = openId;
        user.userType = p.getInt(AccountInfo.TYPE, getLoginType(context));
        user.userName = p.getString(USER_NAME, "");
        user.nickName = p.getString(AccountInfo.NICK_NAME, "");
        user.sex = p.getInt(AccountInfo.SEX, AccountInfo.ACCOUNT_SEX_UNKNOWN);
        user.age = p.getInt(AccountInfo.AGE, 0);
        user.province = p.getString(AccountInfo.AREA_PROVINCE, "");
        user.city = p.getString(AccountInfo.AREA_CITY, "");
        user.district = p.getString(AccountInfo.AREA_DISTRICT, "");
        user.street = p.getString(AccountInfo.AREA_STREET, "");
        user.schoolType = p.getString(AccountInfo.STUDY_MAJOR, "");
        user.schoolName = p.getString(SCHOOL_NAME, "");
        user.grade = p.getString(AccountInfo.STUDY_MINOR, "");
        user.portrait = p.getString(AccountInfo.PORTRAIT_URL, "");
        user.phone = p.getString(AccountInfo.PHONE, "");
        return user;
    }

    /** Sends the profile to the user server on a worker thread; the answer is not waited for. */
    public static void uploadUserInfo(Context context, UserInfo user) {
        if (user == null || TextUtils.isEmpty(user.openId)) {
            return;
        }
        final Map<String, String> form = new LinkedHashMap<String, String>();
        form.put(AccountInfo.UID, user.openId);
        form.put(AccountInfo.NICK_NAME, user.nickName);
        form.put(AccountInfo.SEX, String.valueOf(user.sex));
        form.put(AccountInfo.AREA_PROVINCE, user.province);
        form.put(AccountInfo.AREA_CITY, user.city);
        form.put(AccountInfo.STUDY_MAJOR, user.schoolType);
        form.put(AccountInfo.STUDY_MINOR, user.grade);
        form.put(AccountInfo.PHONE, user.phone);
        new Thread("upload-user-info") {
            @Override
            public void run() {
                try {
                    StringBuilder sb = new StringBuilder();
                    for (Map.Entry<String, String> e : form.entrySet()) {
                        sb.append(sb.length() == 0 ? "" : "&").append(e.getKey()).append('=')
                                .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
                    }
                    HttpURLConnection conn = (HttpURLConnection) new URL(USER_INFO_URL).openConnection();
                    try {
                        conn.setRequestMethod("POST");
                        conn.setDoOutput(true);
                        OutputStream os = conn.getOutputStream();
                        try {
                            os.write(sb.toString().getBytes("UTF-8"));
                        } finally {
                            os.close();
                        }
                        conn.getResponseCode();
                    } finally {
                        conn.disconnect();
                    }
                } catch (Exception e) {
                    // the profile stays stored on the device; the next edit sends it again
                }
            }
        }.start();
    }

    /** Logs out: the login type goes back to -1 and the login id is dropped. */
    public static void clearLoginInfo(Context context) {
        type(context).edit().putInt(ACCOUNT_TYPE, -1).apply();
        login(context).edit().putString(SHARE_USER_ID, "").putString(SHARE_KKU_ID, "").apply();
    }

    /** Logs out and forgets the session. */
    public static void clearSession(Context context) {
        clearLoginInfo(context);
        context.getSharedPreferences(SESSION_PREFERENCE, Context.MODE_PRIVATE).edit().remove(SESSION).apply();
    }

    /** Drops the stored profile of a login id. */
    public static void clearUserData(Context context, String openId) {
        if (!TextUtils.isEmpty(openId)) {
            context.getSharedPreferences(openId, Context.MODE_PRIVATE).edit().clear().apply();
        }
    }

    public static void saveLastUserName(Context context, String name) {
        login(context).edit().putString(LAST_USER_NAME, name == null ? "" : name).apply();
    }

    public static String readSession(Context context) {
        return context.getSharedPreferences(SESSION_PREFERENCE, Context.MODE_PRIVATE).getString(SESSION, "");
    }

    /** The session text brought up to date with the current user's profile. */
    public static String updateSession(Context context, String session) {
        JSONObject json;
        try {
            json = TextUtils.isEmpty(session) ? new JSONObject() : new JSONObject(session);
            UserInfo user = UserManager.getInstance().getUserInfo(context);
            json.put(AccountInfo.UID, user.openId);
            json.put(AccountInfo.NICK_NAME, user.nickName);
            json.put(AccountInfo.PHONE, user.phone);
            json.put(AccountInfo.TYPE, getLoginType(context));
        } catch (Exception e) {
            return session;
        }
        return json.toString();
    }

    public static void writeSession(Context context, String session) {
        context.getSharedPreferences(SESSION_PREFERENCE, Context.MODE_PRIVATE).edit().putString(SESSION, session).apply();
    }

    /** Reloads the current user from storage and writes the session from it. */
    public static void refreshSession(Context context) {
        UserManager.getInstance().setUserInfo(null);
        writeSession(context, updateSession(context, readSession(context)));
    }
}
