package com.kk.dict.user;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.kk.dict.user.account.AccountInfo;
import com.kk.dict.utils.AppUtils;
import com.kk.dict.utils.ResultHolder;

import org.json.JSONObject;

import java.net.URLEncoder;

/**
 * Asks the user server for the profile it keeps of a login id. The answer reaches the listener on
 * the main thread: the account, or null when the server keeps none or cannot be reached.
 */
public class AccountRequestManager {
    private static final String ACCOUNT_INFO_URL = "https://user.service.example/userinfo/get.do?uid=";

    private static AccountRequestManager sInstance;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private AccountRequestManager() {
    }

    public static synchronized AccountRequestManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AccountRequestManager();
        }
        return sInstance;
    }

    public void requestAccountInfo(final int what, final String openId,
                                   final AccountRequestCallbacks.AccountRequestListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final AccountInfo info = fetch(openId);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onRequestFinished(what, info);
                    }
                });
            }
        }).start();
    }

    private static AccountInfo fetch(String openId) {
        try {
            ResultHolder<String> body = new ResultHolder<String>(null);
            if (AppUtils.fetchResponseCode(ACCOUNT_INFO_URL + URLEncoder.encode(openId, "UTF-8"), body) != 200
                    || TextUtils.isEmpty(body.value)) {
                return null;
            }
            JSONObject data = new JSONObject(body.value).optJSONObject("data");
            if (data == null) {
                return null;
            }
            AccountInfo info = new AccountInfo();
            info.mUserId = openId;
            info.mOpenId = openId;
            info.mNickName = data.optString(AccountInfo.NICK_NAME, "");
            info.mSex = data.optInt(AccountInfo.SEX, AccountInfo.ACCOUNT_SEX_UNKNOWN);
            info.mAreaProvince = data.optString(AccountInfo.AREA_PROVINCE, "");
            info.mAreaCity = data.optString(AccountInfo.AREA_CITY, "");
            info.mStudyMajor = data.optString(AccountInfo.STUDY_MAJOR, "");
            info.mStudyMinor = data.optString(AccountInfo.STUDY_MINOR, "");
            info.mPortraitUrl = data.optString(AccountInfo.PORTRAIT_URL, "");
            info.mPhone = data.optString(AccountInfo.PHONE, "");
            return info;
        } catch (Exception e) {
            return null;
        }
    }
}
