/*
 * Turns the Tencent SDK's user-info JSON into an AccountInfo holding the session's open id,
 * province, city, nickname, gender and the figureurl_qq_2 portrait, then hands it to the callback.
 * A missing key during parsing ends in onFailure, and SDK errors and cancellation map to onFailure
 * and onCancel.
 */
package com.kk.dict.utils;

import android.util.Log;

import com.kk.dict.user.account.AccountInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

class QqUserInfoListener implements IUiListener {
    final QqUtil owner;
    final QqUtil.QqUserInfoCallback callback;

    QqUserInfoListener(QqUtil owner, QqUtil.QqUserInfoCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    //解析数据
    @Override
    public void onComplete(Object response) {
        JSONObject json = (JSONObject) response;
        AccountInfo info = new AccountInfo();
        // Reads the static Tencent instance outside the try, so QqUtil must have created it before
        // this listener completes.
        info.mOpenId = QqUtil.tencent.getOpenId();

        try {
            Log.v("CustomViewAbove", "QQUtil.getUserInfo(...).new IUiListener() {...}.onComplete()  = 开始解析json数据");
            info.mAreaProvince = json.getString("province");
            info.mAreaCity = json.getString("city");
            info.mNickName = json.getString("nickname");//昵称

            String gender = json.getString("gender");
            // Gender text is converted by AccountInfo using the owner QqUtil's Context.
            info.setSex(owner.context, gender);

            info.mType = 1;
            info.mPortraitUrl = json.getString("figureurl_qq_2");
            // onUserInfo runs inside the try, so an exception it throws is also reported through
            // onFailure.
            callback.onUserInfo(info);
        } catch (Exception e) {
            Log.v("CustomViewAbove",
                    "");
            callback.onFailure();
        }
    }

    @Override
    public void onError(UiError uiError) {
        callback.onFailure();
        Log.v("CustomViewAbove",
                "");

    }

    @Override
    public void onCancel() {
        callback.onCancel();
        Log.v("CustomViewAbove",
                "");
    }
}
