package com.kk.dict.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.os.Process;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class UserAfkActivityTest {

    public static class Screen extends UserAfkActivity {
    }

    @Test
    public void everyScreenLogsItsPageAndStay() {
        ActivityController<Screen> screen = Robolectric.buildActivity(Screen.class).setup();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        screen.pause();
        String page = Screen.class.getName();
        StringBuilder logs = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
            logs.append(item.msg).append('\n');
        }
        assertTrue(logs.toString(), logs.toString().contains("page start " + page + "\nevent true_activity_resume\n"));
        assertTrue(logs.toString(), logs.toString().contains("page end " + page + " 3000ms"));
    }

    @Test
    public void adPageOpensAfterFifteenMinutesWithTheAppInTheBackground() {
        ActivityController<Screen> screen = Robolectric.buildActivity(Screen.class).setup();
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningAppProcessInfo background =
                new ActivityManager.RunningAppProcessInfo(app.getPackageName(), Process.myPid(), null);
        background.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(background));

        // Under five minutes away: no ad page.
        screen.pause().stop();
        ShadowSystemClock.advanceBy(Duration.ofMinutes(4));
        screen.restart().resume();
        assertNull(shadowOf(screen.get()).getNextStartedActivity());

        // Fifteen minutes or more away: always the ad page.
        screen.pause().stop();
        ShadowSystemClock.advanceBy(Duration.ofMinutes(16));
        screen.restart().resume();
        assertEquals(UserAfkPosAdActivity.class.getName(),
                shadowOf(screen.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
