/*
 * Handles the two broadcasts carried by the custom notifications that JPushReceiver posts. A tap
 * records an open event and starts the activity named in the extras. A dismissal records a cancel
 * event. Both events are stamped with the current time cut to the hour.
 */
package com.kk.dict.push;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.kk.dict.logging.AppLogger;

import java.util.Calendar;

public class JPushNotificationReceiver extends BroadcastReceiver {
    private static final String logTag = "JPushReceiver";
    /**
     * These action strings are set on the open and delete intents that JPushReceiver builds, so
     * they must stay in step with that code.
     */
    public static final String actionNotificationOpen = "com.kk.dict.push.action_notification_open";
    public static final String actionNotificationCancel = "com.kk.dict.push.action_notification_cancel";
    public static final String paramClassKey = "param_class";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.i(logTag, "Action: " + intent.getAction());
        if(action.equals(actionNotificationOpen)) {
            saveRecordTime(context, "jpush_custom_open");
            String activityClassName = intent.getStringExtra(paramClassKey);
            Bundle bundle = intent.getExtras();
            Intent newIntent = new Intent();
            newIntent.setClassName(context, activityClassName);
            // All extras are copied, including the class name under paramClassKey, so the activity
            // gets every key the push carried.
            newIntent.putExtras(bundle);
            // Required because the activity is started from a receiver context, which has no task
            // of its own.
            newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(newIntent);
            }catch(ActivityNotFoundException e) {
				// Frame 0 is onReceive itself, so the logged tag is this file's name plus the line
				// where the Throwable is built.
				StackTraceElement stackTraceElement = new Throwable().getStackTrace()[0];
				AppLogger.logError(stackTraceElement.getFileName()+":"+ stackTraceElement.getLineNumber(), e.toString());
            }
        }else if(action.equals(actionNotificationCancel)) {
            saveRecordTime(context, "jpush_custom_cancel");
        }
    }

    private void saveRecordTime(Context context, String jpushPushKey) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // 月份是从0开始的
        int month = calendar.get(Calendar.MONTH) + 1;
        int date = calendar.get(Calendar.DATE);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // %d does not pad and minutes are dropped, so 9:41 on day 5 of month index 2 logs a string
        // ending "-3-5 9:00:00".
        AppLogger.logEvent(context, jpushPushKey, "jpush_push_time_key", String.format("%d-%d-%d %d:00:00", year, month, date, hour));
    }
}
