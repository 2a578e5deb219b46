/*
 * Handles the Tencent SDK's user-info reply without reading it: on completion it always gives the
 * callback a fixed AccountInfo with empty open id, city, province and nickname and a preset
 * portrait URL. SDK errors and cancellation go to onFailure and onCancel.
 */
package com.kk.dict.utils;

import android.util.Log;

import com.kk.dict.user.account.AccountInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

class DefaultUserInfoListener implements IUiListener {
    final QqUtil owner;
    final QqUtil.QqUserInfoCallback callback;

    DefaultUserInfoListener(QqUtil owner, QqUtil.QqUserInfoCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    //不解析返回数据，直接返回默认用户信息
    @Override
    public void onComplete(Object response) {
        JSONObject json = (JSONObject) response;
        AccountInfo info = new AccountInfo();
        info.mOpenId = "";

        info.mAreaCity = "";
        info.mAreaProvince = "";
        info.mNickName = "";

        info.mSex = 1;
        info.mType = 1;
        info.mPortraitUrl = "http://cdn.example/uploader/image/dbd51c6d991e4fe1851fbfe95bf25b39.jpg";
        callback.onUserInfo(info);
    }

    @Override
    public void onError(UiError uiError) {
        // The UiError details are dropped, so the callback learns only that the request failed.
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
