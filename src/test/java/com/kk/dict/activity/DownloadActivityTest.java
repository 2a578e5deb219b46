/*
 * Exercises DownloadActivity's package list end to end. Each test builds the activity through
 * open(), clicks views in rows built by the list's adapter and confirms the dialog that follows.
 * It then polls with await until DictPackageManager's state and the row's texts agree. Rows are
 * used by position: 1 holds the storage path, 3 the "xiangjie" package and 4 the "voice" package.
 * One test gives ServerControl a bad answer and resets it afterward, the move test sets
 * StoragePaths back, and close() destroys the activity after each test.
 */
package com.kk.dict.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.kk.dict.R;
import com.kk.dict.data.DataInitializer;
import com.kk.dict.data.xiangjie.XiangjieManager;
import com.kk.dict.download.DictPackageManager;
import com.kk.dict.server.ServerControl;
import com.kk.dict.utils.AppConstants;
import com.lorvalin.ads.PlaceholderView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** The package list (home, mine tab, download): rows download, pause, continue and fail; storage path and a move to the SD card; guide. */
@RunWith(RobolectricTestRunner.class)
public class DownloadActivityTest {

    /** The texts the row shows. */
    private static String status(ListView list, int position) {
        // Builds a fresh row for the position from the adapter, so it shows the adapter's current
        // state rather than a view the list laid out; each visible text is followed by '|', giving
        // "a|b|" for two texts.
        StringBuilder sb = new StringBuilder();
        texts(list.getAdapter().getView(position, null, list), sb);
        return sb.toString();
    }

    /**
     * Collects visible TextViews in depth-first order and recurses into groups; an invisible
     * TextView adds nothing.
     */
    private static void texts(View v, StringBuilder sb) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            sb.append(((TextView) v).getText()).append('|');
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    /**
     * Set by open(), which each test here calls, so that close() can destroy the activity.
     */
    private ActivityController<DownloadActivity> controller;

    private DownloadActivity open() {
        AppConstants.appContext = RuntimeEnvironment.getApplication();
        DataInitializer.init(RuntimeEnvironment.getApplication());
        controller = Robolectric.buildActivity(DownloadActivity.class).setup();
        return controller.get();
    }

    @After
    public void close() {
        controller.destroy(); // its receiver would hear the next test's downloads
    }

    /** Clicks the view with the id in the row the list shows at the position. */
    private static void click(ListView list, int position, int id) {
        // A row built with a null convertView is bound to the position, so clicking its view runs
        // the listener the adapter set for that position.
        list.getAdapter().getView(position, null, list).findViewById(id).performClick();
    }

