/*
 * Checks that FavoriteSync uploads a user's whole favorites list and downloads it again by user
 * id. ServerControl.reset runs first so that the test starts from a known server state.
 */
package com.kk.dict.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.kk.dict.server.ServerControl;
import com.kk.dict.user.favorite.FavoriteInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** The older favorites backup: a whole list put on the server and read back. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteSyncTest {

    @Test
    public void aBackedUpListComesBackWithTimesInMilliseconds() {
        ServerControl.reset();
        FavoriteInfo word = new FavoriteInfo();
        word.type = 2;
        word.word = "山";
        word.wordPinyin = "shān";
        word.wordTime = 1700000000123L;
        FavoriteData data = new FavoriteData();
        data.uid = "kk9";
        data.favorites = new ArrayList<FavoriteInfo>();
        // An empty favorites list is refused with false; after the one word is added, the upload
        // is accepted.
        assertFalse(FavoriteSync.getInstance().uploadFavorites(data));

        data.favorites.add(word);
        assertTrue(FavoriteSync.getInstance().uploadFavorites(data));

        FavoriteData back = FavoriteSync.getInstance().downloadFavorites(RuntimeEnvironment.getApplication(), "kk9");
        assertEquals("kk9", back.uid);
        assertEquals("山", back.favorites.get(0).word);
        // The time comes back as 1700000000000, with its last 123 ms dropped, so only whole
        // seconds survive the round trip.
        assertEquals(1700000000000L, back.favorites.get(0).wordTime);
    }
}
