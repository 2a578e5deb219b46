/*
 * Covers the shipped word-book materials: MaterialAllActivity lists them, MaterialCatalogActivity
 * offers the study-material package download and then lists its chapters, and a chapter row starts
 * WordListActivity. Both tests set the static contexts that StorageUtils and AppConstants hold,
 * and report an active network through the ConnectivityManager shadow. The first test uses Wi-Fi;
 * the second uses mobile data, where the download asks for confirmation in a dialog.
 */
package com.kk.dict.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.kk.dict.R;
import com.kk.dict.data.LocalDataInitializer;
import com.kk.dict.utils.AppConstants;
import com.kk.dict.utils.StorageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import static com.kk.dict.Screens.row;
import static com.kk.dict.Screens.waitForClock;

/** A material of the shipped word book: its catalog comes with the study-material package, each list opening its words. */
@RunWith(RobolectricTestRunner.class)
public class MaterialCatalogActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aMaterialsCatalogIsDownloadedAndAListOpensItsWords() throws InterruptedException {
        StorageUtils.appContext = context;
        AppConstants.appContext = context;
        // The app's start installs the shipped word books.
        LocalDataInitializer.init(context);
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        // A connected Wi-Fi network is reported as the active one before any screen starts.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Activity all = Robolectric.buildActivity(MaterialAllActivity.class).setup().get();
        waitForClock(() -> row(all.getWindow().getDecorView(), "二年级生字") != null);
        row(all.getWindow().getDecorView(), "二年级生字").performClick();
        Intent opened = shadowOf(all).getNextStartedActivity();
        ActivityController<MaterialCatalogActivity> controller = Robolectric.buildActivity(MaterialCatalogActivity.class, opened).setup();
        MaterialCatalogActivity catalog = controller.get();
        TextView download = catalog.findViewById(R.id.meterial_data_package_option);
        // Before the package is present, the option shows the download text. The click below is
        // made only once that text appears.
        waitForClock(() -> context.getString(R.string.footer_button_download_text).contentEquals(download.getText()));

        download.performClick();
        ListView list = catalog.findViewById(R.id.meterial_catalog_list_container);
        // The package provides two chapters, so the adapter holds 2 items plus the list's header
        // views.
        waitForClock(() -> list.getAdapter().getCount() == 2 + list.getHeaderViewsCount());
        // The adapter builds the row at header count + 1, the second chapter, directly without
        // layout, so its click listener can be exercised.
        View row = list.getAdapter().getView(list.getHeaderViewsCount() + 1, null, list);
        assertEquals("第二课", ((TextView) row.findViewById(R.id.material_catalog_list_item_name_text_id)).getText().toString());
        row.performClick();
        Intent words = shadowOf(catalog).getNextStartedActivity();
        assertEquals(WordListActivity.class.getName(), words.getComponent().getClassName());
        // The chapter row opens the grade2 table at _id 2, matching its place as the second
        // chapter.
        assertEquals("grade2", words.getStringExtra("table"));
        assertEquals(2, words.getIntExtra("_id", 0));
        // Its download receiver would stay in the process-wide LocalBroadcastManager and answer a later test's download.
        controller.pause().stop().destroy();
    }

    @Test
    public void onMobileDataADeclinedPackageDownloadIsOfferedAgain() {
        StorageUtils.appContext = context;
        AppConstants.appContext = context;
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        Activity all = Robolectric.buildActivity(MaterialAllActivity.class).setup().get();
        all.findViewById(R.id.download_yuwen100_button).performClick();
        // The negative button of the confirm dialog declines the download on mobile data.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_negative).performClick();
        all.findViewById(R.id.download_yuwen100_button).performClick();
        // 否 started nothing, so the second tap asks again instead of answering that a download runs.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        // The second prompt must be the one left showing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
