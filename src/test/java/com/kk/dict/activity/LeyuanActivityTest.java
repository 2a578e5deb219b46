/*
 * Checks the playground screen: each of three game tiles starts GameActivity with the matching URL
 * constant as its url extra, the events tab fills its ListView from the server, and an event row's
 * NetworkImageView ends up showing the served bitmap. Both event checks poll, sleeping 10 ms and
 * idling the main looper for up to 300 rounds, because the data arrives from background work.
 */
package com.kk.dict.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ListView;

import com.android.volley.toolbox.NetworkImageView;
import com.kk.dict.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/** The playground: each game opens the game screen at its address; the events come from the server. */
@RunWith(RobolectricTestRunner.class)
public class LeyuanActivityTest {

    @Test
    public void gamesOpenAtTheirAddressesAndEventsAreListed() throws InterruptedException {
        Activity playground = Robolectric.buildActivity(LeyuanActivity.class).setup().get();
        // The two arrays are parallel: tile games[i] must open urls[i].
        int[] games = {R.id.linearlayout_hitmole, R.id.linearlayout_flappy_word, R.id.linearlayout_magic18};
        String[] urls = {LeyuanActivity.URL_HIT_MOLE, LeyuanActivity.URL_FLAPPY_WORD, LeyuanActivity.URL_MOZI18};
        for (int i = 0; i < games.length; i++) {
            playground.findViewById(games[i]).performClick();
            Intent game = shadowOf(playground).getNextStartedActivity();
            assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
            assertEquals(urls[i], game.getStringExtra("url"));
        }
        playground.findViewById(R.id.leyuan_event_tv_id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView events = playground.findViewById(R.id.leyuan_event_listview_id);
        // Footer views count as adapter items, so the list is still empty while the count equals
        // the footer count. The loop stops when rows arrive, or after 300 rounds.
        for (int i = 0; i < 300 && events.getAdapter().getCount() == events.getFooterViewsCount(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Exactly two event rows are expected, not counting footers.
        assertEquals(2, events.getAdapter().getCount() - events.getFooterViewsCount());
    }

    /** An event row's picture is the one the server serves at the event's address (a 64x64 PNG of one colour). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void eventRowShowsTheServedPicture() throws InterruptedException {
        // NATIVE graphics mode makes a Bitmap hold real pixels, so getPixel below reads the
        // decoded image.
        Activity playground = Robolectric.buildActivity(LeyuanActivity.class).setup().get();
        playground.findViewById(R.id.leyuan_event_tv_id).performClick();
        ListView events = playground.findViewById(R.id.leyuan_event_listview_id);
        Bitmap shown = null;
        // The loop waits until an image view exists and holds a BitmapDrawable 64 pixels wide.
        // Until the image loads, the view may show no drawable or a different one.
        for (int i = 0; i < 300 && (shown == null || shown.getWidth() != 64); i++) {
            Thread.sleep(10);
            // idleFor also advances the clock by 20 ms, so delayed main-thread tasks run as well.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            NetworkImageView image = events.findViewById(R.id.leyuan_event_listview_item_iamge_id);
            Drawable picture = image == null ? null : image.getDrawable();
            shown = picture instanceof BitmapDrawable ? ((BitmapDrawable) picture).getBitmap() : null;
        }
        // A missing bitmap counts as width 0, so the test fails on this assertion with a number
        // rather than on a null below.
        assertEquals(64, shown == null ? 0 : shown.getWidth());
        // The centre pixel (32, 32) must equal the served colour, including its alpha byte.
        assertEquals(0xff4a90d9, shown.getPixel(32, 32));
    }
}
