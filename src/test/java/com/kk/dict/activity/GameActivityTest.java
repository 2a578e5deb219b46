/*
 * Tests for GameActivity's WebView. With an address, the activity loads exactly that address. Its
 * WebViewClient returns null, letting the load proceed, for the game's own host, and returns a
 * non-null substitute response for another host. Without an address the activity finishes during
 * setup. Its JavaScript bridge registered as kkdict shows a share dialog when called from a thread
 * other than the main one.
 */
package com.kk.dict.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.kk.dict.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A game page of the playground: opened at its address, other hosts' requests answered empty. */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    private static final String GAME = "http://games.example/HitMole/index.html?client=c";

    /**
     * A null url leaves the extra out entirely rather than storing a null value.
     */
    private static GameActivity open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class);
        if (url != null) {
            intent.putExtra(GameActivity.EXTRA_URL, url);
        }
        return Robolectric.buildActivity(GameActivity.class, intent).setup().get();
    }

    @Test
    public void gameOpensAtItsAddressAndBlocksOtherHosts() {
        GameActivity activity = open(GAME);
        WebView web = activity.findViewById(R.id.web_content);
        assertEquals(GAME, shadowOf(web).getLastLoadedUrl());
        // The game's own host loads; a host outside the list gets an empty answer.
        assertNull(shadowOf(web).getWebViewClient().shouldInterceptRequest(web, "http://games.example/mole.js"));
        assertNotNull(shadowOf(web).getWebViewClient().shouldInterceptRequest(web, "http://ads.tracker.test/x.js"));
    }

    @Test
    public void gameWithoutAddressCloses() {
        assertTrue(open(null).isFinishing());
    }

    @Test
    public void thePagesShareCallOnTheBridgeThreadShowsTheShareDialog() throws Exception {
        WebView web = open(GAME).findViewById(R.id.web_content);
        // The bridge object is fetched by the name the page scripts use, and its share method is
        // then looked up with four String parameters.
        Object bridge = shadowOf(web).getJavascriptInterface("kkdict");
        java.lang.reflect.Method share = bridge.getClass().getMethod("share", String.class, String.class, String.class, String.class);
        // setAccessible lets invoke reach the method even if the bridge's class is not public.
        share.setAccessible(true);
        Thread script = new Thread(() -> {
            try {
                share.invoke(bridge, "content", "title", GAME, "");
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        });
        script.start(); // a page script's call comes on the WebView's own thread
        // join waits for the call to finish; idling the main looper then runs whatever the bridge
        // posted there, and the dialog is expected only after that.
        script.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }
}
