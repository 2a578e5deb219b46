/*
 * A test for HanziListActivity, which receives a bracketed, comma-separated words extra. After
 * initialising local data, it waits for two rows. It then checks that the first row carries 中, its
 * radical 丨 and the count 4, and that clicking that row starts DetailActivity with 中's code point.
 * The test runs under a plain Application, and after each test it clears HistoryHelper's static
 * instance.
 */
package com.kk.dict.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import com.kk.dict.R;
import com.kk.dict.data.LocalDataInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import static com.kk.dict.Screens.waitFor;

/** The characters of a search, listed with pinyin, radical and strokes; a tap opens the character's page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HanziListActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** A tap records the character through HistoryHelper, which keeps the first application it is given. */
    @org.junit.After
    public void forgetHistoryHelper() throws Exception {
        // The static mInstance field is cleared by reflection so that the next test builds a new
        // helper bound to its own application.
        java.lang.reflect.Field helper = com.kk.dict.user.sync.HistoryHelper.class.getDeclaredField("mInstance");
        helper.setAccessible(true);
        helper.set(null, null);
    }

    @Test
    public void listsEachCharacterAndOpensItsPage() {
        LocalDataInitializer.init(app);
        // The words extra has the same form as a List's toString, with two characters here.
        Intent intent = new Intent(app, HanziListActivity.class).putExtra("words", "[中, 火]");
        HanziListActivity activity = Robolectric.buildActivity(HanziListActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.hanzi_list_list_container);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // getView with a null convertView builds a fresh row, and the collected texts are passed
        // as the assertion message so a failure shows what the row held.
        String first = LookupIndexTest.texts(list.getAdapter().getView(0, null, list));
        assertTrue(first, first.contains("中") && first.contains("丨") && first.contains("4"));
        list.getAdapter().getView(0, null, list).performClick();
        Intent opened = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals("com.kk.dict.activity.DetailActivity", opened.getComponent().getClassName());
        // 0x4E2D is the Unicode code point of 中, the first listed character.
        assertEquals(0x4E2D, opened.getIntExtra("id", 0));
    }
}
