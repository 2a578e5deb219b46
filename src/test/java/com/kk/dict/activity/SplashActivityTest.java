/*
 * Drives the splash screen under Robolectric on a simulated phone that has mounted shared storage
 * and free space. phone() prepares the storage before each test. startedBefore() marks the app as
 * already launched and grants the phone permission. next() pumps the main looper while background
 * threads work, until the splash starts another screen. The first-start test answers the
 * permission request by hand and swipes the guide to its last page; the later-start test reads the
 * lines logged under the "Analytics" tag to confirm the splash ad had no fill.
 */
package com.kk.dict.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.kk.dict.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.time.Duration;

/**
 * The app's start: the first start asks for the phone permission and shows the guide, a later
 * start shows the splash, whose ad has no fill, and goes on to home.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Each test gets this application fresh from phoneWithRoom.
     */
    private Application app;

    @Before
    public void phoneWithRoom() {
        app = phone();
    }

    /** A phone: shared storage mounted, with room. */
    static Application phone() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        for (File dir : new File[]{app.getExternalFilesDir(null), app.getFilesDir()}) {
            // registerStats takes the total, free and available block counts. 2 << 20 gives
            // 2,097,152 blocks in all, and 1 << 20 gives 1,048,576 free and available, so a
            // free-space check on either directory finds room.
            ShadowStatFs.registerStats(dir, 2 << 20, 1 << 20, 1 << 20);
        }
        return app;
    }

    /** The app was started before (its guide seen, its data installed): a later start reaches home. */
    static Intent startedBefore(Application app) throws InterruptedException {
        // commit() writes synchronously, so the flag is stored before the splash is created and
        // reads it.
        app.getSharedPreferences("share", Context.MODE_PRIVATE).edit().putBoolean("isFirst1", false).commit();
        // Granted ahead of time, so the splash does not stop at a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // The runnable is empty: nothing is tapped, and the splash has to move on by itself.
        return next(splash, () -> { });
    }

    /** Runs the main looper while background threads work, until the screen starts another. */
    static Intent next(android.app.Activity screen, Runnable each) throws InterruptedException {
        // Runs at most 150 rounds of 100 ms looper time plus 20 ms real sleep. That is 15 seconds
        // of simulated time and about 3 seconds of wall time before it gives up and returns null.
        for (int i = 0; i < 150; i++) {
            // idleFor advances the paused main looper's clock, which runs delayed posts. The real
            // sleep below gives worker threads time to post their results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            each.run();
            // getNextStartedActivity removes the intent it returns, so each started intent is seen
            // once. One without a component is passed over, and the loop keeps waiting.
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                return next;
            }
            Thread.sleep(20);
        }
        return null;
    }

    @Test
    public void firstStartAsksForThePhonePermissionThenGuidesToHome() throws Exception {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE}, request.requestedPermissions);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The shadow records the request but does not answer it, so the result is delivered by
        // hand with the same request code.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});

        Intent home = next(splash, () -> {
            ViewPager pager = splash.findViewById(R.id.splash_viewpager_id);
            if (pager != null) {
                // Item 2 is used as the guide's last page. The enter button is tapped only once
                // the navigation bar is visible; on rounds where the pager or the bar is not
                // ready, nothing is tapped.
                pager.setCurrentItem(2);
                if (splash.findViewById(R.id.relative_navigation).getVisibility() == View.VISIBLE) {
                    splash.findViewById(R.id.splash_guide_enter).performClick();
                }
            }
        });
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertFalse(SplashActivity.isFirstLaunch(app));
        // The first start is expected to have installed the full dictionary database under the
        // app's database path.
        assertTrue(app.getDatabasePath("zidian_full.db").exists());
    }

    @Test
    public void laterStartHasNoAdAndGoesHome() throws Exception {
        Intent home = startedBefore(app);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        StringBuilder events = new StringBuilder();
        // ShadowLog keeps log lines by tag. They are joined here so that a failed assertion prints
        // every logged event.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
            events.append(item.msg).append('\n');
        }
        // Both the no-fill event for the splash slot and the splash error event must appear, even
        // though the splash still reached home.
        assertTrue(events.toString(), events.toString().contains("event ads_no_fill slot=splash"));
        assertTrue(events.toString(), events.toString().contains("event ads_splash_error"));
    }
}
