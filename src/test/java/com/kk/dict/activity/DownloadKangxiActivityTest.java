/*
 * Downloads the Kangxi basic edition from row 0 of DownloadKangxiActivity, then checks that the
 * row shows done and that KangxiManager reads the entry for 一 from it. The test polls the store
 * and a freshly built row together, idling the main looper so broadcasts reach the list. After
 * each test the shared KangxiManager is closed, so later tests don't reuse its open data.
 */
package com.kk.dict.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.kk.dict.R;
import com.kk.dict.data.DataInitializer;
import com.kk.dict.data.kangxi.KangxiManager;
import com.kk.dict.download.DictPackageManager;
import com.kk.dict.utils.AppConstants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The Kangxi page: the basic edition downloaded from its row is installed and read for the character page. */
@RunWith(RobolectricTestRunner.class)
public class DownloadKangxiActivityTest {

    @After
    public void close() {
        // Runs even when the test fails, since the manager is a shared instance.
        KangxiManager.getInstance().close();
    }

    @Test
    public void theBasicEditionDownloadedFromItsRowIsInstalledAndRead() throws Exception {
        // The static app context and the data are set before the activity is built.
        AppConstants.appContext = RuntimeEnvironment.getApplication();
        DataInitializer.init(RuntimeEnvironment.getApplication());
        org.robolectric.android.controller.ActivityController<DownloadKangxiActivity> controller = Robolectric.buildActivity(DownloadKangxiActivity.class).setup();
        DownloadKangxiActivity activity = controller.get();
        ListView list = activity.findViewById(R.id.download_list_container);
        // Row 0 is the basic edition; the row is built fresh from the adapter to click its
        // download button.
        list.getAdapter().getView(0, null, list).findViewById(R.id.download_item_package_image_download_id).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_positive).performClick(); // on mobile data it asks first
        // The store's state changes before its broadcast reaches the row: wait for both.
        String done = activity.getString(R.string.setting_download_ok_text);
        // Up to 1000 rounds of idling and 10 ms sleeps, about 10 seconds; a timeout falls through
        // to the assertion below.
        for (int i = 0; i < 1000 && !(DictPackageManager.isDownloaded("kangxi") && !DictPackageManager.isDownloading("kangxi")
                && row(list).contains(done)); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertTrue(row(list), row(list).contains(done));
        // what the character page's Kangxi section reads (KangxiRequester)
        assertTrue(KangxiManager.getInstance().readContent(0x4e00).contains("數之始"));
        // Releases the activity once the checks have passed.
        controller.destroy();
    }

    /**
     * Gives the texts of a freshly built row 0, joined with '|'.
     */
    private static String row(ListView list) {
        StringBuilder row = new StringBuilder();
        texts(list.getAdapter().getView(0, null, list), row);
        return row.toString();
    }

    /**
     * Appends visible TextViews in depth-first order, each followed by '|'; invisible ones add
     * nothing.
     */
    private static void texts(View v, StringBuilder sb) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            sb.append(((TextView) v).getText()).append('|');
        } else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                texts(((android.view.ViewGroup) v).getChildAt(i), sb);
            }
        }
    }
}
