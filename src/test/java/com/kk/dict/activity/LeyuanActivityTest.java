package com.kk.dict.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.kk.dict.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The playground: each game opens the game screen at its address; the events come from the server. */
@RunWith(RobolectricTestRunner.class)
public class LeyuanActivityTest {

    @Test
    public void gamesOpenAtTheirAddressesAndEventsAreListed() throws InterruptedException {
        Activity playground = Robolectric.buildActivity(LeyuanActivity.class).setup().get();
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
        for (int i = 0; i < 300 && events.getAdapter().getCount() == events.getFooterViewsCount(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, events.getAdapter().getCount() - events.getFooterViewsCount());
    }
}
