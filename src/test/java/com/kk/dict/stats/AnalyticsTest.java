/*
 * Checks the analytics layer through its log lines under the "Analytics" tag, captured by
 * Robolectric's ShadowLog. It covers the time a page stays between resume and pause, errors filed
 * under group and key names from AppKeys, and a crash handler that writes a report file and then
 * passes the crash on.
 */
package com.kk.dict.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    /**
     * Messages logged under "Analytics" so far, in logging order; the tests read only the last one
     * or two.
     */
    private static List<String> logs() {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
            out.add(item.msg);
        }
        return out;
    }

    @Test
    public void pauseLogsTheStayOfTheResumedPageOnly() {
        Activity page = Robolectric.buildActivity(Activity.class).get();
        Analytics.onActivityResume(page);
        // Robolectric's SystemClock.sleep moves its fake clock forward by exactly 250 ms, so the
        // logged stay is exact.
        SystemClock.sleep(250);
        // onActivityPause logs the page with its stay since onActivityResume. onPause also logs
        // the end of the page, but without a duration.
        Analytics.onActivityPause(page);
        Analytics.onPause(page);
        List<String> logs = logs();
        assertEquals("page end android.app.Activity 250ms", logs.get(logs.size() - 2));
        assertEquals("page end android.app.Activity", logs.get(logs.size() - 1));
    }

    @Test
    public void errorsAreFiledUnderTheirGroupAndKey() {
        // reportError takes no group, yet it is filed under the activity group and key. trackError
        // takes its group and key explicitly, and they are logged by their names.
        EventTracker.reportError("Main.java:10", "boom");
        Analytics.trackError("View.java:3", "npe", AppKeys.errorReportOther, AppKeys.errorReportOtherView);
        List<String> logs = logs();
        assertEquals("error error_report_activity error_report_activity_key at Main.java:10: boom", logs.get(logs.size() - 2));
        assertEquals("error error_report_other error_report_other_view at View.java:3: npe", logs.get(logs.size() - 1));
    }

    @Test
    public void crashIsWrittenToTheCrashFolderAndPassedOn() {
        List<Throwable> passedOn = new ArrayList<>();
        // The second argument is the handler the crash is passed on to; here it only collects the
        // throwable.
        CrashHandler handler = new CrashHandler(RuntimeEnvironment.getApplication(), (t, e) -> passedOn.add(e));
        IllegalStateException crash = new IllegalStateException("bad state");
        handler.uncaughtException(Thread.currentThread(), crash);
        assertEquals(crash, passedOn.get(0));
        // Exactly one non-empty file is expected in the "crash" folder under the app's files
        // directory.
        File[] files = new File(RuntimeEnvironment.getApplication().getFilesDir(), "crash").listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].length() > 0);
    }
}
