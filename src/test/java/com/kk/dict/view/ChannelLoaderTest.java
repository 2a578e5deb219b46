/*
 * Runs ChannelLoader against the test server and records every callback action, together with the
 * tab titles and ids it delivers. load() starts the loader and idles the main looper until two
 * actions arrive or about five seconds pass, so each test sees the start action followed by one
 * outcome. ServerControl.reset runs before each test, ahead of any setAnswer call.
 */
package com.kk.dict.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.kk.dict.server.ServerControl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The news tabs: the main list first, then the server's channels; a failed answer says so. */
@RunWith(RobolectricTestRunner.class)
public class ChannelLoaderTest {
    private final List<Integer> actions = new ArrayList<>();
    /**
     * Overwritten on each callback, so after the failing run a null here means the failed callback
     * carried no titles.
     */
    private List<String> titles;
    private List<String> ids;

    @Before
    public void setUp() {
        ServerControl.reset();
    }

    private void load() throws InterruptedException {
        ChannelLoader loader = new ChannelLoader(RuntimeEnvironment.getApplication());
        loader.setCallback((action, newsList, loadedTitles, loadedIds) -> {
            actions.add(action);
            titles = loadedTitles;
            ids = loadedIds;
        });
        loader.load();
        // Two actions are awaited: the start, then either loaded or failed.
        for (int i = 0; i < 500 && actions.size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void theMainListComesFirstThenTheServersChannels() throws Exception {
        load();
        assertEquals(Arrays.asList(ChannelLoader.ACTION_START, ChannelLoader.ACTION_LOADED), actions);
        // The first tab, id "0", is the main list; the other three come from the server's answer,
        // in order.
        assertEquals(Arrays.asList("推荐", "语文", "成语故事", "汉字文化"), titles);
        assertEquals(Arrays.asList("0", "1", "2", "3"), ids);
    }

    @Test
    public void aFailedAnswerGivesNoTabs() throws Exception {
        // An HTTP 200 answer whose JSON status is 500 must still count as a failure.
        ServerControl.setAnswer("category/list.do", 200, "{\"status\":500,\"message\":\"busy\"}");
        load();
        assertEquals(Arrays.asList(ChannelLoader.ACTION_START, ChannelLoader.ACTION_FAILED), actions);
        assertTrue(titles == null);
    }
}
