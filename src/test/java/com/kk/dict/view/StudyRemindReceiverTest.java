/*
 * Calls StudyRemindReceiver.onReceive directly and inspects the shadow NotificationManager and
 * AlarmManager. It checks that a notification is posted only when a study plan exists and
 * reminders are on, that the notification opens StudyPlanActivity, and that the next alarm is set
 * about a day later.
 */
package com.kk.dict.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.kk.dict.activity.StudyPlanActivity;
import com.kk.dict.provider.DataProvider;
import com.kk.dict.provider.SettingsProvider;
import com.kk.dict.provider.StudyPlanTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The daily study reminder: a notification that opens the plans, armed again a day later. */
@RunWith(RobolectricTestRunner.class)
public class StudyRemindReceiverTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications =
            (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    private final AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

    private void fire() {
        new StudyRemindReceiver().onReceive(context, new Intent(context, StudyRemindReceiver.class));
    }

    private void addPlan() throws InterruptedException {
        // Adds one plan through DataProvider. The loop waits because the plan list may not show
        // the insert at once. It polls up to 100 times, sleeping 10 ms and idling the main looper
        // each time, which is about one second at most.
        DataProvider.getInstance(context).addStudyPlan(52, context,
                new StudyPlanTable.StudyPlanInfo(3, "山和水", "datum", 0, "认识山水", "word_list", 2, "", ""), null);
        for (int i = 0; i < 100 && StudyPlanTable.getStudyPlans(context).isEmpty(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void reminderOpensThePlansAndComesAgainNextDay() throws InterruptedException {
        addPlan();
        // Taking the time before and after fire() brackets the alarm. It must be 24 * 3600 * 1000
        // = 86,400,000 ms past a moment within the call.
        long before = System.currentTimeMillis();
        fire();
        // The reminder is looked up by notification id 100.
        Notification shown = shadowOf(notifications).getNotification(100);
        assertEquals("学习提醒", shadowOf(shown).getContentTitle().toString());
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(StudyPlanActivity.class.getName(), opens.getComponent().getClassName());
        long next = shadowOf(alarms).getNextScheduledAlarm().getTriggerAtMs();
        assertTrue(next >= before + 24 * 3600 * 1000L && next <= System.currentTimeMillis() + 24 * 3600 * 1000L);
    }

    @Test
    public void noPlanOrRemindersOffPostNothing() throws InterruptedException {
        // With no plan stored, nothing is posted. After a plan is added, turning reminders off
        // still posts nothing and leaves no alarm scheduled.
        fire();
        assertEquals(0, shadowOf(notifications).size());
        addPlan();
        SettingsProvider.setRemindEnabled(context, false);
        fire();
        assertEquals(0, shadowOf(notifications).size());
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
    }
}
