/*
 * Starts the application under Robolectric and checks three things. The app is built as
 * BuglyTinkerApplication. It publishes itself and a DictApplication delegate in AppConstants. Its
 * delayed start-up work applies the settings.
 */
package com.kk.dict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.kk.dict.provider.SettingsProvider;
import com.kk.dict.utils.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DictApplicationTest {

    @Test
    public void appStartsThroughTinkerAndTurnsTheTypefaceOffWithoutItsFlag() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof BuglyTinkerApplication);
        // assertSame: AppConstants.application must be the running Application object itself.
        assertSame(app, AppConstants.application);
        assertTrue(AppConstants.applicationLike instanceof DictApplication);

        // The heavy work runs 1 s after onCreate: with no "typeface_kkdict" flag the typeface is
        // switched off and play style 3 falls back to 2.
        SettingsProvider.setPlayStyle(app, 3);
        // Moving the main looper's clock forward 1 s runs the work posted for 1 s after onCreate;
        // without it the play style would still read 3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(SettingsProvider.isTypefaceEnabled(app));
        assertEquals(2, SettingsProvider.getPlayStyle(app));
    }
}
