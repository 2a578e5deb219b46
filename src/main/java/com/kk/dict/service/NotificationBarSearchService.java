/*
 * Keeps an ongoing notification that opens SearchActivity and has a settings button, and watches
 * the clipboard for copied Chinese text. onCreate loads resources and the system notification text
 * color into static fields, posts the notification (as a foreground service on API 26 and above),
 * and registers as a clipboard listener; onDestroy undoes all three. On each clip change, if
 * clipboard listening is enabled, extractClipText keeps only Chinese characters, spaces and
 * commas. A short result is sent to FloatingWindowService as "clipboardvalue", and the same text
 * repeated within 500 ms is skipped.
 */
package com.kk.dict.service;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import androidx.core.app.NotificationCompat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.kk.dict.R;
import com.kk.dict.activity.SearchActivity;
import com.kk.dict.activity.SettingActivity;
import com.kk.dict.provider.SettingsProvider;
import com.kk.dict.stats.Analytics;

public class NotificationBarSearchService extends Service implements
        ClipboardManager.OnPrimaryClipChangedListener {
    private static final String TAG = "NotifySearchService";

    /** 快速搜索Notification ID */
    public static final int NOTIFICATION_ID = 1;

    /**
     * Static state filled by initResources. buildNotification picks its layout from textColor, so
     * initResources has to run before it.
     */
    private static NotificationManager notificationManager;
    private static int textColor;
    private static String appName;
    private static int searchRequestCode;
    private static Context appContext;
    /**
     * lastClipText and lastClipTime hold the last forwarded text and when it was sent;
     * onPrimaryClipChanged uses them to drop quick repeats.
     */
    private String lastClipText;
    long lastClipTime = 0;

    @Override
    public IBinder onBind(final Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        initResources(this);
        // From API 26 the service must run in the foreground, and it uses the same ID as the
        // notification posted below.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground(NOTIFICATION_ID, buildNotification(this));
        }

        if (notificationManager != null)
            notificationManager.notify(NOTIFICATION_ID, buildNotification(this));

        ClipboardManager clipboardMgr = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardMgr != null) {
            // The registration uses this instance as the listener; onDestroy removes the same
            // instance.
            clipboardMgr.addPrimaryClipChangedListener(this);
        }
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startid) {
        // The system does not recreate the service after killing it unless something starts it
        // again.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ClipboardManager clipboardMgr = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardMgr != null) {
            clipboardMgr.removePrimaryClipChangedListener(this);
        }

        // cancel notification
        if (notificationManager != null) {
            notificationManager.cancel(NOTIFICATION_ID);
        }

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForeground(true);
        }
    }

    /**
     * 初始化用到的资源
     */
    public static void initResources(Context context) {
        appContext = context.getApplicationContext();
        // With no resources, only appContext and an empty appName are set. notificationManager and
        // textColor keep their previous values, or their defaults.
        if (appContext.getResources() == null) {
            appName = "";
            return;
        }

        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        appName = appContext.getResources().getString(R.string.app_internal_name);
        searchRequestCode = 34;

        // Builds a throwaway notification whose title is a marker string, inflates its default
        // content view, and searches the view tree for that title to learn the system's title text
        // color. Any failure here is reported, and the color falls back to black.
        try {
            Notification notification = new NotificationCompat.Builder(appContext)
                    .setContentTitle("SOME_SAMPLE_TEXT")
                    .setContentText("kkdict").build();
            ViewGroup viewGroup = new LinearLayout(context);
            View view = notification.contentView.apply(context, viewGroup);
            detectTextColor((ViewGroup) view);
        } catch (Exception e) {
            // The first frame of a Throwable created here is this method, so the report key is
            // this file and line.
            StackTraceElement[] traces = new Throwable().getStackTrace();
            Analytics.logErrorReport(traces[0].getFileName() + ":" + traces[0].getLineNumber(),
                    e.getMessage(),
                    "error_report_service", "error_report_service_key");

            textColor = Color.BLACK;
        }
    }

    public static Notification buildNotification(Context context) {
        RemoteViews remoteViews;
        // Color.WHITE is -1 and Color.BLACK is -16777216, so the test reduces to abs(textColor) >
        // 8388608.5, which is true for dark text. For black text, 16777215 > 0, so the black
        // layout is used. For white text, 0 > 16777215 is false, so the default layout is used. An
        // unset color of 0 also gives the default layout.
        if (Math.abs(textColor) - Math.abs(Color.WHITE) > Math.abs(Color.BLACK) - Math.abs(textColor)) {
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_content_black);
        } else {
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_content);
        }

        // set notification bar setting btn
        remoteViews.setViewVisibility(R.id.notification_setting_btn_id, View.VISIBLE);
        Intent intent = new Intent(context, SettingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // This PendingIntent and the search one both use request code 1. They target different
        // activities, so they stay separate.
        PendingIntent settingsIntent = PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.notification_setting_btn_id, settingsIntent);

        NotificationCompat.Builder builder;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //创建通知通道
            String channelId = "QuickSearch";
            String channelName = "快速搜索";
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
            notificationChannel.enableVibration(false); //设置禁用震动
            notificationChannel.enableLights(false); //设置禁用灯光
            notificationChannel.setSound(null, null); //设置禁用声音
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(notificationChannel);

            builder = new NotificationCompat.Builder(context, channelId);
        } else {
            builder = new NotificationCompat.Builder(context);
        }
        // Ongoing, so the user cannot swipe it away; tapping the body opens the search screen.
        return builder
                .setContent(remoteViews)
                .setContentIntent(buildSearchIntent(context, searchRequestCode))
                .setSmallIcon(R.drawable.notification_icon)
                .setWhen(System.currentTimeMillis())
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setOngoing(true)
                .build();
    }

    /**
     * Looks for the sample text view of the default notification style and
     * stores its text color; returns true only when it is found at this level
     */
    private static boolean detectTextColor(ViewGroup viewGroup) {
        int count = viewGroup.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof TextView) {
                TextView textView = (TextView) child;
                if ("SOME_SAMPLE_TEXT".equals(textView.getText().toString())) {
                    textColor = textView.getTextColors().getDefaultColor();
                    return true;
                }
            } else if (child instanceof ViewGroup) {
                // The nested call's result is not checked, so the scan carries on through later
                // siblings after a deeper match.
                detectTextColor((ViewGroup) child);
            }
        }
        return false;
    }

    /**
     * build search pending intent
     */
    private static PendingIntent buildSearchIntent(final Context context,
                                                   final int requestCode) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("from_widget", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // NEW_TASK with CLEAR_TASK opens search as a fresh task; the from_widget extra tells
        // SearchActivity where it was launched from.
        return PendingIntent.getActivity(context, 1, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private String extractClipText(ClipData clipData) {
        // Returns "" when there is no clip, no description, a type other than plain text or HTML,
        // empty text, no Chinese character, or more than 15 kept characters. Otherwise it returns
        // the filtered text.
        if (clipData == null) return "";

        String copyedStr = null;
        // These are the CJK Unified Ideographs block and Extension A.
        String basicPattern = "[\\u4e00-\\u9fa5]"; // 汉字区间
        String extensionAPattern = "[\\u3400-\\u4DB5]"; // 汉字区间
        ClipDescription description = clipData.getDescription();
        if(description == null || description.getMimeTypeCount() == 0){
            return "";
        }

        // Only the first MIME type and the first item are looked at.
        if("text/plain".equals(description.getMimeType(0)) || "text/html".equals(description.getMimeType(0))){
            if (clipData.getItemAt(0) != null && clipData.getItemAt(0).getText() != null) {
                copyedStr = clipData.getItemAt(0).getText().toString();
            }
            // When the item has no text, it falls back to the older android.text ClipboardManager
            // text.
            if (copyedStr == null || copyedStr.isEmpty()) {
                android.text.ClipboardManager clipboard = (android.text.ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
                copyedStr = clipboard.getText().toString();
            }

            if (copyedStr == null || copyedStr.isEmpty()) {
                return "";
            }

            StringBuilder sb = new StringBuilder();
            char[] array = copyedStr.toCharArray();
            boolean haveChinese = false;

            // Each character is tested on its own. Ideographs, spaces, full-width commas and ASCII
            // commas are kept; everything else is dropped. For example, "Hello 你好, world" becomes
            // " 你好, ", 5 characters.
            for (final Character character : array) {
                if (Character.toString(character).matches(basicPattern) || Character.toString(character).matches(extensionAPattern)) {
                    sb.append(Character.toString(character));
                    haveChinese = true;
                } else if (Character.toString(character).matches(" ") || Character.toString(character).matches("，")
                        || Character.toString(character).matches(",") || Character.toString(character).matches("，")) {
                    sb.append(Character.toString(character));
                }
            }

            // Text made only of spaces and commas is rejected here.
            if (!haveChinese) {
                return "";
            }

            //如果超出15个字，则不显示悬浮窗
            if(sb.toString().length()>15){
                return "";
            } else {
                copyedStr = sb.toString();
            }
        } else {
            return "";
        }

        return copyedStr;
    }

    @Override
    public void onPrimaryClipChanged() {
        Log.d(TAG, "onPrimaryClipChanged: copyed 111");
        if (SettingsProvider.isClipboardListenEnabled(NotificationBarSearchService.this)) {
            ClipboardManager clipboard = (ClipboardManager)
                    getSystemService(Context.CLIPBOARD_SERVICE);
            long current = System.currentTimeMillis();

            // A null clip gives "" from extractClipText, so nothing is forwarded.
            String copyedStr = extractClipText(clipboard.getPrimaryClip());
            if (!copyedStr.isEmpty()) {
                // Different text is always forwarded; the same text passes only once 500 ms have
                // gone by since the last forward. For example, a forward at 1000 ms means the same
                // text at 1300 ms is dropped, and at 1600 ms it passes. The timestamp moves only
                // when something is forwarded.
                if(!copyedStr.equals(lastClipText) || current - lastClipTime >= 500) {
                    lastClipTime = current;
                    Log.d(TAG, "onPrimaryClipChanged: copyed value: " + copyedStr);

                    lastClipText = copyedStr;
                    try {
                        Intent intent = new Intent();
                        intent.setComponent(new ComponentName(NotificationBarSearchService.this, FloatingWindowService.class));
                        intent.putExtra("clipboardvalue", copyedStr);
                        // Any failure to start FloatingWindowService is swallowed, so the listener
                        // keeps running.
                        startService(intent);
                    } catch (Exception e) {
                    }
                } else {
                    Log.e(TAG, "onPrimaryClipChanged: copyed is empty or duplicated");
                }
            }
        }
    }
}
