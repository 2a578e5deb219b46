/*
 * Checks that the ad page, built while no ad is available, adds no child to its ads container and
 * finishes itself.
 */
package com.kk.dict.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.kk.dict.R;
import com.kk.dict.utils.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ad shown to a user coming back after a while away. */
@RunWith(RobolectricTestRunner.class)
public class UserAfkPosAdActivityTest {

    @Test
    public void withNoAdToShowThePageClosesAtOnce() {
        // The page reads the application context from AppConstants, so it is set before the
        // activity is built.
        AppConstants.appContext = RuntimeEnvironment.getApplication();
        UserAfkPosAdActivity activity = Robolectric.buildActivity(UserAfkPosAdActivity.class).setup().get();
        // Lets posted main-thread work run before the container and the finishing state are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.ads_container)).getChildCount());
        assertTrue(activity.isFinishing());
    }
}
