/*
 * Robolectric tests for the floating lookup window. The first test starts the floating window
 * service with clipboard text, clicks the last view the service added to the window manager, and
 * checks the activity intent that click starts. The other tests build FloatingSearchActivity with
 * text in its extra and poll the window's texts until the expected meaning appears. openActivity
 * initialises local data before each build, and open keeps only the decor view for tests that just
 * read text.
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

/** The floating window: copied text reaches it through the entrance icon, and is looked up (a character locally, a word on the server) and shown. */
@RunWith(RobolectricTestRunner.class)
public class FloatingSearchActivityTest {

    private View open(String text) {
        return openActivity(text).getWindow().getDecorView();
    }

    private FloatingSearchActivity openActivity(String text) {
        Application app = RuntimeEnvironment.getApplication();
        // Local data is initialised on every call, ahead of building and setting up the activity,
        // so the lookup run by setup finds it in place.
        LocalDataInitializer.init(app);
        Intent intent = new Intent(app, FloatingSearchActivity.class).putExtra(FloatingSearchActivity.EXTRA_PARAMS_KEY, text);
        return Robolectric.buildActivity(FloatingSearchActivity.class, intent).setup().get();
    }

    @Test
    public void copiedTextShowsTheEntranceWhoseTapOpensTheWindowOnThatText() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildService(com.kk.dict.service.FloatingWindowService.class,
                new Intent().putExtra("clipboardvalue", "天空")).create().startCommand(0, 1);
        // The entrance is reached through the shadow window manager's list of added views; the
        // last entry is taken as the one the service just added.
        java.util.List<View> shown = ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow
                .extract(app.getSystemService(android.content.Context.WINDOW_SERVICE))).getViews();
        assertTrue(shown.size() > 0);
        // Clicking the entrance should start the window activity, and getNextStartedActivity pops
        // that intent from the shadow application so its class and text extra can be compared.
        shown.get(shown.size() - 1).performClick();
        Intent next = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity();
        org.junit.Assert.assertEquals(FloatingSearchActivity.class.getName(), next.getComponent().getClassName());
        org.junit.Assert.assertEquals("天空", next.getStringExtra(FloatingSearchActivity.EXTRA_PARAMS_KEY));
    }

    @Test
    public void aCharacterAndAWordShowTheirMeaningsAndAnUnrecordedWordOffersTheBrowser() {
        View character = open("中");
        // The meaning arrives asynchronously, so the test polls for it first; the pinyin is
        // asserted only once the meaning is on screen.
        waitFor(() -> LookupIndexTest.texts(character).contains("和四方、上下或两端距离同等的地位"));
        assertTrue(LookupIndexTest.texts(character).contains("[zhōng]"));

        View word = open("天空");
        waitFor(() -> LookupIndexTest.texts(word).contains("日月星辰罗列的广大空间"));
        assertTrue(LookupIndexTest.texts(word).contains("tiān kōng"));

        // A word with no entry must end with the browser-search offer and a visible notice that
        // the word is not recorded.
        View unknown = open("天天向上");
        waitFor(() -> LookupIndexTest.texts(unknown).contains("打开浏览器搜索"));
        assertTrue(LookupIndexTest.find(unknown, "暂未收录该词").isShown());
    }

    @Test
    public void aWordsNoteWithoutAListIsShownWhole() {
        FloatingSearchActivity window = openActivity("天空");
        View root = window.getWindow().getDecorView();
        waitFor(() -> LookupIndexTest.texts(root).contains("日月星辰罗列的广大空间"));
        com.kk.dict.data.cizu.model.CizuResult word = new com.kk.dict.data.cizu.model.CizuResult();
        word.text = "中心";
        word.pinyin = "zhōng xīn";
        word.zhujie = "<p>跟四周的距离相等的位置。</p>";
        // A hand-built result with a single HTML paragraph and no list is fed straight to
        // onResult, with 3024 passed as the first argument as it stands; the paragraph's text must
        // then appear whole in the window.
        window.onResult(3024, word);
        waitFor(() -> LookupIndexTest.texts(root).contains("跟四周的距离相等的位置"));
    }
}
