package com.kk.dict.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * The login screen's answer to a finished WeChat login: 1 shows the school picker (no grade is
 * stored for the user), 2 ends the login (one is).
 */
class LoginHandler extends Handler {
    private final WeakReference<LoginActivity> activity;

    LoginHandler(LoginActivity loginActivity) {
        super(Looper.getMainLooper());
        activity = new WeakReference<LoginActivity>(loginActivity);
    }

    @Override
    public void handleMessage(Message msg) {
        LoginActivity loginActivity = activity.get();
        if (loginActivity == null || loginActivity.isFinishing()) {
            return;
        }
        if (msg.what == LoginActivity.MSG_SHOW_GRADE) {
            loginActivity.loggingInLayout.setVisibility(View.GONE);
            loginActivity.schoolTypeLayout.setVisibility(View.VISIBLE);
        } else if (msg.what == LoginActivity.MSG_HAS_GRADE) {
            loginActivity.sendLoginSuccessBroadcast();
            loginActivity.finish();
        }
    }
}
