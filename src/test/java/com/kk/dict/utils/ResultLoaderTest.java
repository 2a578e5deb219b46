/*
 * Drives ResultLoader under Robolectric and checks which activity it starts for a word. Each test
 * calls load or loadResult, then opened() pumps the main looper until the AddCallback sets the
 * shared finished flag, and reads the next started intent. The setup step installs the shipped
 * data and closes the CizuRequestConfig singleton first. A word found locally yields a detail
 * intent carrying its pinyin, its index and the whole list. A missing word yields the online page
 * with the type and new-word flag passed through.
 */
package com.kk.dict.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.kk.dict.data.LocalDataInitializer;
import com.kk.dict.data.cizu.CizuRequestConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** A word tapped in a list opens the local phrase page when the dictionary has it, else the online one. */
@RunWith(RobolectricTestRunner.class)
public class ResultLoaderTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * A one-element array, so the anonymous callback can set the flag that opened() polls and
     * resets.
     */
    private final boolean[] finished = new boolean[1];
    private final ResultLoader loader = new ResultLoader(activity, new ResultLoader.AddCallback() {
        @Override
        public void onFinished() {
            finished[0] = true;
        }
    });

    @Before
    public void installShippedData() {
        LocalDataInitializer.init(RuntimeEnvironment.getApplication());
        CizuRequestConfig.getInstance().close(); // reopened on this test's files, not an earlier test's
    }

    private Intent opened() throws InterruptedException {
        // Polls for up to 500 rounds of 10 ms, about five seconds, and idles the main looper each
        // round so that work posted back to it runs; it stops early once the callback fires.
        for (int i = 0; i < 500 && !finished[0]; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The flag is reset so that a later load waits afresh. The returned intent is null if
        // nothing was started in time.
        finished[0] = false;
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aWordOfTheDictionaryOpensItsPageWithTheListToMoveThrough() throws Exception {
        // Index 1 in the two-word list selects 中国, the second entry, so the intent must carry that
        // word and the full list.
        loader.load(new ArrayList<>(Arrays.asList("中心", "中国")), 1, 1, true);
        Intent intent = opened();
        assertEquals("com.kk.dict.activity.CizuDetailActivity", intent.getComponent().getClassName());
        assertEquals("中国", intent.getStringExtra("text"));
        assertEquals("zhōng guó", intent.getStringExtra("pinyin"));
        assertEquals(1, intent.getIntExtra("index", -1));
        assertEquals(Arrays.asList("中心", "中国"), intent.getStringArrayListExtra("list"));
    }

    @Test
    public void aWordTheDictionaryLacksOpensTheOnlinePage() throws Exception {
        loader.loadResult("一丝不苟", 2, false);
        Intent intent = opened();
        assertEquals("com.kk.dict.activity.CizuOnlineDetailActivity", intent.getComponent().getClassName());
        assertEquals("一丝不苟", intent.getStringExtra("text"));
        assertEquals(2, intent.getIntExtra("cizu_type", 0));
        assertFalse(intent.getBooleanExtra("is_add_newword", true));
    }
}