    private static void await(Callable<Boolean> done) throws Exception {
        // Up to 1000 rounds of idling the main looper and sleeping 10 ms, about 10 seconds; idling
        // lets posted work and delivered broadcasts update the rows. A timeout does not throw, so
        // the caller's assertion reports it.
        for (int i = 0; i < 1000 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One last idle runs anything posted after the final check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPausedDownloadShowsPausedAndContinuesToTheEnd() throws Exception {
        DownloadActivity activity = open();
        ListView list = activity.findViewById(R.id.download_list_container);
        click(list, 4, R.id.download_item_package_image_download_id);
        ShadowDialog.getLatestDialog().findViewById(R.id.button_ok).performClick(); // mobile data: asked first
        // While voice is downloading, its step text pauses it.
        click(list, 4, R.id.download_item_package_text_download_step_id);
        // The store's state changes before its broadcast reaches the row: wait for both.
        String paused = activity.getString(R.string.setting_download_pause_text);
        await(() -> DictPackageManager.isPaused(activity, "voice") && status(list, 4).contains(paused));
        assertTrue(status(list, 4), status(list, 4).contains(paused));

        // The continue button resumes the paused download, and the mobile data dialog has to be
        // confirmed again.
        click(list, 4, R.id.download_item_package_image_continue_id);
        ShadowDialog.getLatestDialog().findViewById(R.id.button_ok).performClick();
        String done = activity.getString(R.string.setting_download_ok_text);
        await(() -> DictPackageManager.isDownloaded("voice") && status(list, 4).contains(done));
        assertTrue(status(list, 4), status(list, 4).contains(done));
    }

    @Test
    public void aPackageFailingItsChecksumShowsTheFailureAndStaysNotInstalled() throws Exception {
        // Any request for this path gets status 200 with a body that is not the package, so the
        // download ends with data that fails its check; finally resets the server for later tests.
        ServerControl.setAnswer("package/file/xiangjie.zip", 200, "not the package");
        try {
            DownloadActivity activity = open();
            ListView list = activity.findViewById(R.id.download_list_container);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the list lays out its rows
            // Unlike status(), this keeps the laid-out child's status view to read what the list
            // actually shows; child 3 matches position 3 only while the list is at its top.
            TextView shown = list.getChildAt(3)
                    .findViewById(R.id.download_item_package_status_id);
            click(list, 3, R.id.download_item_package_image_download_id);
            ShadowDialog.getLatestDialog().findViewById(R.id.button_ok).performClick();
            String paused = activity.getString(R.string.setting_download_pause_text);
            // The wait ends when the store no longer downloads xiangjie and the row's status reads
            // the paused text, which is how this failure shows.
            await(() -> !DictPackageManager.isDownloading("xiangjie") && paused.contentEquals(shown.getText()));

            assertEquals(paused, shown.getText().toString());
            // The package must not be marked installed after the bad download.
            assertFalse(DictPackageManager.isDownloaded("xiangjie"));
        } finally {
            ServerControl.reset();
        }
    }

    @Test
    public void thePathChooserWithOneStorageSaysThereIsNowhereToMove() {
        DownloadActivity activity = open();
        ListView list = activity.findViewById(R.id.download_list_container);
        // With only the built-in storage, the path row shows a toast and nothing else.
        click(list, 1, R.id.relative_download_path);
        assertEquals(activity.getString(R.string.sdcard_only_one_prompt), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aMoveToTheSdCardShowsTheLoadingDialogUntilTheDataIsThere() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Adds a second storage volume and returns its directory.
        java.io.File card = com.kk.dict.LaunchPhone.insertCard(app);
        String before = com.kk.dict.provider.SettingsProvider.getStoragePath(app);
        new java.io.File(before, "kkdict").mkdirs();
        // A one-byte package.db under the current path gives the move a file to copy and to check
        // afterward.
        java.nio.file.Files.write(new java.io.File(before, "kkdict/package.db").toPath(), new byte[] {1});
        try {
            DownloadActivity activity = open();
            click(activity.findViewById(R.id.download_list_container), 1, R.id.relative_download_path);
            ListView volumes = ShadowDialog.getLatestDialog().findViewById(R.id.list_container);
            // Picks the first volume in the chooser, then confirms the move.
            volumes.performItemClick(null, 0, 0);
            ShadowDialog.getLatestDialog().findViewById(R.id.button_ok).performClick();
            android.app.Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue(loading.isShowing());
            assertEquals(activity.getString(R.string.package_moving),
                    ((TextView) loading.findViewById(R.id.text_loading)).getText().toString());
            // The loading dialog stays up until the move ends, so its closing ends the wait.
            await(() -> !loading.isShowing());
            assertEquals(activity.getString(R.string.move_package_successful), ShadowToast.getTextOfLatestToast());
            assertEquals(card.getPath(), com.kk.dict.provider.SettingsProvider.getStoragePath(app));
            // The stored path must now be the card, and the file must be under the card's kkdict
            // directory.
            assertTrue(new java.io.File(card, "kkdict/package.db").isFile());
        } finally {
            // Sets the storage root back to the old path, so later tests don't use the card.
            com.kk.dict.utils.StoragePaths.setRoot(before);
        }
    }

    @Test
    public void theGuideOpensWithABannerSlotReportedToAnalytics() throws Exception {
        DownloadActivity activity = open();
        activity.findViewById(R.id.download_info).performClick();
        // The guide is built from the intent DownloadActivity started, as the app would open it.
        NewsDetailActivity guide = Robolectric.buildActivity(NewsDetailActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // Idling lets the work posted during setup run before the banner and the log are checked.
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup banner = guide.findViewById(R.id.bannerContainer);
        assertTrue(banner.getChildAt(0) instanceof PlaceholderView);
        StringBuilder events = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
            events.append(item.msg).append('|');
        }
        // The trailing '|' makes each match whole: "slot=ads_news|" is not found in
        // "slot=ads_news2|".
        assertTrue(events.toString(), events.toString().contains("event ads_request slot=ads_news|"));
        assertTrue(events.toString(), events.toString().contains("event ads_show slot=ads_news|"));
    }

    @Test
    public void aPackageDownloadedFromItsRowIsShownInstalledAndRead() throws Exception {
        DownloadActivity activity = open();
        ListView list = activity.findViewById(R.id.download_list_container);
        // Row 3 starts out showing the not-downloaded text.
        assertTrue(status(list, 3).contains(activity.getString(R.string.setting_download_no_text)));

        list.getAdapter().getView(3, null, list).findViewById(R.id.download_item_package_image_download_id).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_ok).performClick();
        String done = activity.getString(R.string.setting_download_ok_text);
        // All three must hold: the package is installed, it is no longer downloading, and the row
        // shows the done text.
        await(() -> DictPackageManager.isDownloaded("xiangjie") && !DictPackageManager.isDownloading("xiangjie")
                && status(list, 3).contains(done));

        assertTrue(status(list, 3), status(list, 3).contains(done));
        // 0x4e00 is 一; its content is read from the newly installed xiangjie data.
        assertTrue(XiangjieManager.getInstance().readContent(0x4e00).contains("最小的正整数"));
    }
}
