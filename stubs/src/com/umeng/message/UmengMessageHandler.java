// Stand-in for Umeng push's UmengMessageHandler (com.umeng.umsdk:push): custom messages are only
// counted, notification messages are posted to the status bar with their title and text.
package com.umeng.message;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler implements UHandler {
    private static final String TAG = "UmengMessageHandler";
    private static final String CHANNEL_ID = "upush_default";
    private static int nextId = 1;

    @Override
    public void handleMessage(Context context, UMessage msg) {
        // The stub picks the custom path from the fields (a body and no title), while the Umeng
        // SDK goes by the message's display type.
        if (msg.custom != null && msg.title == null) {
            dealWithCustomMessage(context, msg);
        } else {
            dealWithNotificationMessage(context, msg);
        }
    }

    public void dealWithCustomMessage(Context context, UMessage msg) {
        Log.i(TAG, "custom message arrived");
    }

    public void dealWithNotificationMessage(Context context, UMessage msg) {
        NotificationManager manager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "push",
                    NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(msg.title)
                .setContentText(msg.text)
                .setAutoCancel(true);
        manager.notify(nextId++, builder.build());
    }
}
