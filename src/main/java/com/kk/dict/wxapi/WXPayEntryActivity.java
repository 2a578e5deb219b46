/*
 * Receives payment results from the WeChat open SDK and re-broadcasts them inside the app. The
 * incoming intent goes to handleIntent, which calls back onResp. A pay response is then turned
 * into one of three local broadcast actions before the activity finishes.
 */
package com.kk.dict.wxapi;

import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.kk.dict.R;
import com.kk.dict.activity.BaseActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private static final String TAG = "WXPayEntryActivity";
    private IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        wxApi.handleIntent(getIntent(), this);
    }

    /**
     * Replacing the stored intent keeps getIntent in step with the result being delivered to an
     * already running instance.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses close the activity; other response types leave it open. Code 0 maps
        // to the ok action, -2 to the user-cancel action, and every other code to the error
        // action.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == 0) {
                // A local broadcast reaches only receivers registered in this app's process.
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.kk.dict.action.broadcast_wx_pay_ok"));
            } else if (resp.errCode == -2) {
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.kk.dict.action.broadcast_wx_pay_user_cancel"));
            } else {
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.kk.dict.action.broadcast_wx_pay_error"));
            }
            finish();
        }
    }
}
