package com.kk.dict.activity;

import android.app.Activity;
import android.os.Bundle;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import com.kk.dict.stats.Analytics;

/**
 * Started once a day by WorkService/WorkJobService, with no window of its own: it reports the
 * system settings the app's features depend on (font scale, notifications, drawing over other
 * apps) and finishes at once.
 */
public class SystemSettingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        float fontScale = getResources().getConfiguration().fontScale;
        Analytics.report(this, "system_setting", "font_scale", String.valueOf(fontScale));
        boolean notifications = NotificationManagerCompat.from(this).areNotificationsEnabled();
        Analytics.report(this, "system_setting", "notification_enabled", String.valueOf(notifications));
        Analytics.report(this, "system_setting", "overlay_enabled", String.valueOf(Settings.canDrawOverlays(this)));
        finish();
    }
}
