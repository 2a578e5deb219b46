/*
 * Shows whether system notifications are enabled for the app, and opens the system notification
 * settings when the switch row is tapped; a close button finishes the screen.
 */
package com.kk.dict.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import com.kk.dict.utils.AppUtils;
import com.kk.dict.R;

/**
 * Setting for push notification
 */
public class SettingPushSystemActivity extends BaseActivity {

    private TextView notifyStatusText;
    private RelativeLayout notifySwitchLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_push_setting_system);

        Button close = findViewById(R.id.setting_close_button_id);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        notifyStatusText = findViewById(R.id.text_notify);
        // Read once in onCreate, so the text shows the state at the time the activity was created.
        boolean isEnable = NotificationManagerCompat.from(this).areNotificationsEnabled();

        // Only the status text depends on this value; the row below opens settings either way.
        if (isEnable) {
            notifyStatusText.setText(R.string.setting_receive_system_notify_open);
        } else {
            notifyStatusText.setText(R.string.setting_receive_system_notify_close);
        }

        notifySwitchLayout = findViewById(R.id.btn_sys_notify);
        notifySwitchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The permission is changed in the system settings page opened here, not inside
                // this activity.
                AppUtils.gotoNotificationSetting(SettingPushSystemActivity.this);
            }
        });
    }

}
