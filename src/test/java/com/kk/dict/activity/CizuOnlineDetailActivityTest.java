/*
 * Tests that CizuOnlineDetailActivity, opened for 天空 after LocalDataInitializer.init, shows the
 * server's meaning and the reading tiān kōng; it uses Screens.waitFor until the meaning appears
 * among the texts from LookupIndexTest.texts and then checks the reading.
 */
package com.kk.dict.activity;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.kk.dict.data.LocalDataInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import static com.kk.dict.Screens.waitFor;

/** The online word page a search opens for a word the shipped dictionary lacks: its reading and meaning from the server. */
@RunWith(RobolectricTestRunner.class)
public class CizuOnlineDetailActivityTest {

    @Test
    public void aWordMissingFromTheShippedDictionaryShowsTheServersReadingAndMeaning() {
        Application app = RuntimeEnvironment.getApplication();
        LocalDataInitializer.init(app);
        Intent intent = new Intent(app, CizuOnlineDetailActivity.class).putExtra("text", "天空").putExtra("cizu_type", 1);
        View root = Robolectric.buildActivity(CizuOnlineDetailActivity.class, intent).setup().get().getWindow().getDecorView();
        // The meaning arrives from background work, so waitFor idles the main looper until it
        // shows; the reading is checked after it, with all the page's texts as the failure
        // message.
        waitFor(() -> LookupIndexTest.texts(root).contains("日月星辰罗列的广大空间"));
        assertTrue(LookupIndexTest.texts(root), LookupIndexTest.texts(root).contains("tiān kōng"));
    }
}
