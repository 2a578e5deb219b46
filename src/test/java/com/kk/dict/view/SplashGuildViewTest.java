/*
 * Hosts SplashGuildView as the content of a plain activity. navigation() reads the visibility of
 * the navigation area. enterFromLastPage moves the ViewPager to item 2, clicks the enter button,
 * asserts that the activity is finishing, and returns the Intent that was started. The tests vary
 * the update result and the distributed key before leaving the guide, and check where the guide
 * leads.
 */
package com.kk.dict.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.kk.dict.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The first-start guide: it leaves only from its last page, after an update without failure.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashGuildViewTest {
    private Activity activity;
    private SplashGuildView guide;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        guide = new SplashGuildView(activity);
        activity.setContentView(guide);
    }

    private int navigation() {
        return guide.findViewById(R.id.relative_navigation).getVisibility();
    }

    private Intent enterFromLastPage() {
        ((ViewPager) guide.findViewById(R.id.splash_viewpager_id)).setCurrentItem(2);
        guide.findViewById(R.id.splash_guide_enter).performClick();
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void entersHomeFromTheLastPageOnceTheUpdateIsDone() {
        // Before the guide is left, the navigation area must be INVISIBLE. After entering from the
        // last page it is VISIBLE, and the started Intent targets HomeActivity.
        guide.setUpdateComplete(false);
        assertEquals(View.INVISIBLE, navigation());
        Intent home = enterFromLastPage();
        assertEquals(View.VISIBLE, navigation());
        assertEquals("com.kk.dict.activity.HomeActivity", home.getComponent().getClassName());
    }

    @Test
    public void aFailedUpdateKeepsTheGuide() {
        // The failure prompt is set before the update is marked complete. Even on the last page,
        // the navigation area then stays INVISIBLE, so there is no way out of the guide.
        guide.setFailedPrompt(R.string.splash_update_failed);
        guide.setUpdateComplete(true);
        ((ViewPager) guide.findViewById(R.id.splash_viewpager_id)).setCurrentItem(2);
        assertEquals(View.INVISIBLE, navigation());
    }

    @Test
    public void aDistributedKeyIsSearched() {
        // With a distributed key set, entering leads to SearchActivity instead of home. The key is
        // passed as the "default_input" extra.
        guide.setKeyFromDistribute("hello");
        guide.setUpdateComplete(false);
        Intent search = enterFromLastPage();
        assertEquals("com.kk.dict.activity.SearchActivity", search.getComponent().getClassName());
        assertEquals("hello", search.getStringExtra("default_input"));
    }
}
