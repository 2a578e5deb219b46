/*
 * Runs PhraseSearcher.search and captures both the listener's status and its PhraseResult. One
 * test checks a found phrase's text, pinyin, synonyms and explanation; the other checks an
 * unrecorded phrase's -200 code with no reading or meaning. search() polls up to 500 times at 10
 * ms, idling the main looper so the listener can run. It returns the one-element array, whose slot
 * 0 stays null if no answer arrived.
 */
package com.kk.dict.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A phrase looked up online reaches the screen's listener under each name it uses; an unrecorded one says so. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PhraseSearcherTest {

    @Test
    public void aFoundPhraseComesWithItsReadingSynonymsAndMeaning() throws Exception {
        // status is passed into search and filled by the listener, so the test sees the listener's
        // code next to the result's own code.
        final int[] status = new int[1];
        PhraseSearcher.PhraseResult[] heard = search("天地", status);
        assertEquals(200, status[0]);
        assertEquals(200, heard[0].code);
        assertEquals("天地", heard[0].text);
        assertEquals("tiān dì", heard[0].pinyin);
        assertEquals("乾坤", heard[0].synonyms);
        assertEquals("天和地；比喻人们活动的范围。", heard[0].explanation);
    }

    @Test
    public void anUnrecordedPhraseAnswersTheNotRecordedStatusWithNoReadingOrMeaning() throws Exception {
        final int[] status = new int[1];
        // Taking [0] directly means a missing answer surfaces as a NullPointerException on the
        // next reads rather than as an assertion failure.
        PhraseSearcher.PhraseResult heard = search("天天向上", status)[0];
        assertEquals(200, status[0]); // the reply came; its status says the phrase is not recorded
        assertEquals(-200, heard.code);
        // Both a null and an empty value are accepted, so the test holds whichever the searcher
        // leaves for an unrecorded phrase.
        assertTrue(heard.pinyin == null || heard.pinyin.isEmpty());
        assertTrue(heard.explanation == null || heard.explanation.isEmpty());
    }

    private static PhraseSearcher.PhraseResult[] search(String word, final int[] status) throws InterruptedException {
        final PhraseSearcher.PhraseResult[] heard = new PhraseSearcher.PhraseResult[1];
        new PhraseSearcher().search(RuntimeEnvironment.getApplication(), word, 2, new PhraseSearcher.PhraseListener() {
            @Override
            public void onLookupResult(int code, PhraseSearcher.PhraseResult result) {
                status[0] = code;
                heard[0] = result;
            }
        });
        for (int i = 0; i < 500 && heard[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return heard;
    }
}
