/*
 * A test of HomeActivity started with the intent that SplashActivityTest.startedBefore gives for a
 * phone. It switches among the dictionary, found, shop and mine tabs, checks which views are
 * visible after each switch, and uses opened to check the activity that a link in each tab starts.
 */
package com.kk.dict.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.kk.dict.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The home screen reached from the splash: each tab shows its page and opens what it links.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * opened clicks the link and idles the main looper so that any start posted there runs. It
     * then pops the next started intent and returns its class name, failing with a
     * NullPointerException if no start occurred.
     */
    private static String opened(HomeActivity home, int link) {
        home.findViewById(link).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(home).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void eachTabShowsItsPageAndOpensItsLinks() throws Exception {
        Intent start = SplashActivityTest.startedBefore(SplashActivityTest.phone());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, start).setup().get();
        View dict = home.findViewById(R.id.home_dict_view);
        assertEquals(View.VISIBLE, dict.getVisibility());
        assertEquals(PinyinActivity.class.getName(), opened(home, R.id.button_pinyin));

        // Switching to the found tab must hide the dictionary view and show the found view.
        home.findViewById(R.id.home_found_button).performClick();
        assertEquals(View.GONE, dict.getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.home_found_view).getVisibility());
        assertEquals(MaterialAllActivity.class.getName(), opened(home, R.id.study_line));

        home.findViewById(R.id.home_shop_button).performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.home_shop_view).getVisibility());

        home.findViewById(R.id.home_mine_button).performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.home_mine_view).getVisibility());
        // Opening the mine tab hides the found view again, so only one tab's page is visible at a
        // time.
        assertEquals(View.GONE, home.findViewById(R.id.home_found_view).getVisibility());
        assertEquals(SettingActivity.class.getName(), opened(home, R.id.home_mine_setting));
    }
}
