package com.kk.dict.push;

import android.content.Context;

import com.kk.dict.stats.AppKeys;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

/**
 * Handles a tap on an Umeng push notification: the open is counted, then the notification's own
 * action runs; a custom action opens the screen its custom body names (see PushMessageRouter).
 */
public class PushClickHandler extends UmengNotificationClickHandler {

    @Override
    public void handleMessage(Context context, UMessage msg) {
        PushEventLogger.logEvent(context, AppKeys.umengPushNotificationOpen);
        super.handleMessage(context, msg);
    }

    @Override
    public void dealWithCustomAction(Context context, UMessage msg) {
        PushMessageRouter.open(context, msg.custom);
    }
}
