/*
 * Checks the study-plan flow from start to finish. A theme's word lists are added as plans, the
 * plan screen lists them, and the study screen walks through the cards. The settings screen stores
 * the daily count and the reminder time, and arms or cancels the alarm. Each test starts with the
 * local dictionaries installed. addThemePlans() downloads the study material before opening the
 * theme, because the theme's lists come from it. idle() mixes short real sleeps with advancing the
 * main looper, so database work on background threads can post back.
 */
package com.kk.dict.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.kk.dict.R;
import com.kk.dict.Screens;
import com.kk.dict.data.LocalDataInitializer;
import com.kk.dict.provider.SettingsProvider;
import com.kk.dict.provider.StudyPlanTable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.Duration;
import java.util.Calendar;

/** Study plans: made from a theme's lists, studied card by card, and their settings. */
@RunWith(RobolectricTestRunner.class)
public class StudyPlanScreensTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Runs before every test, so the dictionary data the screens read is in place.
     */
    @Before
    public void dictionariesInstalled() {
        LocalDataInitializer.init(context);
    }

    /**
     * Each round sleeps 10 ms of real time and advances the main looper by 100 ms. idle(50) is
     * therefore about half a second of wall time and five seconds of looper time.
     */
    private static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The theme "自然" (two word lists) with all its lists added as plans. */
    private void addThemePlans() throws InterruptedException {
        // Its lists are in the study-material package, downloaded before the theme opens.
        Screens.downloadDatum(context);
        Intent intent = new Intent(context, StudyThemeListActivity.class)
                .putExtra("topic_id", 1).putExtra("topic_name", "自然").putExtra("topic_content", "山水日月");
        Activity themeList = Robolectric.buildActivity(StudyThemeListActivity.class, intent).setup().get();
        // Waits for the theme's lists to load, so the add-all button has them to act on.
        idle(50);
        themeList.findViewById(R.id.add_all_button_id).performClick();
        // Polls up to 100 rounds until both of the theme's lists are stored as plans. A timeout
        // here does not fail by itself; the tests' later assertions do.
        for (int i = 0; i < 100 && StudyPlanTable.getStudyPlans(context).size() < 2; i++) {
            idle(1);
        }
    }

    @Test
    public void themeListsBecomePlansThePlanScreenShows() throws InterruptedException {
        addThemePlans();
        // The first stored plan is expected to be the theme's first list.
        assertEquals("认识山水", StudyPlanTable.getStudyPlans(context).get(0).name);
        Activity plans = Robolectric.buildActivity(StudyPlanActivity.class).setup().get();
        idle(50);
        ListView list = plans.findViewById(R.id.study_plan_listview_id);
        // Header and footer rows are subtracted, so only plan rows are counted: two, one per list.
        assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        assertEquals(View.VISIBLE, plans.findViewById(R.id.study_prompt_button_study).getVisibility());
        plans.findViewById(R.id.study_prompt_button_study).performClick();
        assertEquals(StudyActivity.class.getName(), shadowOf(plans).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cardsAnsweredUnknownThenKnownOpenTheResult() throws InterruptedException {
        addThemePlans();
        // A daily count of 2 with the first-time prompt turned off, so the study screen goes
        // straight to cards and ends after two answers.
        SettingsProvider.setStudyCount(context, 2);
        SettingsProvider.setStudyFirstPrompt(context, false);
        Activity study = Robolectric.buildActivity(StudyActivity.class).setup().get();
        idle(50);
        // The count label shows the session total after a slash.
        assertEquals("/2", ((TextView) study.findViewById(R.id.study_count_text)).getText().toString());
        study.findViewById(R.id.study_status_not_remember_text).performClick();
        idle(20);
        // After one answer, the step label moves on to card 2.
        assertEquals("2", ((TextView) study.findViewById(R.id.study_step_text)).getText().toString());
        study.findViewById(R.id.study_status_remember_text).performClick();
        idle(20);
        Intent result = shadowOf(study).getNextStartedActivity();
        assertEquals(StudyResultActivity.class.getName(), result.getComponent().getClassName());
        // One card was answered not remembered and one remembered, so each count extra is 1. The
        // default of -1 makes a missing extra fail.
        assertEquals(1, result.getIntExtra("jizhu_count", -1));
        assertEquals(1, result.getIntExtra("not_jizhu_count", -1));
        // Both words of the first list are answered: the plan is studied in full.
        assertEquals(2, StudyPlanTable.getStudyPlans(context).get(0).study);
    }

    @Test
    public void reminderSwitchArmsTheAlarmAtTheSetTimeOrCancelsIt() {
        // The hour is stored before the screen opens, so turning the reminder back on arms the
        // alarm at 20:00.
        SettingsProvider.setRemindHour(context, 20);
        Activity settings = Robolectric.buildActivity(StudySettingActivity.class).setup().get();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        View toggle = settings.findViewById(R.id.study_setting_is_remind_time_togglebutton_id);
        // The first click is expected to turn the reminder off and leave no alarm scheduled.
        toggle.performClick();
        assertTrue(!SettingsProvider.isRemindEnabled(context));
        assertEquals(null, alarms.getNextScheduledAlarm());
        toggle.performClick();
        assertTrue(SettingsProvider.isRemindEnabled(context));
        // The trigger time is read in the default time zone. It must be 20:00 and later than now,
        // so it falls on the next day if 20:00 today has passed.
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarms.getNextScheduledAlarm().getTriggerAtMs());
        assertEquals(20, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, at.get(Calendar.MINUTE));
        assertTrue(at.getTimeInMillis() > System.currentTimeMillis());
        // The plan row leads to the theme chooser.
        settings.findViewById(R.id.study_setting_plan_id).performClick();
        assertEquals(StudyThemeActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pickedCountAndReminderTimeAreStoredAndShown() {
        Activity settings = Robolectric.buildActivity(StudySettingActivity.class).setup().get();
        settings.findViewById(R.id.study_setting_study_count_id).performClick();
        android.app.Dialog count = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((ListView) count.findViewById(R.id.study_setting_count_listview_id)).setItemChecked(0, true);
        count.findViewById(R.id.study_setting_count_button_ok).performClick();
        assertEquals(5, SettingsProvider.getStudyCount(context));
        assertEquals("5", ((TextView) settings.findViewById(R.id.study_setting_study_count)).getText().toString());
        // A new time with the reminder on moves the alarm there and is kept for the next start.
        settings.findViewById(R.id.study_setting_remind_time_id).performClick();
        android.app.Dialog time = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.NumberPicker) time.findViewById(R.id.time_picker_hour)).setValue(7);
        time.findViewById(R.id.time_picker_ok).performClick();
        assertEquals(7, SettingsProvider.getRemindHour(context));
        // With the reminder on, the new time is shown zero-padded, and the pending alarm moves to
        // hour 7.
        assertEquals("07时00分", ((TextView) settings.findViewById(R.id.study_setting_remind_time)).getText().toString());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE))
                .getNextScheduledAlarm().getTriggerAtMs());
        assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
    }

    @Test
    public void aTimePickedWithTheReminderOffIsKeptForTheNextVisit() {
        // The reminder is turned off before the screen opens, so picking a time stores it without
        // arming an alarm.
        SettingsProvider.setRemindEnabled(context, false);
        Activity settings = Robolectric.buildActivity(StudySettingActivity.class).setup().get();
        settings.findViewById(R.id.study_setting_remind_time_id).performClick();
        android.app.Dialog time = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.NumberPicker) time.findViewById(R.id.time_picker_hour)).setValue(9);
        time.findViewById(R.id.time_picker_ok).performClick();
        Activity again = Robolectric.buildActivity(StudySettingActivity.class).setup().get();
        // A fresh screen reads the stored hour 9 back and shows it as "9时0分".
        assertEquals("9时0分", ((TextView) again.findViewById(R.id.study_setting_remind_time)).getText().toString());
    }
}
