/*
 * Opens the pinyin and stroke-count result screens directly from intents, on the installed
 * dictionary data, and checks through LookupIndexTest.texts which characters they show. Each test
 * waits until one character appears, then takes one snapshot to check the rest, with the snapshot
 * as the failure message.
 */
package com.kk.dict.activity;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.kk.dict.data.LocalDataInitializer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import static com.kk.dict.Screens.waitFor;

/** The characters of a syllable and of a stroke count, as their result screens list them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LookupResultScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void installShippedData() {
        LocalDataInitializer.init(app);
    }

    @Test
    public void aSyllableListsItsCharactersUnderEachTone() {
        // For the syllable zhong, the expected set spans several tones: 中, 忠, 钟, 种.
        Intent intent = new Intent(app, PinyinSearchResultActivity.class).putExtra("search", "zhong");
        View root = Robolectric.buildActivity(PinyinSearchResultActivity.class, intent).setup().get()
                .getWindow().getDecorView();
        waitFor(() -> LookupIndexTest.texts(root).contains("钟"));
        String shown = LookupIndexTest.texts(root);
        assertTrue(shown, shown.contains("中") && shown.contains("忠") && shown.contains("种"));
    }

    @Test
    public void aStrokeCountListsItsCharacters() {
        // The result screen takes the count as number and a display label as number_word. 森 has
        // more than four strokes, so it must be absent while 木 and 天 appear.
        Intent intent = new Intent(app, BihuashuResultActivity.class).putExtra("number", 4)
                .putExtra("number_word", "四画");
        View root = Robolectric.buildActivity(BihuashuResultActivity.class, intent).setup().get()
                .getWindow().getDecorView();
        waitFor(() -> LookupIndexTest.texts(root).contains("火"));
        String shown = LookupIndexTest.texts(root);
        assertTrue(shown, shown.contains("木") && shown.contains("天") && !shown.contains("森"));
    }
}
