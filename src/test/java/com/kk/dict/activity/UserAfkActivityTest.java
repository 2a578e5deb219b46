/*
 * Drives an empty subclass of UserAfkActivity through Robolectric lifecycles and checks three
 * behaviours: the Analytics log lines written between resume and pause, when the away state in
 * afkState turns active, and whether a screen restored from saved away state starts the ad page.
 * Each test builds its own screen. The restore case hands in the state as a JSON string under the
 * saved-state key, with its start time set back by the given minutes.
 */
package com.kk.dict.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class UserAfkActivityTest {

    /**
     * Empty subclass, so the base class's lifecycle code runs in an activity of its own; its fully
     * qualified class name is the page name the logs must carry.
     */
    public static class Screen extends UserAfkActivity {
    }

    @Test
    public void everyScreenLogsItsPageAndStay() {
        ActivityController<Screen> screen = Robolectric.buildActivity(Screen.class).setup();
        // Moving the shadow clock 3 seconds between the resume done by setup and the pause makes
        // the logged stay at least 3000 ms, which the last assertion checks.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        screen.pause();
        StringBuilder logs = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
            logs.append(item.msg).append('\n');
        }
        String page = Screen.class.getName();
        // The page start line must be followed directly by the resume event line, so the order of
        // those two log calls matters.
        assertTrue(logs.toString(), logs.toString().contains("page start " + page + "\nevent true_activity_resume\n"));
        // Pattern.quote keeps the dots of the class name from acting as regex wildcards; the group
        // captures the stay in milliseconds.
        Matcher stay = Pattern.compile("page end " + Pattern.quote(page) + " (\\d+)ms").matcher(logs);
        assertTrue(logs.toString(), stay.find() && Long.parseLong(stay.group(1)) >= 3000);
    }

    @Test
    public void awayTimeStartsOnlyWhenTheWholeAppLeavesTheForeground() {
        ActivityController<Screen> screen = Robolectric.buildActivity(Screen.class).setup();
        // Stopping one screen while the app still counts as in the foreground must not start the
        // away time.
        screen.pause().stop();
        assertFalse(screen.get().afkState.isActive());

        Application app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningAppProcessInfo background =
                new ActivityManager.RunningAppProcessInfo(app.getPackageName(), Process.myPid(), null);
        // Reporting this process as cached makes the app look backgrounded to ActivityManager, so
        // the next stop starts the away time.
        background.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(background));
        screen.restart().resume().pause().stop();
        assertTrue(screen.get().afkState.isActive());
    }

    @Test
    public void adPageOpensOnlyAfterFifteenMinutesAway() {
        // 4 minutes away opens nothing and 16 minutes opens the ad page, one value on each side of
        // the fifteen minutes named by the test.
        assertNull(startAfterAway(4));
        assertEquals(UserAfkPosAdActivity.class.getName(), startAfterAway(16).getComponent().getClassName());
    }

    /** A screen recreated with the away state it saved the given minutes ago; returns what it started. */
    private static Intent startAfterAway(int minutes) {
        Bundle saved = new Bundle();
        // startTime is now minus minutes × 60 000 ms, e.g. 16 minutes sets it 960 000 ms back; the
        // long literal keeps the product out of int range.
        saved.putString("user_afk_key",
                "{\"active\":true,\"startTime\":" + (System.currentTimeMillis() - minutes * 60_000L) + "}");
        Screen screen = Robolectric.buildActivity(Screen.class).setup(saved).get();
        // Null when the restored screen started nothing.
        return shadowOf(screen).getNextStartedActivity();
    }
}
