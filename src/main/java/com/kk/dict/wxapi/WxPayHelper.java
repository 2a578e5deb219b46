/*
 * Wraps the WeChat SDK client for payment. The constructor creates the client and registers the
 * app id. pay copies the server's order fields into a PayReq and hands it to the SDK. release
 * detaches the client, after which isWxAppInstalled and pay both return false.
 */
package com.kk.dict.wxapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付：用服务器下单返回的参数拉起微信收银台，结果由 WXPayEntryActivity 以本地广播告知。
 */
public class WxPayHelper {
    private static final String APP_ID = "YOUR_WX_APP_ID";
    private static final String PARTNER_ID = "YOUR_WX_PARTNER_ID";

    private IWXAPI api;

    public WxPayHelper(Context context) {
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(), APP_ID, false);
        api.registerApp(APP_ID);
    }

    public boolean isWxAppInstalled() {
        return api != null && api.isWXAppInstalled();
    }

    /** The name the download and lesson screens call. */
    public boolean isWxInstalled() {
        return isWxAppInstalled();
    }

    /** Sends the order to WeChat; false when WeChat did not take it. */
    public boolean pay(Context context, String prepayId, String nonceStr, String timeStamp, String paySign) {
        if (api == null) {
            return false;
        }
        PayReq req = new PayReq();
        req.appId = APP_ID;
        req.partnerId = PARTNER_ID;
        req.prepayId = prepayId;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.packageValue = "Sign=WXPay";
        req.sign = paySign;
        // true only means the request was handed to WeChat; the payment outcome arrives later and
        // separately.
        return api.sendReq(req);
    }

    public void release() {
        if (api != null) {
            api.detach();
            // Nulling the field lets release be called more than once and makes later calls take
            // the null branches.
            api = null;
        }
    }
}
