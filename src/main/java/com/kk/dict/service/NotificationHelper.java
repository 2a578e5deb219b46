/*
 * Builds the ongoing quick-search notification and picks its layout to contrast with the system's
 * notification text color. init must run first. It stores the application context, reads the app
 * name and inflates a sample notification to set the static textColor, which buildNotification
 * compares against white and black. The built notification opens SearchActivity on tap and
 * SettingActivity from its settings button. On Android O and later it is posted to the
 * "QuickSearch" channel.
 */
package com.kk.dict.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import androidx.core.app.NotificationCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.kk.dict.R;
import com.kk.dict.activity.SearchActivity;
import com.kk.dict.activity.SettingActivity;
import com.kk.dict.stats.Analytics;

/**
 * Notification helper.
 */
public class NotificationHelper {

    private static Context context;
    private static NotificationManager notificationManager;
    /**
     * Stays 0 until init sets it; buildNotification reads it without checking whether init ran.
     */
    private static int textColor;

    private static int pendingRequestCode;
    private static String appName;
    public static final int SEARCH_REQUEST_CODE = 1;


    public static void init(Context context) {
        NotificationHelper.context = context.getApplicationContext();
        // When there are no resources, init returns here, leaving notificationManager null,
        // pendingRequestCode 0 and textColor 0.
        if (NotificationHelper.context.getResources() == null) {
            appName = "";
            return;
        }
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        appName = NotificationHelper.context.getResources().getString(R.string.app_internal_name);
        pendingRequestCode = 34;

        try {
            // 用样例文字找出系统通知文字的颜色
            Notification notification = new NotificationCompat.Builder(NotificationHelper.context)
                    .setContentTitle("SOME_SAMPLE_TEXT")
                    .setContentText("kkdict")
                    .build();
            LinearLayout root = new LinearLayout(context);
            // contentView is the notification's RemoteViews. If it is null or applying it fails,
            // the exception lands in the catch, which reports the error and falls back to black.
            View view = notification.contentView.apply(context, root);
            if (!findSampleTextColor((ViewGroup) view)) {
                // No TextView with the sample title was found, so white is assumed.
                textColor = Color.WHITE;
            }
        } catch (Exception e) {
            StackTraceElement stack = new Throwable().getStackTrace()[0];
            Analytics.report(stack.getFileName() + ":" + stack.getLineNumber(), e.getMessage(), "error_report_service", "error_report_service_key");
            textColor = Color.BLACK;
        }
    }

    /**
     * Depth-first search through nested groups. It sets textColor and returns true at the first
     * TextView whose text equals the sample title; otherwise it returns false and leaves textColor
     * unchanged.
     */
    private static boolean findSampleTextColor(ViewGroup viewGroup) {
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof TextView) {
                TextView textView = (TextView) child;
                if ("SOME_SAMPLE_TEXT".equals(textView.getText().toString())) {
                    textColor = textView.getTextColors().getDefaultColor();
                    return true;
                }
            } else if (child instanceof ViewGroup) {
                // A match in a nested group ends the search; textColor is set by the nested
                // search when it finds the sample text.
                if (findSampleTextColor((ViewGroup) child)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void onAppStart(Context context) {
    }

    public static void release() {
    }

    private static PendingIntent createSearchPendingIntent(Context context, int requestCode) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("from_widget", true);
        // NEW_TASK with CLEAR_TASK opens SearchActivity in a fresh task, clearing any activities
        // already in that task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The target class differs from the settings intent in buildNotification, so the two
        // PendingIntents stay distinct although both use SEARCH_REQUEST_CODE. FLAG_UPDATE_CURRENT
        // refreshes the extras of a matching PendingIntent. FLAG_IMMUTABLE provides the explicit
        // mutability flag that Android 12 and later require.
        return PendingIntent.getActivity(context, SEARCH_REQUEST_CODE,
                intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

    }


    public static Notification buildNotification(Context c) {
        RemoteViews contentView;
        // Math.abs(Color.WHITE) is 1 and Math.abs(Color.BLACK) is 16777216. For textColor
        // Color.BLACK, the left side is 16777215 and the right side is 0, so the black layout is
        // used. For Color.WHITE, the left side is 0 and the right side is 16777215, so the plain
        // layout is used.
        if (Math.abs(textColor) - Math.abs(Color.WHITE) > Math.abs(Color.BLACK) - Math.abs(textColor)) {
            contentView = new RemoteViews(c.getPackageName(), R.layout.notification_content_black);
        }
        else {
            contentView = new RemoteViews(c.getPackageName(), R.layout.notification_content);
        }
        // The settings button is shown and wired in either layout, because both layouts use the
        // same view id.
        contentView.setViewVisibility(R.id.notification_setting_btn_id, View.VISIBLE);

        Intent intent = new Intent(c, SettingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pi = PendingIntent.getActivity(c, SEARCH_REQUEST_CODE,
                intent, PendingIntent.FLAG_IMMUTABLE);

        contentView.setOnClickPendingIntent(R.id.notification_setting_btn_id, pi);

        String id = "QuickSearch";
        NotificationCompat.Builder builder;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(id, "快速搜索", NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager manager = (NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE);
            // Creating a channel whose id already exists keeps any importance the user changed, so
            // running this on every build leaves user settings in place.
            manager.createNotificationChannel(channel);
            builder = new NotificationCompat.Builder(c, id);
        } else {
            builder = new NotificationCompat.Builder(c);
        }
        builder.setContent(contentView)
                .setContentIntent(createSearchPendingIntent(c, pendingRequestCode))
                .setSmallIcon(R.drawable.notification_icon)
                .setWhen(System.currentTimeMillis())
                .setPriority(Notification.PRIORITY_MAX)
                .setOngoing(true);

        return builder.build();
    }

}
