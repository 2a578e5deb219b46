/*
 * Tests how DistributeActivity routes an outside input held in EXTRA_INPUT, and how JumpActivity
 * handles a lizi link. A single character goes to DetailActivity with its code point, a longer
 * text goes to CizuDetailActivity, and empty input starts nothing. Before
 * SplashActivityTest.startedBefore has been applied, the input is handed to SplashActivity under
 * INPUT_SEARCH_KEY instead.
 */
package com.kk.dict.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Outside input: a text handed to DistributeActivity opens its screen, a lizi: link goes through
 * JumpActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class DistributeActivityTest {

    /**
     * Builds and sets up a DistributeActivity with only the input extra, so its routing runs
     * during setup.
     */
    private DistributeActivity distribute(String input) {
        return Robolectric.buildActivity(DistributeActivity.class,
                new Intent().putExtra(DistributeActivity.EXTRA_INPUT, input)).setup().get();
    }

    @Test
    public void aCharacterOpensItsDetailAPhraseItsPhrasePage() throws Exception {
        SplashActivityTest.startedBefore(SplashActivityTest.phone());
        DistributeActivity character = distribute("中");
        Intent detail = shadowOf(character).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        // 0x4e2d is the code point of 中, passed as an int rather than as text.
        assertEquals(0x4e2d, detail.getIntExtra("id", 0));

        DistributeActivity phrase = distribute("中国");
        Intent page = SplashActivityTest.next(phrase, () -> { });
        assertEquals(CizuDetailActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("中国", page.getStringExtra("text"));
        // The activity finishes itself once it has routed the phrase.
        assertTrue(phrase.isFinishing());
    }

    @Test
    public void anEmptyInputFinishesAndABeforeFirstStartGoesThroughTheSplash() throws Exception {
        Application app = SplashActivityTest.phone();
        // Without the startedBefore call the same input is sent to SplashActivity, which receives
        // 中 under INPUT_SEARCH_KEY.
        DistributeActivity first = distribute("中");
        Intent splash = shadowOf(first).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals("中", splash.getStringExtra(SplashActivity.INPUT_SEARCH_KEY));

        SplashActivityTest.startedBefore(app);
        DistributeActivity empty = distribute("");
        assertTrue(empty.isFinishing());
        // An empty string starts nothing, so the queue of started intents is empty and the
        // activity just finishes.
        assertEquals(null, shadowOf(empty).getNextStartedActivity());
    }

    @Test
    public void aLiziMainLinkOpensTheApp() {
        JumpActivity jump = Robolectric.buildActivity(JumpActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("lizi://zidian/main"))).setup().get();
        Intent splash = shadowOf(jump).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertTrue(jump.isFinishing());
    }
}
