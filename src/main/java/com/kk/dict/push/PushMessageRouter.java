/*
 * Turns one custom push body into either a posted notification or a started activity. Both paths
 * first run parse, which copies the leftover keys into a Bundle as strings. Both paths treat the
 * Activity value as a class name inside this app's package. route needs both Activity and Title to
 * be non-empty, and it posts under one fixed id and channel. open needs only Activity, and it logs
 * rather than throws when no such activity exists.
 */
package com.kk.dict.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.kk.dict.R;
import com.kk.dict.logging.AppLogger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Routes the body of a custom push message, a JSON object: "Activity" names the screen (class name
 * in the app's package), "Title" and "Text" the notification, every other key becomes a string
 * extra of the screen. route shows the notification, whose tap opens the screen through
 * JPushNotificationReceiver; open starts the screen at once.
 */
public class PushMessageRouter {
    private static final String activityKey = "Activity";
    private static final String titleKey = "Title";
    private static final String textKey = "Text";
    private static final String channelId = "push";
    /**
     * Every routed notification uses this id, so each new push replaces the one still showing
     * instead of stacking.
     */
    private static final int notificationId = 1001;

    public static void route(Context context, String custom) {
        Bundle extras = new Bundle();
        JSONObject json = parse(custom, extras);
        // A body that is not a JSON object has already been logged by parse, and nothing is shown.
        if (json == null) {
            return;
        }
        String activityClass = json.optString(activityKey);
        String title = json.optString(titleKey);
        String text = json.optString(textKey);
        // optString gives an empty string for a missing key, so a body without Activity or Title
        // is dropped, while Text may be empty.
        if (TextUtils.isEmpty(activityClass) || TextUtils.isEmpty(title)) {
            return;
        }
        Intent open = new Intent(context, JPushNotificationReceiver.class);
        open.setAction(JPushNotificationReceiver.actionNotificationOpen);
        open.putExtra(JPushNotificationReceiver.paramClassKey, activityClass);
        open.putExtras(extras);
        // Both pending intents use request code 0, but their actions differ, so they stay
        // distinct. FLAG_UPDATE_CURRENT makes the open intent carry the newest class name and
        // extras.
        PendingIntent openIntent = PendingIntent.getBroadcast(context, 0, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Intent cancel = new Intent(context, JPushNotificationReceiver.class);
        cancel.setAction(JPushNotificationReceiver.actionNotificationCancel);
        PendingIntent cancelIntent = PendingIntent.getBroadcast(context, 0, cancel,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android O on. Creating one again with the same id
        // does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(channelId,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Notification notification = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true)
                .setContentIntent(openIntent)
                .setDeleteIntent(cancelIntent)
                .build();
        manager.notify(notificationId, notification);
    }

    public static void open(Context context, String custom) {
        Bundle extras = new Bundle();
        JSONObject json = parse(custom, extras);
        // Title and Text are not needed here, since no notification is shown.
        if (json == null || TextUtils.isEmpty(json.optString(activityKey))) {
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(), json.optString(activityKey));
        intent.putExtras(extras);
        // NEW_TASK is needed because the context passed in need not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // The log tag is this method's file and line, read from a fresh stack trace.
            StackTraceElement stackTraceElement = new Throwable().getStackTrace()[0];
            AppLogger.logError(stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber(), e.toString());
        }
    }

    /**
     * The message as JSON, its keys other than activity, title and text put into extras; null when
     * it is not a JSON object.
     */
    private static JSONObject parse(String custom, Bundle extras) {
        try {
            JSONObject json = new JSONObject(custom);
            JSONArray names = json.names();
            // names() is null for an empty object, which the loop guards against. getString turns
            // non-string values such as numbers into their text.
            for (int i = 0; names != null && i < names.length(); ++i) {
                String key = names.getString(i);
                if (!key.equals(activityKey) && !key.equals(titleKey) && !key.equals(textKey)) {
                    extras.putString(key, json.getString(key));
                }
            }
            return json;
        } catch (JSONException e) {
            StackTraceElement stackTraceElement = new Throwable().getStackTrace()[0];
            AppLogger.logError(stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber(), e.toString());
            return null;
        }
    }
}
