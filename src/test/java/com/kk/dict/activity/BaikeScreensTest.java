/*
 * Tests the two encyclopedia pages, which read the word extra of their intent and load a URL for
 * it in their WebView; the word helper builds that intent. The loaded URL is read back from
 * Robolectric's WebView shadow, so nothing is fetched.
 */
package com.kk.dict.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.kk.dict.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The encyclopedia pages of a word load the encyclopedia's page for it; without a word they close. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaikeScreensTest {

    private static Intent word(Class<?> screen, String word) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("word", word);
    }

    @Test
    public void eachEncyclopediaLoadsThePageOfTheWord() {
        HudongBaikeActivity hudong = Robolectric.buildActivity(HudongBaikeActivity.class,
                word(HudongBaikeActivity.class, "天空")).setup().get();
        WebView page = hudong.findViewById(R.id.baidu_baike_web_content);
        // The word is UTF-8 percent-encoded into the path: 天 becomes %E5%A4%A9 and 空 becomes
        // %E7%A9%BA.
        assertEquals("http://www.baike.com/gwiki/%E5%A4%A9%E7%A9%BA", shadowOf(page).getLastLoadedUrl());

        BaiduBaikeActivity baidu = Robolectric.buildActivity(BaiduBaikeActivity.class,
                word(BaiduBaikeActivity.class, "天 空")).setup().get();
        page = baidu.findViewById(R.id.baidu_baike_web_content);
        // Here the word goes into a query value, so the space between 天 and 空 is encoded as +
        // rather than %20.
        assertEquals("http://wapbaike.baidu.com/search/word?word=%E5%A4%A9+%E7%A9%BA", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void withoutAWordThePageCloses() {
        BaiduBaikeActivity baidu = Robolectric.buildActivity(BaiduBaikeActivity.class,
                word(BaiduBaikeActivity.class, "")).setup().get();
        // An empty word extra is enough for the page to finish during setup.
        assertTrue(baidu.isFinishing());
    }
}
