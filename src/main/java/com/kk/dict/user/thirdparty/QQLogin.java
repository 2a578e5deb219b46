/*
 * Drives a QQ login through the Tencent SDK and turns its callbacks into the shared listener's
 * success, cancel or error calls. The constructor sets up the Tencent object, which is a static
 * field and so is shared by every QQLogin in the process. It is built from the application
 * context. doLogin starts the login with a fixed scope. The hosting activity must pass its results
 * to onActivityResult so the SDK can hand them to the same LoginUiListener. doLogout logs out and
 * clears the shared object.
 */
package com.kk.dict.user.thirdparty;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.kk.common.utils.DebugUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class QQLogin extends AbstractThirdPartyLogin {
    private Context mContext;

    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    private static final String QQ_SCOPE = "get_simple_userinfo";
    private static Tencent mTencent;
    private LoginUiListener mLoginUiListener;

    public QQLogin(Context context){
        mContext = context;
        // The object is created only while the static field is empty, so QQLogin objects built
        // later reuse it until doLogout clears it.
        if (mTencent == null) {
            mTencent = Tencent.createInstance(QQ_APP_ID, mContext.getApplicationContext());
            Tencent.setIsPermissionGranted(true);
        }
        mLoginUiListener = new LoginUiListener();
    }

    public void doLogin(Activity activity) {
        // A login starts only when no valid session exists; with a valid one, only
        // DebugUtil.assertFalse runs and no listener method is called.
        if (!mTencent.isSessionValid()) {
            mTencent.login(activity, QQ_SCOPE, mLoginUiListener);
        } else {
            DebugUtil.assertFalse();
        }
    }

    public void doLogout(){
        if (mTencent != null) {
            mTencent.logout(mContext);
            mTencent = null;
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 11101: QQ login request code
        if (requestCode == 11101) {
            Tencent.onActivityResultData(requestCode, resultCode, data, mLoginUiListener);
        }
    }

    private class LoginUiListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            // A null response ends here without any listener call; a missing access_token,
            // expires_in or openid key makes getString throw, which is reported as loginError.
            JSONObject json = (JSONObject) response;
            if (null != json) {
                try {
                    String token = json.getString("access_token");
                    json.getString("expires_in");
                    String openId = json.getString("openid");
                    if (onLoginStateListener != null) {
                        onLoginStateListener.loginSuccess(LOGIN_TYPE_QQ, openId, token);
                    }
                } catch (Exception e) {
                    if (onLoginStateListener != null) {
                        onLoginStateListener.loginError(LOGIN_TYPE_QQ);
                    }
                }
            }
        }

        @Override
        public void onError(UiError uiError) {
            if (onLoginStateListener != null) {
                onLoginStateListener.loginError(LOGIN_TYPE_QQ);
            }
        }

        @Override
        public void onCancel() {
            if (onLoginStateListener != null) {
                onLoginStateListener.loginCancel(LOGIN_TYPE_QQ);
            }
        }

        @Override
        public void onWarning(int i) {}
    }
}
