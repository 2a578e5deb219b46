package com.kk.dict.activity;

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
import com.kk.dict.utils.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The package list: a package downloaded from its row is shown installed and read by the dictionary. */
@RunWith(RobolectricTestRunner.class)
public class DownloadActivityTest {

    /** The texts the row shows. */
    private static String status(ListView list, int position) {
        StringBuilder sb = new StringBuilder();
        texts(list.getAdapter().getView(position, null, list), sb);
        return sb.toString();
    }

    private static void texts(View v, StringBuilder sb) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            sb.append(((TextView) v).getText()).append('|');
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    @Test
    public void aPackageDownloadedFromItsRowIsShownInstalledAndRead() throws Exception {
        AppConstants.appContext = RuntimeEnvironment.getApplication();
        DataInitializer.init(RuntimeEnvironment.getApplication());
        ActivityController<DownloadActivity> controller = Robolectric.buildActivity(DownloadActivity.class).setup();
        DownloadActivity activity = controller.get();
        ListView list = activity.findViewById(R.id.download_list_container);
        assertTrue(status(list, 3).contains(activity.getString(R.string.setting_download_no_text)));

        list.getAdapter().getView(3, null, list).findViewById(R.id.download_item_package_image_download_id).performClick();
        for (int i = 0; i < 1000 && !DictPackageManager.isDownloaded("xiangjie"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(status(list, 3), status(list, 3).contains(activity.getString(R.string.setting_download_ok_text)));
        assertTrue(XiangjieManager.getInstance().readContent(0x4e00).contains("最小的正整数"));
        controller.destroy();
    }
}
