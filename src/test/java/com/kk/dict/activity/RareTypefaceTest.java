/*
 * Picks the rare-character range in the settings dialog, runs the main looper until the typeface
 * is turned on, and then checks the stored range and that the font package is ready.
 */
package com.kk.dict.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.SeekBar;

import com.kk.dict.R;
import com.kk.dict.font.FontManager;
import com.kk.dict.provider.SettingsProvider;
import com.kk.dict.utils.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Settings, 字库范围: the rare-character range downloads the typeface package, then turns it on. */
@RunWith(RobolectricTestRunner.class)
public class RareTypefaceTest {

    @Test
    public void choosingTheRareRangeDownloadsTheTypefaceAndAppliesIt() throws Exception {
        // App code reads its context from this static field, so it is set before the activity is
        // built.
        AppConstants.appContext = RuntimeEnvironment.getApplication();
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity activity = controller.get();
        activity.findViewById(R.id.setting_word_range_button_id).performClick();
        ((SeekBar) ShadowDialog.getLatestDialog().findViewById(R.id.word_range_bar)).setProgress(2);
        ShadowDialog.getLatestDialog().findViewById(R.id.word_range_dialog_button_ok).performClick();
        // The download finishes off the test thread. Each round runs the main looper's pending
        // work and sleeps 10 ms, and the loop stops after 2000 rounds, about 20 seconds.
        for (int i = 0; i < 2000 && !SettingsProvider.isTypefaceEnabled(activity); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertTrue(SettingsProvider.isTypefaceEnabled(activity));
        // Seek-bar progress 2 is stored as word range 3, one above the progress.
        assertEquals(3, SettingsProvider.getWordRange(activity));
        assertTrue(FontManager.isReady(FontManager.PACKAGE));
        controller.destroy();
    }
}
