/*
 * Runs the dictionary package lifecycle through DictPackageManager: download, progress and pause
 * events, checksum and server failures, a paid package refused to a user who has not paid, upgrade
 * detection and deletion. ServerControl is reset before and after each test and told per test
 * which answers to give. Progress is watched through local broadcasts of the PackageStore actions,
 * which the receiver appends to events. await idles the main looper so queued broadcasts get
 * delivered, then looks for the wanted action. @Config selects the plain Application, so setUp
 * fills AppConstants and runs DataInitializer itself.
 */
package com.kk.dict.download;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.kk.dict.data.ContentFormatter;
import com.kk.dict.data.DataInitializer;
import com.kk.dict.data.kangxi.KangxiManager;
import com.kk.dict.server.ServerControl;
import com.kk.dict.user.CookieManager;
import com.kk.dict.utils.AppConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Dictionary packages fetched from the server stand-in, checked, unpacked and read. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DictPackageManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Collects every broadcast in arrival order; events is never cleared within a test, so an
     * action once seen is always found again.
     */
    private final List<Intent> events = new ArrayList<>();
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            events.add(intent);
        }
    };

    @Before
    public void setUp() {
        ServerControl.reset();
        // These statics are filled by hand because android.app.Application, chosen in @Config,
        // does no setup of its own.
        AppConstants.appContext = app;
        AppConstants.application = app;
        DataInitializer.init(app);
        IntentFilter filter = new IntentFilter();
        for (String action : new String[] {PackageStore.ACTION_DOWNLOAD_START, PackageStore.ACTION_DOWNLOAD_STEP,
                PackageStore.ACTION_DOWNLOAD_PAUSED, PackageStore.ACTION_DOWNLOAD_FINISHED,
                PackageStore.ACTION_DELETE_FINISHED}) {
            filter.addAction(action);
        }
        LocalBroadcastManager.getInstance(app).registerReceiver(receiver, filter);
    }

    @After
    public void tearDown() {
        // Closes the Kangxi database, which a test may have opened by reading from it.
        KangxiManager.getInstance().close();
        ServerControl.reset();
    }

    /** Lets the main looper deliver broadcasts until one with the action arrives. */
    private Intent await(String action) throws InterruptedException {
        // Waits up to 1000 rounds of about 10 ms each; idle runs first in each round, so
        // broadcasts already posted are seen without a sleep.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent event : events) {
                // The action is compared by calling equals on it; every delivered intent carries
                // one because the receiver's filter only matches listed actions.
                if (event.getAction().equals(action)) {
                    return event;
                }
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no " + action);
    }

    private boolean sent(String action) {
        for (Intent event : events) {
            if (event.getAction().equals(action)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aDownloadedKangxiPackageIsReadByTheDictionaryAndCanBeDeleted() throws Exception {
        DictPackageManager.downloadPackage(app, "kangxi", false);
        // isDownloading is already true when the call returns, so the download runs in the
        // background rather than inside the call.
        assertTrue(DictPackageManager.isDownloading("kangxi"));
        Intent done = await(PackageStore.ACTION_DOWNLOAD_FINISHED);

        assertTrue(done.getBooleanExtra("param_download_result", false));
        // The background extra reflects the false passed to downloadPackage; the default of true
        // makes the check fail if the extra is missing.
        assertFalse(done.getBooleanExtra("param_download_background", true));
        assertTrue(sent(PackageStore.ACTION_DOWNLOAD_STEP));
        assertTrue(DictPackageManager.isInstalled("kangxi"));
        assertFalse(DictPackageManager.isDownloading("kangxi"));
        // 0x4e00 is read from the file the download installed, so unpacking must have put
        // kangxi.db where KangxiManager reads.
        assertTrue(KangxiManager.getInstance().readContent(0x4e00).contains("數之始"));
        assertTrue(ContentFormatter.getKangxiHeader(app, "").startsWith("<style>")); // its style sheet is markup, not text

        // The database is closed before deletion; the test then checks that kangxi.db is gone.
        KangxiManager.getInstance().close();
        DictPackageManager.deletePackage(app, "kangxi");
        assertTrue(await(PackageStore.ACTION_DELETE_FINISHED).getBooleanExtra("param_delete_result", false));
        assertFalse(DictPackageManager.isDownloaded("kangxi"));
        assertFalse(app.getDatabasePath("kangxi.db").exists());
    }

    @Test
    public void aNewerVersionOnTheServerMarksTheInstalledPackageForUpgrade() throws Exception {
        // download, downloadPackage and startDownload are all used in these tests, and each
        // reaches a finished broadcast.
        DictPackageManager.download(app, "fangyan", false);
        assertTrue(await(PackageStore.ACTION_DOWNLOAD_FINISHED).getBooleanExtra("param_download_result", false));
        assertFalse(DictPackageManager.hasUpgrade("fangyan"));

        // From here on, the package list answers version 2 for fangyan.
        ServerControl.setAnswer("api/package/list", 200, "{\"status\":200,\"data\":{\"fangyan\":{\"version\":2}}}");
        new PackageStore("dict").isUpgradeAvailable(app, "fangyan"); // a fresh store: the list is asked once a run
        // hasUpgrade becomes true asynchronously, so this polls it for up to about five seconds
        // without running the looper.
        for (int i = 0; i < 500 && !DictPackageManager.hasUpgrade("fangyan"); i++) {
            Thread.sleep(10);
        }
        assertTrue(DictPackageManager.hasUpgrade("fangyan"));
    }

    @Test
    public void aPackageWhoseChecksumFailsIsNotInstalledNorKept() throws Exception {
        // The zip answer is a plain string, so the check of the downloaded file fails.
        ServerControl.setAnswer("package/file/shuowen.zip", 200, "not the package");
        DictPackageManager.startDownload(app, "shuowen", false);

        // The default of true makes the assertion fail unless the extra is present and false.
        assertFalse(await(PackageStore.ACTION_DOWNLOAD_FINISHED).getBooleanExtra("param_download_result", true));
        assertFalse(DictPackageManager.isDownloaded("shuowen"));
        // After the failed check no paused partial is left to continue from, and no database file
        // is written.
        assertFalse(DictPackageManager.isPaused(app, "shuowen"));
        assertFalse(app.getDatabasePath("shuowen.db").exists());
    }

    @Test
    public void aServerErrorFailsTheDownload() throws Exception {
        // A 500 answer to the info call must end in a failed download.
        ServerControl.setAnswer("api/package/info", 500, "down");
        DictPackageManager.download(app, "guhanyu", false);

        assertFalse(await(PackageStore.ACTION_DOWNLOAD_FINISHED).getBooleanExtra("param_download_result", true));
        assertFalse(DictPackageManager.isDownloaded("guhanyu"));
    }

    @Test
    public void theFullKangxiStaysLockedForASignedInUserWhoHasNotPaid() throws Exception {
        // Signs a user in through ServerControl and stores the cookie so the package request
        // carries it; clearCookie at the end keeps the sign-in out of later tests.
        CookieManager.saveCookie(app, ServerControl.signIn("13800000081"));
        DictPackageManager.startDownload(app, "kangxi_vip", false);

        assertFalse(await(PackageStore.ACTION_DOWNLOAD_FINISHED).getBooleanExtra("param_download_result", true));
        assertFalse(DictPackageManager.isDownloaded("kangxi_vip"));
        CookieManager.clearCookie(app);
    }

    @Test
    public void aPausedDownloadIsKeptAndContinuesToTheEnd() throws Exception {
        DictPackageManager.startDownload(app, "songben", false);
        // The pause is requested right after the start, before any await, so the download is
        // stopped while it is still running.
        DictPackageManager.pauseDownload("songben");
        await(PackageStore.ACTION_DOWNLOAD_PAUSED);
        assertTrue(DictPackageManager.isPaused(app, "songben"));
        assertFalse(DictPackageManager.isDownloaded("songben"));

        // Starting the same name again continues to the end; afterwards the package is downloaded
        // and no longer counts as paused.
        DictPackageManager.startDownload(app, "songben", false);

        assertTrue(await(PackageStore.ACTION_DOWNLOAD_FINISHED).getBooleanExtra("param_download_result", false));
        assertTrue(DictPackageManager.isDownloaded("songben"));
        assertFalse(DictPackageManager.isPaused(app, "songben"));
    }
}
