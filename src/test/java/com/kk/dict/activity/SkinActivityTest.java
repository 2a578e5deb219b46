/*
 * Builds the skin screen, taps one skin button, then checks in order the stored skin value, the
 * confirmation toast, and that tapping the title starts the home screen.
 */
package com.kk.dict.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.kk.dict.R;
import com.kk.dict.provider.SkinSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The colour skin page: a skin tapped is applied and the home screen is opened again with it. */
@RunWith(RobolectricTestRunner.class)
public class SkinActivityTest {

    @Test
    public void aTappedSkinIsAppliedAndTheHomeScreenReopens() {
        // setup() takes the activity through create, start and resume, so its buttons are laid out
        // and respond to clicks.
        SkinActivity activity = Robolectric.buildActivity(SkinActivity.class).setup().get();
        activity.findViewById(R.id.skin_button_3).performClick();

        // The third skin button is expected to store skin number 6, read back through SkinSettings
        // from the same context.
        assertEquals(6, SkinSettings.getSkin(activity));
        assertEquals("已切换为“粉红”", ShadowToast.getTextOfLatestToast());
        // The title button is what leaves the page; the started intent is read from the activity's
        // shadow, and HomeActivity itself never runs.
        activity.findViewById(R.id.button_title).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
