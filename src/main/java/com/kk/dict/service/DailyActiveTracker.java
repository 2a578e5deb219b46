/*
 * Reports the "DailyActive" analytics event at most once per local calendar day. The time of the
 * last report is kept in private shared preferences. checkAndReport compares that time's calendar
 * fields with the current clock. On a new day it saves the current time, sends the event and, when
 * study reminders are on, also sends a reminder-setting event.
 */
package com.kk.dict.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.kk.dict.provider.SettingsProvider;
import com.kk.dict.stats.Analytics;

import java.util.Calendar;
import java.util.Date;

/**
 * Track daily active and report per day.
 */
public class DailyActiveTracker {

    private Context context;

    private static final String EVENT_NAME = "DailyActive";
    private static final String PREFS_NAME = "daily_active";
    private static final String KEY_TIME = "time";

    public DailyActiveTracker(Context context) {
        this.context = context;
    }

    public void onStart() {
    }

    public void onStop() {
    }


    /**
     * A missing or zero stored time counts as a first run and reports at once. Otherwise year,
     * month and day are compared in that order. Example: stored 31 December 23:00 and now 1
     * January 08:00 gives a greater year, so it reports. Stored 10 March 09:00 and now 10 March
     * 22:00 leaves all fields equal, so nothing is sent.
     */
    public void checkAndReport() {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        long time = sharedPreferences.getLong(KEY_TIME, 0);
        if (time == 0) {
            // new install
            saveTime(sharedPreferences);
            Analytics.report(context, EVENT_NAME);
            remindIfNeeded();
        } else {
            Date timeDate = new Date(time);
            Calendar timeCalendar = Calendar.getInstance();
            timeCalendar.setTime(timeDate);

            Date dateNow = new Date(System.currentTimeMillis());
            Calendar calendarNow = Calendar.getInstance();
            calendarNow.setTime(dateNow);

            // If the stored time is at or after the current clock, as after the device clock is
            // moved back, reporting is skipped until the clock passes it.
            if (System.currentTimeMillis() > time) {
                if ((calendarNow.get((Calendar.YEAR)) > timeCalendar.get(Calendar.YEAR))) {
                    // The time is saved before the report, so a later call on the same day returns
                    // without reporting even if the report call throws.
                    saveTime(sharedPreferences);
                    Analytics.report(context, EVENT_NAME);
                    remindIfNeeded();

                } else if ((calendarNow.get(Calendar.MONTH) > timeCalendar.get(Calendar.MONTH))) {
                    saveTime(sharedPreferences);
                    Analytics.report(context, EVENT_NAME);
                    remindIfNeeded();

                } else if ((calendarNow.get(Calendar.DAY_OF_MONTH) > timeCalendar.get(Calendar.DAY_OF_MONTH))) {
                    saveTime(sharedPreferences);
                    Analytics.report(context, EVENT_NAME);
                    remindIfNeeded();

                }
            }
        }
    }

    private void remindIfNeeded() {
        if (SettingsProvider.isRemindStudy(context)) { // open remind
            Analytics.report(context, "study_setting_remind");
        }
    }

    private void saveTime(SharedPreferences sharedPreferences) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(KEY_TIME, System.currentTimeMillis());

        // commit writes synchronously, so the new time is stored before the event is sent.
        editor.commit();
    }
}
