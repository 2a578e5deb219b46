/*
 * Handles messages from the Umeng push SDK. Custom messages are counted as arrived and, if they
 * carry a payload, passed to PushMessageRouter. Notification messages first log the hour they
 * arrived, and are then handed to the SDK for display only when the user allows push and the app
 * is not in the foreground.
 */
package com.kk.dict.push;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.kk.dict.provider.SettingsProvider;
import com.kk.dict.stats.Analytics;
import com.kk.dict.utils.AppUtils;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import java.util.Calendar;

public class PushMessageHandler extends UmengMessageHandler {

    @Override
    public void dealWithCustomMessage(final Context context, final UMessage msg) {
        // 对于自定义消息，PushSDK默认只统计送达。若开发者需要统计点击和忽略，则需手动调用统计方法。
        super.dealWithCustomMessage(context, msg);
        PushEventLogger.logEvent(context, "umeng_push_custom_arrive");
        Log.i("PushTag", "dealWithCustomMessage  Content: " + msg.custom);

        // An empty or null payload is only counted and logged; the router is never called for it.
        if (!TextUtils.isEmpty(msg.custom)) {
            PushMessageRouter.route(context, msg.custom);
        }
    }

    @Override
    public void dealWithNotificationMessage(final Context context, final UMessage msg) {
        Log.i("PushTag", "dealWithNotificationMessage");
        recordPushTime(context, "umeng_push_notification_time");

        boolean allow = SettingsProvider.isPushAllowed(context);
        boolean isBackground = !AppUtils.isAppForeground();
        // If either check fails, super is skipped and the SDK never shows the notification. The
        // arrival hour was still logged just above.
        if (allow && isBackground) {
            super.dealWithNotificationMessage(context, msg);
        }
    }

    private void recordPushTime(Context context, String action){
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR); //获取年
        int month = calendar.get(Calendar.MONTH) + 1;   //获取月份，0表示1月份
        int day = calendar.get(Calendar.DAY_OF_MONTH);  //获取当前天数
        int hour = calendar.get(Calendar.HOUR_OF_DAY); //获取当前小时

        // Minutes and seconds are fixed to 00 and nothing is zero-padded, so events group by hour.
        // For example, 9:05 on the 7th of month 3 formats as "<year>-3-7 9:00:00".
        Analytics.logEventWithParam(context,
                action, "push_time_key",
                String.format("%d-%d-%d %d:00:00", year, month, day, hour));
    }

}
