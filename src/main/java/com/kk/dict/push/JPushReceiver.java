/*
 * Receives JPush SDK broadcasts and logs an hour-stamped event for each custom message, received
 * notification and opened notification. A custom message is parsed by handleCustomMessage and
 * filtered by matchesConditions against the app's channel and version code. If it passes,
 * showNotification posts it, and the tap and dismiss intents are routed to
 * JPushNotificationReceiver. An opened SDK notification goes through openActivityFromExtras
 * instead, which starts the named activity directly. No state is kept between broadcasts; each
 * call works only from the intent it is given.
 */
package com.kk.dict.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.common.utils.app.PackageInfoUtils;
import com.kk.dict.R;
import com.kk.dict.logging.AppLogger;
import com.kk.dict.utils.ChannelHelper;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JPushReceiver extends BroadcastReceiver {
    private static final String logTag = "JPushReceiver";
    /**
     * A fixed id, so each new custom notification replaces the one still showing instead of
     * stacking beside it.
     */
    private static final int notificationId = 1000;
    /**
     * Activity and Title keys are matched ignoring case. The channel and version keys below must
     * match exactly, so a key sent as "vmore" is forwarded as an ordinary extra.
     */
    private static final String activityKey = "Activity";
    private static final String titleKey = "Title";
    private static final String channelKey = "Channel";
    /**
     * The VEqual value is a comma-separated list of version codes. VMore and VLess each hold one
     * version code.
     */
    private static final String versionEqualKey = "VEqual";
    private static final String versionMoreKey = "VMore";
    private static final String versionLessKey = "VLess";

    /**
     * to receive some push message，
     * record the current time for push events, show custom messages
     * and open the specified activity for opened notifications
     *
     * @param context
     * @param intent
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.i(logTag, "Action: " + action);
        Bundle bundle = intent.getExtras();
        if (action.equals(JPushInterface.ACTION_REGISTRATION_ID)) {
            Log.i(logTag, "RegistrationID: " + bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID));
        } else if (action.equals(JPushInterface.ACTION_UNREGISTER)) {
            // nothing to do on unregister
        } else if (action.equals(JPushInterface.ACTION_MESSAGE_RECEIVED)) {
            // This is the only branch that builds a notification itself. The other branches only
            // log, apart from the open case, which also starts an activity.
            recordPushTime(context, "jpush_custom_push");
            // custom push message
            handleCustomMessage(context, bundle);
        } else if (action.equals(JPushInterface.ACTION_NOTIFICATION_RECEIVED)) {
            // Only the time is recorded; the notification itself is left alone.
            recordPushTime(context, "jpush_push");
        } else if (action.equals(JPushInterface.ACTION_NOTIFICATION_OPENED)) {
            recordPushTime(context, "jpush_open");
            // when user opens the notification on the status bar, to open specified activity
            openActivityFromExtras(context, bundle);
        } else if (action.equals(JPushInterface.ACTION_RICHPUSH_CALLBACK)) {
            // not handled
        } else if (action.equals(JPushInterface.ACTION_CONNECTION_CHANGE)) {
            // not handled
        }
    }

    /**
     * record push time
     * @param context
     * @param jpushPushKey
     */
    private void recordPushTime(Context context, String jpushPushKey) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // 月份是从0开始的
        int month = calendar.get(Calendar.MONTH) + 1;
        int date = calendar.get(Calendar.DATE);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        AppLogger.logEvent(context, jpushPushKey, "jpush_push_time_key", String.format("%d-%d-%d %d:00:00", year, month, date, hour));
    }

    /**
     * to check if the condition are match with the specified value
     * @param context
     * @param channel which channel to publish the push message,
     *        multi-channel are supported and separated by ","
     * @param versionEqual the versions which the push message to publish
     * @param versionMore the highest version to publish the push message
     * @param versionLess the lowest version to publish the push message
     * @return true if all are matched
     *         or false if any one is not matched
     */
    private boolean matchesConditions(Context context, String channel, String versionEqual,
                                      String versionMore, String versionLess) {
        if (!TextUtils.isEmpty(channel)) {
            // The app's channel id is compared case-sensitively against each listed channel after
            // trimming, so the list "a, b" matches the channel "b".
            String channelId = ChannelHelper.getChannel(context);
            String[] channels = channel.split(",");
            boolean equal = matchesAnyString(channelId, channels);
            if (!equal) {
                return false;
            }
        }
        // The version code is read once and shared by the three checks below. An empty condition
        // string skips its check, so a push with no conditions always passes.
        int currentVersion = PackageInfoUtils.getVersionCode(context, context.getPackageName());
        if (!TextUtils.isEmpty(versionEqual)) {
            String[] versions = versionEqual.split(",");
            boolean equal = matchesAnyVersion(currentVersion, versions);
            if (!equal) {
                return false;
            }
        }
        if (!TextUtils.isEmpty(versionMore)) {
            try {
                // VMore is an inclusive upper bound: with "120", version 120 passes and version
                // 121 is rejected. A non-numeric value rejects the message.
                int highest = Integer.parseInt(versionMore.trim());
                if (highest < currentVersion) {
                    return false;
                }
            }catch(NumberFormatException e) {
				StackTraceElement stackTraceElement = new Throwable().getStackTrace()[0];
				AppLogger.logError(stackTraceElement.getFileName()+":"+ stackTraceElement.getLineNumber(), e.toString());
                return false;
            }
        }
        if (!TextUtils.isEmpty(versionLess)) {
            try {
                // VLess is an inclusive lower bound: with "100", version 100 passes and version 99
                // is rejected. A non-numeric value also rejects the message.
                int lowest = Integer.parseInt(versionLess.trim());
                if (lowest > currentVersion) {
                    return false;
                }
            }catch(NumberFormatException e) {
				StackTraceElement stackTraceElement = new Throwable().getStackTrace()[0];
				AppLogger.logError(stackTraceElement.getFileName()+":"+ stackTraceElement.getLineNumber(), e.toString());
                return false;
            }
        }
        return true;
    }

    /**
     * to check whether value equals one of oneOf.
     * @param value
     * @param oneOf
     * @return true if they equal equals, otherwise false
     */
    private boolean matchesAnyString(String value, String[] oneOf) {
        for (String item : oneOf) {
            // Only the list items are trimmed, not value.
            if (value.equals(item.trim())) {
                return true;
            }
        }
        return false;
    }

    /**
     * to check whether value equals one of oneOf.
     * @param value
     * @param oneOf
     * @return true if they equal equals, otherwise false
     */
    private boolean matchesAnyVersion(int value, String[] oneOf) {
        for (String item : oneOf) {
            try {
                // Items are tried in order, and the first item that does not parse returns false
                // at once. So "x,120" fails even for version 120, while "120,x" succeeds.
                int version = Integer.parseInt(item.trim());
                if (value == version) {
                    return true;
                }
            }catch(NumberFormatException e) {
				StackTraceElement stackTraceElement = new Throwable().getStackTrace()[0];
				AppLogger.logError(stackTraceElement.getFileName()+":"+ stackTraceElement.getLineNumber(), e.toString());
                return false;
            }
        }
        return false;
    }

    /**
     * to handle the custom push message,
     * check the push message is valid (match the specified conditions), then show notification on the status bar
     * @param context
     * @param bundle
     */
    private void handleCustomMessage(Context context, Bundle bundle) {
        String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        // A message that lacks either its text or its extras JSON is dropped, because the extras
        // carry the activity to open.
        if (!TextUtils.isEmpty(message) && !TextUtils.isEmpty(extras)) {
            String title = "";
            String activityClass = "";
            String channel = "";
            String versionEqual = "";
            String versionMore = "";
            String versionLess = "";
            Bundle newBundle = new Bundle();
            try {
                JSONObject extrasJson = new JSONObject(extras);
                JSONArray extraJsonNames = extrasJson.names();
                // names() is null for an empty JSON object, which the loop condition treats as
                // zero keys.
                for (int i = 0; extraJsonNames != null && i < extraJsonNames.length(); ++i) {
                    String key = extraJsonNames.getString(i);
                    String value = extrasJson.getString(key);
                    if (key.equalsIgnoreCase(activityKey)) {
                        activityClass = value;
                    } else if (key.equalsIgnoreCase(titleKey)) {
                        title = value;
                    } else if (key.equals(channelKey)) {
                        channel = value;
                    } else if (key.equals(versionEqualKey)) {
                        versionEqual = value;
                    } else if (key.equals(versionMoreKey)) {
                        versionMore = value;
                    } else if (key.equals(versionLessKey)) {
                        versionLess = value;
                    } else {
                        // Unrecognised keys are kept and later reach the target activity as string
                        // extras through the open intent.
                        newBundle.putString(key, value);
                    }
                }
            }catch(JSONException e) {
				StackTraceElement stackTraceElement = new Throwable().getStackTrace()[0];
				AppLogger.logError(stackTraceElement.getFileName()+":"+ stackTraceElement.getLineNumber(), e.toString());
                // A malformed extras string drops the whole message, and no notification is shown.
                return;
            }
            // Conditions are checked only after all keys are read, so the order of keys in the
            // JSON does not matter.
            if (matchesConditions(context, channel, versionEqual, versionMore, versionLess)) {
                showNotification(context, title, message, activityClass, newBundle);
            }
        }
    }

    /**
     * to show notification on the status bar
     * @param context
     * @param title
     * @param message
     * @param activityClass
     * @param bundle
     */
    private void showNotification(Context context, String title, String message,
                                  String activityClass, Bundle bundle) {
        // Title, message and activity class are all required. A push missing any of them passes
        // the filter but is not shown.
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(message) && !TextUtils.isEmpty(activityClass)) {
            Intent broadcastOpen = new Intent(context, JPushNotificationReceiver.class);
            broadcastOpen.setAction(JPushNotificationReceiver.actionNotificationOpen);
            broadcastOpen.putExtra(JPushNotificationReceiver.paramClassKey, activityClass);
            // The class name is put first, so a forwarded extra that is also named param_class
            // would overwrite it.
            broadcastOpen.putExtras(bundle);
            // Both pending intents use request code 0 but differ in action, so they stay distinct.
            // FLAG_UPDATE_CURRENT lets a later push replace the extras held by an earlier open
            // intent.
            PendingIntent pendingIntentOpen = PendingIntent.getBroadcast(context, 0, broadcastOpen, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            Intent broadcastCancel = new Intent(context, JPushNotificationReceiver.class);
            broadcastCancel.setAction(JPushNotificationReceiver.actionNotificationCancel);
            PendingIntent pendingIntentCancel = PendingIntent.getBroadcast(context, 0, broadcastCancel, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context);
            notificationBuilder.setWhen(System.currentTimeMillis());
            // Tapping removes the notification. The delete intent routes a user dismissal to the
            // cancel action so that it can be logged.
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setOngoing(false);
            notificationBuilder.setSmallIcon(R.drawable.ic_launcher);
            notificationBuilder.setContentTitle(title);
            notificationBuilder.setContentText(message);
            notificationBuilder.setContentIntent(pendingIntentOpen);
            notificationBuilder.setDeleteIntent(pendingIntentCancel);
            notificationBuilder.setDefaults(Notification.DEFAULT_SOUND);
            Notification notification = notificationBuilder.build();
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(notificationId, notification);
        }
    }

    /**
     * to open specified activity when user opens the notification on the status bar
     * @param context
     * @param bundle
     */
    private void openActivityFromExtras(Context context, Bundle bundle) {
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        if (TextUtils.isEmpty(extras)) {
            return;
        }
        Intent intent = new Intent();
        // Required because startActivity is called from a receiver context rather than from an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            JSONObject extrasJson = new JSONObject(extras);
            JSONArray extraJsonNames = extrasJson.names();
            for (int i = 0; extraJsonNames != null && i < extraJsonNames.length(); ++i) {
                String key = extraJsonNames.getString(i);
                String value = extrasJson.getString(key);
                if (key.equalsIgnoreCase(activityKey)) {
                    // The package is fixed to the app's own, so the value must name a class inside
                    // this app.
                    intent.setClassName(context.getPackageName(), value);
                } else {
                    // Every other key becomes a string extra, Title included. Without an Activity
                    // key, the intent has no component set.
                    intent.putExtra(key, value);
                }
            }
        }catch(JSONException e) {
			StackTraceElement stackTraceElement = new Throwable().getStackTrace()[0];
			AppLogger.logError(stackTraceElement.getFileName()+":"+ stackTraceElement.getLineNumber(), e.toString());
            return;
        }
        try {
            // If the class cannot be found, the error is logged and the open is otherwise ignored.
            context.startActivity(intent);
        }catch(ActivityNotFoundException e) {
			StackTraceElement stackTraceElement = new Throwable().getStackTrace()[0];
			AppLogger.logError(stackTraceElement.getFileName()+":"+ stackTraceElement.getLineNumber(), e.toString());
        }
    }
}
