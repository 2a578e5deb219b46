/*
 * Opens the trade SDK's order-list and cart pages, and builds the extra parameter maps and open
 * type used by trade pages. Both page openers follow one path: check the SDK login state; if
 * logged in, build the ISV pass-through map and native show params, then pass them to
 * AlibcTrade.openByBizCode with a fresh WebView client pair and a TradeResultCallback. If not
 * logged in, they only start the SDK login and report the outcome with a toast, and log failures
 * as an analytics event. The page is not opened after login, so the caller must invoke the method
 * again.
 */
package com.kk.dict.utils;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcMyCartsPage;
import com.alibaba.baichuan.android.trade.page.AlibcMyOrdersPage;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.kk.dict.stats.Analytics;
import com.kk.dict.utils.app.AppInstallChecker;
import com.kk.dict.webview.TradeResultCallback;

import java.util.HashMap;
import java.util.Map;

public class TaobaoHelper {

    /**
     * 打开我的订单
     */
    public static void openMyOrders(Context context) {
        // The context is cast to Activity below, so callers must pass an Activity; once the user
        // is logged in, any other Context throws ClassCastException.
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        //判断是否登录
        if (alibcLogin.isLogin()) {
            //设置ISV透传参数
            Map<String,String> exParams = buildIsvParams();

            //初始化showParams
            AlibcShowParams showParams = new AlibcShowParams();

            //使用native打开
            showParams.setOpenType(OpenType.Native);

            //手机端使用
            showParams.setClientType("taobao");
            //设置backUrl
            showParams.setBackUrl("alisdk://");
            //使用Native跳转失败时使用
            showParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpDOWNLOAD);
            //构造Page
            AlibcMyOrdersPage alibcPage = new AlibcMyOrdersPage(DEFAULT_ORDER_TYPE, true);
            // Opens under the "order" biz code with the map from buildIsvParams; the trade result
            // goes to a new TradeResultCallback.
            AlibcTrade.openByBizCode((Activity) context, alibcPage, null, new WebViewClient(), new WebChromeClient(), "order", showParams, null, exParams, new TradeResultCallback());
        } else {
            // 进行登录
            alibcLogin.showLogin(new AlibcLoginCallback() {
                @Override
                public void onSuccess(int code, String msg, String userId) {
                    // Success only confirms authorization; nothing is opened here, so the user
                    // repeats the action to reach the orders page.
                    Toast.makeText(context,"手机淘宝授权登录成功",Toast.LENGTH_LONG).show();
                }

                @Override
                public void onFailure(int code, String msg) {
                    Toast.makeText(context,"手机淘宝授权登录失败，code="+code+" "+msg,Toast.LENGTH_LONG).show();
                    // Recorded as code and message joined by a colon, e.g. code 10003 with message
                    // "cancel" becomes "10003:cancel".
                    Analytics.logEvent(context, "trade_login_fail", "trade_code", code + ":" + msg);
                }
            });
        }
    }

    /**
     * 打开我的购物车
     */
    public static void openMyCarts(Context context) {
        // Same flow as openMyOrders except for the AlibcMyCartsPage and the "cart" biz code; the
        // Activity cast applies here too.
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        //判断是否登录
        if (alibcLogin.isLogin()) {
            //设置ISV透传参数
            Map<String,String> exParams = buildIsvParams();

            //初始化showParams
            AlibcShowParams showParams = new AlibcShowParams();

            //使用native打开
            showParams.setOpenType(OpenType.Native);

            //手机端使用
            showParams.setClientType("taobao");
            //设置backUrl
            showParams.setBackUrl("alisdk://");
            //使用Native跳转失败时使用
            showParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpDOWNLOAD);
            //构造Page
            AlibcMyCartsPage alibcPage = new AlibcMyCartsPage();
            AlibcTrade.openByBizCode((Activity) context, alibcPage, null, new WebViewClient(), new WebChromeClient(), "cart", showParams, null, exParams, new TradeResultCallback());
        } else {
            //进行登录
            alibcLogin.showLogin(new AlibcLoginCallback() {
                @Override
                public void onSuccess(int code, String msg, String userId) {
                    Toast.makeText(context,"手机淘宝授权登录成功",Toast.LENGTH_LONG).show();
                }

                @Override
                public void onFailure(int code, String msg) {
                    Toast.makeText(context,"手机淘宝授权登录失败，code="+code+" "+msg,Toast.LENGTH_LONG).show();
                    Analytics.logEvent(context, "trade_login_fail", "trade_code", code + ":" + msg);
                }
            });
        }
    }

    /**
     * Shows the toast only when no package named com.taobao.taobao is installed; otherwise it does
     * nothing.
     */
    private static void showTaobaoNotInstalled(Context context) {
        if (!AppInstallChecker.isInstalled(context, "com.taobao.taobao")) {
            Toast.makeText(context,"尚未安装手机淘宝",Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Passed as the first argument of AlibcMyOrdersPage in openMyOrders.
     */
    private static final int DEFAULT_ORDER_TYPE = 0;

    /**
     * 设置ISV透传参数
     */
    public static Map<String, String> buildIsvParams() {
        // A new map is built on each call, so a caller may add entries without affecting other
        // callers; it starts with the single isv_code entry.
        Map<String, String> exParams = new HashMap<>();
        exParams.put("isv_code", "YOUR_ISV_CODE");
        return exParams;
    }

    /**
     * 设置淘客相关参数
     */
    public static AlibcTaokeParams buildTaokeParams() {
        // The constructor gets three empty strings and the adzone, pid and sub-pid fields are then
        // set directly; extraParams is replaced by a new map holding the taoke app key.
        AlibcTaokeParams taokeParams = new AlibcTaokeParams("", "", "");
        taokeParams.adzoneid = "YOUR_ADZONE_ID";
        taokeParams.pid = "YOUR_PID";
        taokeParams.subPid = "YOUR_PID";
        taokeParams.extraParams = new HashMap<>();
        taokeParams.extraParams.put("taokeAppkey", "YOUR_APP_KEY");

        return taokeParams;
    }

    /**
     * 根据是否安装手机淘宝选择打开方式
     */
    public static OpenType chooseOpenType(Context context){
        // Installed gives Native and logs "native"; otherwise Auto is chosen and "h5" is logged,
        // so each call records exactly one trade_native_open event.
        boolean isTbInstalled = AppInstallChecker.isInstalled(context, "com.taobao.taobao");
        OpenType openType;
        if (isTbInstalled) {
            Analytics.logEvent(context, "trade_native_open", "trade_code", "native");
            openType = OpenType.Native;
        } else {
            Analytics.logEvent(context, "trade_native_open", "trade_code", "h5");
            openType = OpenType.Auto;
        }
        return openType;
    }
}
