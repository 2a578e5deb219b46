/*
 * Runs OnlineDictService.query and waits for its callback, then checks the words returned for an
 * input at each place and page. query() polls up to 500 times at 10 ms, idling the main looper
 * each round so the callback can run. It requires both the callback status and the result's code
 * to be 200.
 */
package com.kk.dict.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The words holding the input at a place, listed online page by page (the word result page's tabs). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OnlineDictServiceTest {

    private OnlineDictService.Result query(String input, int place, int page, int size) throws Exception {
        // One-element arrays let the anonymous callback store values that the enclosing method
        // reads after the loop.
        final OnlineDictService.Result[] heard = new OnlineDictService.Result[1];
        final int[] status = new int[1];
        new OnlineDictService().query(RuntimeEnvironment.getApplication(), input, place, page, size, new OnlineDictService.Callback() {
            @Override
            public void onResult(int statusCode, OnlineDictService.Result result) {
                status[0] = statusCode;
                heard[0] = result;
            }
        });
        for (int i = 0; i < 500 && heard[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(200, status[0]);
        assertEquals(200, heard[0].code);
        return heard[0];
    }

    @Test
    public void wordsAreListedByWhereTheyHoldTheInput() throws Exception {
        // With input 天, place 1 gives words starting with it (天地, 天空) and place 2 a word ending
        // with it (今天). Place 3 with 山 gives 人山人海, which holds 山 inside.
        assertEquals(Arrays.asList("天地", "天空"), query("天", 1, 1, 60).words);
        assertEquals(Arrays.asList("今天"), query("天", 2, 1, 60).words);
        assertEquals(Arrays.asList("人山人海"), query("山", 3, 1, 60).words);
        // Place 0 with page size 2 reports 3 matches for 人, so page 2 holds only the one left
        // over, 人山人海.
        OnlineDictService.Result second = query("人", 0, 2, 2);
        assertEquals(3, second.totalCount);
        assertEquals(Arrays.asList("人山人海"), second.words);
    }
}
