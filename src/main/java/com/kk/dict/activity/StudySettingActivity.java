/*
 * Lets the user pick how many words to study per session, set a daily reminder time, switch the
 * reminder on or off, and open the study plan screen. Current values come from SettingsProvider:
 * the reminder time and switch state in onCreate, the study count in every onResume. Each picker
 * dialog writes its choice back to SettingsProvider, and a changed count also triggers
 * preloadData. Turning the switch on, or picking a time while it is on, goes through
 * scheduleRemindAlarm, which saves the time and registers an AlarmManager broadcast to
 * StudyRemindReceiver; cancelRemindAlarm removes that broadcast using an identical PendingIntent.
 */
package com.kk.dict.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.kk.dict.R;
import com.kk.dict.provider.DataLoader;
import com.kk.dict.provider.DataProvider;
import com.kk.dict.provider.SettingsProvider;
import com.kk.dict.stats.Analytics;
import com.kk.dict.utils.TypefaceUtils;
import com.kk.dict.view.NumberPickerDialog;
import com.kk.dict.view.StudyRemindReceiver;
import com.kk.dict.view.TimePickerDialog;

import java.util.Calendar;

public class StudySettingActivity extends UserAfkActivity implements View.OnClickListener {
    /**
     * Loaded from SettingsProvider in onCreate and changed by the time picker. They are written
     * back to SettingsProvider inside scheduleRemindAlarm, or by the time picker when the switch is off.
     */
    private int remindHour, remindMinute;
    private Button closeButton;
    private TextView remindTimeText;
    private RelativeLayout studyCountLayout;
    private RelativeLayout remindTimeLayout;
    private RelativeLayout planLayout;
    private ToggleButton remindToggle;
    private TextView studyCountText;
    /**
     * Both picker references are kept so each picker can check whether the other is showing; a
     * fresh dialog replaces the old one on every open.
     */
    private TimePickerDialog timePickerDialog;
    private NumberPickerDialog countPickerDialog;
    /**
     * Words per session, as last read from SettingsProvider in onResume or set by the count
     * picker; a value of 0 means nothing is stored, and the label then shows 10 while the picker
     * preselects 30.
     */
    private int studyCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_setting);

        closeButton = findViewById(R.id.study_setting_close_button_id);
        closeButton.setOnClickListener(this);

        studyCountLayout = findViewById(R.id.study_setting_study_count_id);
        studyCountLayout.setOnClickListener(this);

        remindTimeText = findViewById(R.id.study_setting_remind_time);
        remindTimeLayout = findViewById(R.id.study_setting_remind_time_id);
        remindTimeLayout.setOnClickListener(this);

        studyCountText = findViewById(R.id.study_setting_study_count);

        remindToggle = findViewById(R.id.study_setting_is_remind_time_togglebutton_id);
        remindToggle.setOnClickListener(this);

        planLayout = findViewById(R.id.study_setting_plan_id);
        planLayout.setOnClickListener(this);

        // 设置记单词提醒的时间;
        remindHour = SettingsProvider.getRemindHour(this);
        remindMinute = SettingsProvider.getRemindMinute(this);

        String hourUnit = getResources().getString(R.string.time_hour_text);
        String minuteUnit = getResources().getString(R.string.time_minute_text);
        // No zero padding here: hour 8 and minute 5 show as "8" + hourUnit + "5" + minuteUnit.
        // The picker path shows two-digit strings instead.
        remindTimeText.setText(remindHour + hourUnit + remindMinute + minuteUnit);

        // Sets the switch from the stored enabled flag. Switch changes are handled in onClick, not
        // by a checked-change listener, so this programmatic set neither schedules nor cancels
        // anything.
        refreshRemindToggle();

        applyTextTypeface();
    }


    @Override
    protected void onResume() {
        super.setDarkStatusBar(false);
        super.onResume();

        // 设置记单词的个数
        studyCount = SettingsProvider.getStudyCount(this);
        if (studyCount == 0) {
            studyCountText.setText("10");
        } else {
            studyCountText.setText("" + studyCount);
        }

        TypefaceUtils.applyTypefaceStyle(this, studyCountText);
        Analytics.onEvent(this, "study_setting_resume");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void applyTextTypeface() {
        TypefaceUtils.applyTypefaceStyle(this, remindTimeText, findViewById(R.id.study_setting_study_count_tv),
                findViewById(R.id.study_setting_study_count_tv), findViewById(R.id.study_setting_plan_tv),
                findViewById(R.id.study_setting_title));
    }

    @Override
    public void onClick(View v) {
        // Dispatches by comparing the clicked view with the fields bound in onCreate; a click from
        // any other view does nothing.
        if (v.equals(closeButton)) {
            finish();
        } else if (v.equals(studyCountLayout)) {

            showCountPicker();

        } else if (v.equals(remindTimeLayout)) {

            showTimePicker();

        } else if (v.equals(remindToggle)) {

            // ToggleButton flips its checked state before the click listener runs, so isChecked
            // here is the new state the user chose.
            if (remindToggle.isChecked()) {
                SettingsProvider.setRemindEnabled(this, true);
                // Passes the current fields, which hold the stored time or the last one picked in
                // this screen.
                scheduleRemindAlarm(remindHour, remindMinute);
            } else {
                SettingsProvider.setRemindEnabled(this, false);
                cancelRemindAlarm();
            }
            Analytics.onEventWithValue(this, "study_setting_is_remind", "study_setting_is_remind_key", String.valueOf(remindToggle.isChecked()));
        } else if (v.equals(planLayout)) {
            Intent intent = new Intent(this, StudyThemeActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Opens a new count picker only when neither picker is showing, so repeated taps cannot stack
     * dialogs. The selection callback updates the field, the label and the stored count, then
     * dismisses; the cancel button only dismisses.
     */
    private void showCountPicker() {
        if (countPickerDialog == null || !countPickerDialog.isShowing()) {
            if (timePickerDialog == null || !timePickerDialog.isShowing()) {
                countPickerDialog = new NumberPickerDialog(this);

                countPickerDialog.setOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        countPickerDialog.dismiss();
                    }
                });
                countPickerDialog.setOnNumberSelectedListener(new NumberPickerDialog.OnNumberSelectedListener() {
                    @Override
                    public void onNumberSelected(int results) {
                        // Saving, preloading and logging happen only when the picked number
                        // differs from the current count.
                        if (studyCount != results) {
                            studyCount = results;
                            studyCountText.setText("" + results);
                            SettingsProvider.setStudyCount(StudySettingActivity.this, results);

                            preloadData();

                            Analytics.onEventWithValue(StudySettingActivity.this, "study_setting_count", "study_count_key", "" + results);
                        }
                        countPickerDialog.dismiss();
                    }
                });

                if (studyCount == 0) {
                    countPickerDialog.show(30);
                } else {
                    countPickerDialog.show(studyCount);
                }
            }
        }
    }

    /**
     * Uses the same guard as showCountPicker, so it opens only when no picker is showing. The time
     * picker starts at the current remindHour and remindMinute.
     */
    private void showTimePicker() {
        if (countPickerDialog == null || !countPickerDialog.isShowing()) {
            if (timePickerDialog == null || !timePickerDialog.isShowing()) {
                timePickerDialog = new TimePickerDialog(this);

                timePickerDialog.setOnTimeSetListener(new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(String hourStr, String minuteStr) {
                        // Only three-character strings are accepted, and their first two
                        // characters are parsed, so an hour string starting "08" gives 8. Any
                        // other length leaves the values unchanged and keeps the dialog open.
                        if (hourStr.length() == 3 && minuteStr.length() == 3) {
                            remindTimeText.setText(hourStr + minuteStr);
                            remindHour = Integer.parseInt(hourStr.substring(0, 2));
                            remindMinute = Integer.parseInt(minuteStr.substring(0, 2));

                            // With the switch on, the new time is saved and rescheduled inside
                            // scheduleRemindAlarm. With it off, the time is saved directly and any
                            // pending alarm is cancelled.
                            if (remindToggle.isChecked()) {
                                scheduleRemindAlarm(remindHour, remindMinute);
                            } else {
                                SettingsProvider.setRemindHour(StudySettingActivity.this, remindHour);
                                SettingsProvider.setRemindMinute(StudySettingActivity.this, remindMinute);
                                cancelRemindAlarm();
                            }

                            timePickerDialog.dismiss();
                        }
                    }
                });

                timePickerDialog.setOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        timePickerDialog.dismiss();
                    }
                });
                timePickerDialog.setHour(remindHour);
                timePickerDialog.setMinute(remindMinute);
                timePickerDialog.show();
            }
        }
    }

    /**
     * 取消提醒
     */
    private void cancelRemindAlarm() {
        // Builds the same component, request code 0 and flags as scheduleRemindAlarm, so this
        // PendingIntent matches the scheduled one and cancel() removes it.
        Intent intent = new Intent(this, StudyRemindReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
    }

    /**
     * 安排提醒
     */
    private void scheduleRemindAlarm(int hour, int minute) {
        // Builds today's date at hour:minute with seconds and milliseconds zeroed, in the default
        // time zone.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        Intent intent = new Intent(this, StudyRemindReceiver.class);

        // A time already past today moves to tomorrow: at 21:30 with a 20:00 reminder, the alarm
        // is set for 20:00 the next day. A time equal to now, to the millisecond, is kept for
        // today.
        if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        
        // The remindHour and remindMinute fields are saved before scheduling, so the time stays
        // stored even if registering the alarm throws below.
        SettingsProvider.setRemindHour(this, remindHour);
        SettingsProvider.setRemindMinute(this, remindMinute);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);

        try {
            AlarmManager alarmMgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            // On API 19 and above the alarm is exact and fires once. Only below API 19 does it
            // repeat every day from the first trigger.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Wakes up the device in Doze Mode
                alarmMgr.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alarmMgr.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
            } else {
                // 隔天的这个时候执行您的操作
                alarmMgr.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
            }
        } catch (Exception e) {
            // Any failure while registering turns the reminder off in storage and resyncs the
            // switch, so the switch does not show a reminder that was never set.
            SettingsProvider.setRemindEnabled(this, false);
            refreshRemindToggle();
        }
    }

    /**
     * Mirrors SettingsProvider's enabled flag onto the switch; it is called at startup and after a
     * scheduling failure.
     */
    private void refreshRemindToggle() {
        if (SettingsProvider.isRemindEnabled(this)) {
            remindToggle.setChecked(true);
        } else {
            remindToggle.setChecked(false);
        }
    }

    /**
     * 预先载入数据
     */
    private void preloadData() {
        // Issues six loads on the shared DataProvider instance with differing arguments. Every
        // callback is empty, so nothing here uses the results.
        DataProvider.getInstance(this).load(1, this, 100, 0, new DataLoader.DataCallback() {
            @Override
            public void onResult(int index, Object result) {
            }
        });

        DataProvider.getInstance(this).load(1, this, 200, 20, new DataLoader.DataCallback() {
            @Override
            public void onResult(int index, Object result) {
            }
        });

        DataProvider.getInstance(this).load(1, this, 1000, 20, new DataLoader.DataCallback() {
            @Override
            public void onResult(int index, Object result) {
            }
        });

        DataProvider.getInstance(this).load(1, this, 2000, 20, new DataLoader.DataCallback() {
            @Override
            public void onResult(int index, Object result) {
            }
        });

        DataProvider.getInstance(this).load(1, this, 10000, 40, new DataLoader.DataCallback() {
            @Override
            public void onResult(int index, Object result) {
            }
        });

        DataProvider.getInstance(this).load(1, this, 20000, 40, new DataLoader.DataCallback() {
            @Override
            public void onResult(int index, Object result) {
            }
        });
    }
}
