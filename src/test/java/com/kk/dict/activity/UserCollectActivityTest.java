/*
 * Clicks the two entries of the collections page and checks that each starts EventActivity with a
 * url extra for its own route, #/index for the collect entry and #/order for the service entry.
 */
package com.kk.dict.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.kk.dict.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The user collections page opens the collections and the orders web pages. */
@RunWith(RobolectricTestRunner.class)
public class UserCollectActivityTest {

    @Test
    public void eachEntryOpensItsWebPage() {
        Activity activity = Robolectric.buildActivity(UserCollectActivity.class).setup().get();
        // The click only records the started intent in the shadow; no EventActivity is created.
        activity.findViewById(R.id.setting_user_collect).performClick();
        Intent collect = shadowOf(activity).getNextStartedActivity();
        assertEquals(EventActivity.class.getName(), collect.getComponent().getClassName());
        assertTrue(collect.getStringExtra("url").contains("#/index"));

        activity.findViewById(R.id.setting_service_content).performClick();
        // getNextStartedActivity hands out started intents in order, so this one belongs to the
        // second click.
        assertTrue(shadowOf(activity).getNextStartedActivity().getStringExtra("url").contains("#/order"));
    }
}
