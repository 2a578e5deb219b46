/*
 * Handles WeChat login and mini-program launches through the WeChat open SDK, using one lazily
 * created shared instance. doLogin and launchMiniProgram each release the held IWXAPI, replace it
 * and send a request to the WeChat app. The login reply does not come back through this class:
 * whoever receives it must pass the returned code to getAccessToken. getAccessToken trades that
 * code over HTTP for a token and open id and reports the outcome to the listener. quit releases
 * the API and drops both the listener and the instance, so the next getInstance builds a fresh
 * object.
 */
package com.kk.dict.user.thirdparty;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.kk.dict.utils.ResultHolder;
import com.kk.dict.R;
import com.kk.dict.utils.PriceFormatter;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class WXInstance extends AbstractThirdPartyLogin {
    private IWXAPI api;

    private static final String APPID = "appid";
    private static final String CODE = "code";
    private static final String SECRET = "secret";
    private static final String GRANT_TYPE = "grant_type";
    private static final String ACCESS_TOKEN = "access_token";
    private static final String REFRESH_TOKEN = "refresh_token";
    private static final String OPENID = "openid";
    private static final String ACCESS_TOKEN_URL = "https://api.weixin.qq.com/sns/oauth2/access_token?";
    private static final String REFRESH_TOKEN_URL = "https://api.weixin.qq.com/sns/oauth2/refresh_token?";
    private static final String GET_USER_INFO_URL = " https://api.weixin.qq.com/sns/userinfo?";

    private static WXInstance instance;

    private WXInstance(){}

    /**
     * Lazy singleton without locking; the same object is returned until quit resets the field.
     */
    public static WXInstance getInstance(){
        if(instance == null){
            instance = new WXInstance();
        }
        return instance;
    }

    public void doLogin(Context context) {
        SendAuth.Req req = new SendAuth.Req();
        // The earlier API object is unregistered and detached before it is replaced, so only the
        // newest one stays registered.
        if(api != null){ api.unregisterApp(); api.detach(); }
        api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", false);
        // Without the WeChat app installed, the user sees a toast and no listener method is
        // called.
        if(!api.isWXAppInstalled()){
            Toast.makeText(context, R.string.pls_install_wx, Toast.LENGTH_SHORT).show();
            return;
        }
        api.registerApp("YOUR_WX_APP_ID");
        req.scope = "snsapi_userinfo" ;
        req.state = "wechat_sdk_login_info";
        api.sendReq(req);
    }

    /**
     * Takes the authorization code from the WeChat reply and puts it into the query string
     * unencoded, together with the app id, the secret and grant_type=authorization_code.
     */
    public void getAccessToken(String code){
        Log.v("log", "num:"+new Throwable().getStackTrace()[0].getLineNumber() + " code received");

        ResultHolder<String> result = new ResultHolder<>(null);
        int statusCode = PriceFormatter.fetchResponseCode(ACCESS_TOKEN_URL +
                        APPID + "=" + "YOUR_WX_APP_ID" +
                        "&" + SECRET + "=" + "YOUR_WX_APP_SECRET" +
                        "&" + CODE + "=" + code +
                        "&" + GRANT_TYPE + "=authorization_code"
                , result);

        if(statusCode != 200 || TextUtils.isEmpty(result.value)){
            if (onLoginStateListener != null) {
                onLoginStateListener.loginError(LOGIN_TYPE_WEIXIN);
            }
        }
        else{
            Log.v("log", "num:" + new Throwable().getStackTrace()[0].getLineNumber() + " result received");
            getAccessTokenFromJson(result.value);
        }

    }

    /**
     * Success needs both access_token and openid; if either is missing or the body is not JSON,
     * the JSONException leads to loginError.
     */
    private void getAccessTokenFromJson(String json){
        try {
            JSONObject jsonObject = new JSONObject(json);
            String accessToken = jsonObject.getString("access_token");
            String openId = jsonObject.getString("openid");

            if (onLoginStateListener != null) {
                onLoginStateListener.loginSuccess(LOGIN_TYPE_WEIXIN, openId, accessToken);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (onLoginStateListener != null) {
                onLoginStateListener.loginError(LOGIN_TYPE_WEIXIN);
            }
        }
    }

    public void launchMiniProgram(Context context, String userName, String path){
        IWXAPI wxAPI = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", false);
        // Unlike doLogin, this creates the new API object before releasing the old one, and never
        // registers it with the app id.
        if(api != null){ api.unregisterApp(); api.detach(); }
        api = wxAPI;
        if(!wxAPI.isWXAppInstalled()){
            Toast.makeText(context, R.string.pls_install_wx, Toast.LENGTH_SHORT).show();
            return;
        }


        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();

        req.userName = userName;
        if(!TextUtils.isEmpty(path)){
            req.path = path;
        }

        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;

        wxAPI.sendReq(req);
    }

    public void quit(){
        if(api != null){
            api.unregisterApp();
            api.detach();
            api = null;
        }
        onLoginStateListener = null;
        instance = null;
    }

}
