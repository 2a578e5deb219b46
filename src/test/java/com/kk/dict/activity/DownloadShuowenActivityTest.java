/*
 * Tries to download the full Shuowen edition from row 1 of DownloadShuowenActivity and checks that
 * it ends paused and not installed. It then checks that tapping the row's price starts
 * ThirdPartyLoginActivity. Only AppConstants.appContext is set before the activity is built.
 */
package com.kk.dict.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.kk.dict.R;
import com.kk.dict.download.DictPackageManager;
import com.kk.dict.utils.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The Shuowen page: the full edition stays locked while nothing is paid. */
@RunWith(RobolectricTestRunner.class)
public class DownloadShuowenActivityTest {

    @Test
    public void theFullEditionStaysLockedAndItsPriceAsksForASignIn() throws Exception {
        AppConstants.appContext = RuntimeEnvironment.getApplication();
        org.robolectric.android.controller.ActivityController<DownloadShuowenActivity> controller = Robolectric.buildActivity(DownloadShuowenActivity.class).setup();
        DownloadShuowenActivity activity = controller.get();
        ListView list = activity.findViewById(R.id.download_list_container);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the list lays out its rows
        // The status view of the laid-out row 1 is kept and read after the download attempt.
        TextView shown = list.getChildAt(1).findViewById(R.id.download_item_package_status_id);

        list.getChildAt(1).findViewById(R.id.download_item_package_image_download_id).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_positive).performClick(); // on mobile data it asks first
        String paused = activity.getString(R.string.setting_download_pause_text);
        // Up to 1000 rounds of idling and 10 ms sleeps until the status equals the paused text; a
        // timeout is left to the assertions.
        for (int i = 0; i < 1000 && !paused.equals(shown.getText().toString()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A last idle runs work posted after the loop's final check.
        shadowOf(Looper.getMainLooper()).idle();
        // The package store must not list shuowen_vip as installed.
        assertFalse(DictPackageManager.isDownloaded("shuowen_vip"));
        assertEquals(paused, shown.getText().toString());

        // With no account signed in by this test, the price button starts the sign-in screen.
        list.getChildAt(1).findViewById(R.id.download_item_package_price_id).performClick();
        assertEquals(ThirdPartyLoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        controller.destroy();
    }
}
