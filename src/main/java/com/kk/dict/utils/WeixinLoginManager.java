package com.kk.dict.utils;

import android.content.Context;
import android.widget.Toast;

import com.kk.dict.R;
import com.kk.dict.user.account.AccountInfo;
import com.kk.dict.user.account.AccountManager;
import com.kk.dict.user.account.LocalAccountStore;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The login screen's WeChat sign-in: sends the auth request to the WeChat app and tells the
 * registered callback how it ended. Without the WeChat app the sign-in fails at once.
 */
public class WeixinLoginManager {
    private static final String APP_ID = "YOUR_WX_APP_ID";

    private static WeixinLoginManager instance;

    private WeixinLoginCallback callback;

    public interface WeixinLoginCallback {
        void onWeixinLoginComplete();

        void onWeixinLoginError();
    }

    private WeixinLoginManager() {
    }

    public static synchronized WeixinLoginManager getInstance() {
        if (instance == null) {
            instance = new WeixinLoginManager();
        }
        return instance;
    }

    public void setCallback(WeixinLoginCallback callback) {
        this.callback = callback;
    }

    public void login(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID, false);
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, R.string.pls_install_wx, Toast.LENGTH_SHORT).show();
            if (callback != null) {
                callback.onWeixinLoginError();
            }
            return;
        }
        api.registerApp(APP_ID);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_login_info";
        if (!api.sendReq(req) && callback != null) {
            callback.onWeixinLoginError();
        }
    }

    /** Makes the WeChat account, with the school and grade picked, the signed-in one. */
    public void saveAccount(AccountInfo info, Context context) {
        info.mType = AccountInfo.ACCOUNT_TYPE_WEIXIN;
        LocalAccountStore.saveLocalAccount(context, info);
        AccountManager.getInstance().setCurrentAccount(info);
    }
}
