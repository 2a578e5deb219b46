/*
 * Wraps the Tencent QQ SDK for login, logout and user info, using one static Tencent instance
 * shared by every QqUtil and by QqUserInfoListener. A successful SDK login stores the open id,
 * access token and expiry in the private SharedPreferences file qq_login; getOpenId reads it back
 * and clearLoginState blanks it. login goes through SDK authorization via QqLoginListener, or
 * through loginFallback when ErrorReporter.isDebug() is true, and fetchUserInfo reports through
 * DefaultUserInfoListener. login, logout, loginFallback and fetchUserInfo do nothing and call no
 * callback while the shared instance is null.
 */
package com.kk.dict.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.kk.dict.user.account.AccountInfo;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class QqUtil
{
    private static final String UTIL_TAG = "qq_util";
	private static final String NO_VALUE = "";
    private static final String USER_INFO_SCOPE = "get_simple_userinfo";

	private static final String PREFS_NAME = "qq_login";
	private static final String KEY_OPENID = "openid";
	private static final String KEY_ACCESS_TOKEN = "access_token";
    private static final String KEY_EXPIRES_IN = "expires_in";
	private static final String KEY_AVATAR_URL = "figureurl_qq_2";
	private static final String KEY_NICKNAME = "nickname";
	private static final String KEY_GENDER = "gender";
	private static final String KEY_PROVINCE = "province";
	private static final String KEY_CITY = "city";

	private static final String LOG_TAG = "CustomViewAbove";
	private static final boolean ENABLED = true;
    private static final String DEFAULT_APP_ID = "";

	/**
	 * Static, so the SDK instance is created once and shared across QqUtil objects; it stays null
	 * if creation fails, and later calls check for that.
	 */
	static Tencent tencent;
	/**
	 * Used for preferences, logout and UserInfo; QqUserInfoListener also reads it through its
	 * owner field.
	 */
	Context context;
	
	/**
	 * @param context 不能为空
	 */
	public QqUtil(Context context) {
		this.context = context;

        // Only the first construction creates the instance, and later ones reuse it whatever
        // Context they pass; the application context is used so the static reference does not keep
        // the passed Context alive.
        if(tencent == null) {
            try {
                tencent = Tencent.createInstance(DEFAULT_APP_ID, this.context.getApplicationContext());
            } catch (ExceptionInInitializerError e) {
                // The top frame of a fresh Throwable gives this method's file and line, which tag
                // the error report; tencent stays null after this.
                StackTraceElement trace = new Throwable().getStackTrace()[0];
                com.kk.dict.stats.Analytics.reportError(trace.getFileName() + ":"
                        + trace.getLineNumber(), e.toString(), "error_report_other", "error_report_other_view");
            }

        }
    }
	
	public boolean isLoggedIn() {
		// Reflects only the SDK session, not the values kept in preferences.
		return (tencent != null) ? tencent.isSessionValid() : false;
	}
	
	public String getOpenId() {
		SharedPreferences config = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		// Returns NO_VALUE if no login has saved an id or after clearLoginState.
		String openId = config.getString(KEY_OPENID, NO_VALUE);
		
		return openId;
	}
	
	/**
	 * @param openId  未使用
	 */
	public void clearLoginState(String openId) {
		SharedPreferences config = context.getSharedPreferences(
				PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = config.edit();
		// Overwrites the three keys with NO_VALUE rather than removing them, and commit writes
		// synchronously; the SDK session is left as it is, so logout is needed to end that too.
		editor.putString(KEY_OPENID, NO_VALUE);
		editor.putString(KEY_ACCESS_TOKEN, NO_VALUE);
        editor.putString(KEY_EXPIRES_IN, NO_VALUE);
		editor.commit();
	}
	
	public void notifyUserInfo(QqUserInfoCallback callback) {

	}
	
	/**
	 * 登录
	 * @param callback 登录结果回调，不可为空
	 */
	public void login(QqLoginCallback callback, Activity activity) {
        if (ErrorReporter.isDebug()) {
            // Skips QQ authorization entirely and uses the local fallback login.
            loginFallback(callback);
            return;
        }
		if (tencent != null) {
			//判断是否已经有session
			if (!tencent.isSessionValid()) {
				Log.v(LOG_TAG,"QQUtil.doQQLogin()  =用户没有登录，执行登录 ");
                // The SDK shows authorization in the given activity and reports to
                // QqLoginListener, which saves the credentials before forwarding to callback.
                tencent.login(activity, USER_INFO_SCOPE, new QqLoginListener(callback));
			} else {// session有效
				Log.v(LOG_TAG,"QQUtil.doQQLogin()  =用户已经登录 ");
                // An existing session succeeds at once with the SDK's open id, without rewriting
                // preferences.
                String openId = tencent.getOpenId();
				callback.onLoginSuccess(openId);
			}
		}
		
	}
	
	/**
	 * 注销
	 */
	public void logout() {
		if (tencent == null) {
			return;
		}
		//判断是否已经有session
		if (tencent.isSessionValid()) {
			// Ends only the SDK session; preferences keep their values until clearLoginState.
			tencent.logout(context);
			Log.v(LOG_TAG,"QQUtil.logout()  = qq退出 ");
		} else {// session无效，什么都不做
			Log.v(LOG_TAG,"QQUtil.logout()  = qq不用退出 ");
		}
		
	}
	
	/**
	 * 获取用户信息
	 * @param callback
	 */
	public void fetchUserInfo(QqUserInfoCallback callback) {
        Log.v(LOG_TAG, "QQUtil.getUserInfo()  =从qq端获取信息 ");
		if (tencent != null) {
            // The request uses the current session token, and the reply goes to
            // DefaultUserInfoListener, which ignores its data.
            UserInfo userInfo = new UserInfo(context, tencent.getQQToken());
            userInfo.getUserInfo(new DefaultUserInfoListener(this, callback));
		}
	}
	
	/**
	 * 不经过 QQ 授权的登录，直接在本地保存默认登录信息
	 * @param callback
	 */
    public void loginFallback(QqLoginCallback callback) {
		if (tencent != null) {
			//判断是否已经有session
			if (!tencent.isSessionValid()) {
				Log.v(LOG_TAG,"QQUtil.doQQLogin()  =用户没有登录，执行登录 ");
                // With no valid session, success is reported with a blank open id, and the strings
                // "33" and "44" are stored as access token and expiry.
                AccountInfo info = new AccountInfo();
                info.mOpenId = "";
                info.mType = 1;

                // The callback runs before the preferences are written, so getOpenId called inside
                // it still returns the previous value.
                callback.onLoginSuccess(info.mOpenId);

                //将openid保存到本地
                SharedPreferences config = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = config.edit();
                editor.putString(KEY_OPENID, info.mOpenId);
                editor.putString(KEY_ACCESS_TOKEN, "33");
                editor.putString(KEY_EXPIRES_IN, "44");
                editor.commit();
			} else {// session有效
				Log.v(LOG_TAG,"QQUtil.doQQLogin()  =用户已经登录 ");
                // With a valid session, tencent.getAppId() is what is passed to onLoginSuccess
                // here.
                String openId = tencent.getAppId();
				callback.onLoginSuccess(openId);
			}
		}
		
	}

    /**
     * Receives the result of login or loginFallback; onFailure and onCancel come only from the SDK
     * authorization path.
     */
    public interface QqLoginCallback {
        void onLoginSuccess(String openId);
        void onFailure();
        void onCancel();
    }

    /**
     * Receives results from DefaultUserInfoListener or QqUserInfoListener.
     */
    public interface QqUserInfoCallback {
        void onUserInfo(AccountInfo info);
        void onFailure();
        void onCancel();
    }

	/**
	 * Inner class so that it can reach the outer context for SharedPreferences.
	 */
	private class QqLoginListener implements IUiListener {
        private QqLoginCallback callback;

        @Override
        public void onComplete(Object response) {
            try {
                Log.v(LOG_TAG,  "QQUtil.LoginUiListener.onComplete()  = 登录成功，保存openid到本地");
                JSONObject json = (JSONObject) response;

                // A null response counts as failure; a missing openid, access_token or expires_in
                // key throws before the editor is used, so nothing is saved and onFailure follows.
                if (json != null) {

                    String openid = json.getString(KEY_OPENID);
                    String accessToken = json.getString(KEY_ACCESS_TOKEN);
                    String expires = json.getString(KEY_EXPIRES_IN);
                    //将openid保存到本地
                    SharedPreferences config = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = config.edit();
                    editor.putString(KEY_OPENID, openid);
                    editor.putString(KEY_ACCESS_TOKEN, accessToken);
                    editor.putString(KEY_EXPIRES_IN, expires);
                    editor.commit();

                    // Called only after commit, so getOpenId inside it sees the new id; an
                    // exception thrown by the callback is caught below and followed by onFailure.
                    callback.onLoginSuccess(openid);
                } else {
                    callback.onFailure();
                }

            	
            } catch(Exception e) {
            	Log.v(LOG_TAG,  "QQUtil.LoginUiListener.onComplete()  = 保存openid到本地异常");
                e.printStackTrace();
                callback.onFailure();
            }
            
        }

        @Override
        public void onError(UiError e) {
        	Log.v(LOG_TAG,  "QQUtil.LoginUiListener.onError()  = qq登录失败");
            callback.onFailure();
        }

        @Override
        public void onCancel() {
        	Log.v(LOG_TAG,  "QQUtil.LoginUiListener.onCancel()  =qq登录取消 ");
            callback.onCancel();
        }

		public QqLoginListener(QqLoginCallback callback) {
			this.callback = callback;
		}
    }
}
