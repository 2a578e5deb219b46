/*
 * Checks the background work set up when the app starts: the one job that is scheduled, what a
 * single run of it starts and records, and the daily study alarm it sets from the reminder
 * settings. The tests call onStartJob and onStopJob on WorkJobService directly and read the
 * results from Robolectric's shadows of the job scheduler, the application and the alarm manager.
 */
package com.kk.dict.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.kk.dict.provider.SettingsProvider;
import com.kk.dict.view.StudyRemindReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

/**
 * The background work: the app's start schedules WorkJobService (API 26+), whose run does the
 * daily work, keeps the notification-bar search going and arms the study reminder.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkJobServiceTest {

    @Test
    public void theAppStartSchedulesTheJobWhoseRunKeepsTheNotificationSearch() {
        Application app = RuntimeEnvironment.getApplication();
        // Advancing the main looper one second lets scheduling that was posted at the app's start
        // run before the pending jobs are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        List<JobInfo> jobs = ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs();
        // Exactly one job is pending, with JobScheduleHelper's id and WorkJobService as its
        // service.
        assertEquals(1, jobs.size());
        assertEquals(WorkJobService.JobScheduleHelper.JOB_ID, jobs.get(0).getId());
        assertEquals(WorkJobService.class.getName(), jobs.get(0).getService().getClassName());

        // The notification-bar search is turned on before the run so that the run has a reason to
        // start NotificationBarSearchService.
        SettingsProvider.setNotificationBarSearchEnabled(app, true);
        WorkJobService job = Robolectric.buildService(WorkJobService.class).create().get();
        // The run is expected to start the search service and store a nonzero "time" in the
        // "daily_things" preferences.
        job.onStartJob(null);
        Intent search = shadowOf(app).getNextStartedService();
        assertEquals(NotificationBarSearchService.class.getName(), search.getComponent().getClassName());
        assertNotEquals(0L, app.getSharedPreferences("daily_things", Context.MODE_PRIVATE).getLong("time", 0));
        job.onStopJob(null);
    }

    @Test
    public void aStudyReminderIsArmedDailyAtItsTime() {
        Application app = RuntimeEnvironment.getApplication();
        // With the reminder set for 8:30, one run of the job should leave an alarm that repeats
        // every AlarmManager.INTERVAL_DAY and first fires at that hour and minute in local time.
        SettingsProvider.setRemindEnabled(app, true);
        SettingsProvider.setRemindHour(app, 8);
        SettingsProvider.setRemindMinute(app, 30);
        WorkJobService job = Robolectric.buildService(WorkJobService.class).create().get();
        job.onStartJob(null);
        job.onStopJob(null);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
                .peekNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(8, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
        // The alarm's pending intent targets StudyRemindReceiver, so each daily trigger reaches
        // that receiver.
        assertEquals(StudyRemindReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }
}
