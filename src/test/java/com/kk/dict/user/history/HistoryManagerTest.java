/*
 * Records lookups with HistoryManager and reads them back from SyncManager's query-history folder.
 * That folder's item list arrives in the onKKSyncGetItemListDone callback once the main looper is
 * idled. history() sorts the list newest first with FavoriteItem.TimeComparator(false) and maps it
 * to the looked-up words. HistoryHelper's static mInstance is cleared before and after each test,
 * so the helper is built again for the current application.
 */
package com.kk.dict.user.history;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.kk.dict.user.sync.FavoriteItem;
import com.kk.dict.user.sync.HistoryHelper;
import com.kk.dict.user.sync.SyncUtils;
import com.lorvalin.sync.SyncEventCallback;
import com.lorvalin.sync.SyncManager;
import com.lorvalin.sync.data.SyncItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/** The lookup history the detail and search screens record. */
@RunWith(RobolectricTestRunner.class)
public class HistoryManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private HashMap<String, ArrayList<SyncItem>> items;

    private List<String> history() {
        // Precondition: a listener that stores the item list into items must already be
        // registered, as the test body does first; otherwise items is still null when it is read
        // below.
        SyncManager.getInstance(context).getItemList(1, SyncUtils.QUERY_HISTORY_FOLDER);
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<SyncItem> list = items.get(SyncUtils.QUERY_HISTORY_FOLDER.getId());
        Collections.sort(list, new FavoriteItem.TimeComparator(false));
        List<String> words = new ArrayList<String>();
        for (SyncItem item : list) {
            words.add(((FavoriteItem) item).mName);
        }
        return words;
    }

    /** HistoryHelper keeps the first application it is given: an earlier test's, unless forgotten. */
    @Before
    @After
    public void forgetHistoryHelper() {
        ReflectionHelpers.setStaticField(HistoryHelper.class, "mInstance", null);
    }

    @Test
    public void lookedUpWordsAreListedNewestFirstUntilTheHistoryIsCleared() throws Exception {
        SyncManager.getInstance(context).addListener(new SyncEventCallback() {
            @Override
            public void onKKSyncGetItemListDone(int queueId, int ret, HashMap<String, ArrayList<SyncItem>> result) {
                items = result;
            }
        });
        for (String word : new String[]{"日", "月", "星"}) {
            HistoryManager.getInstance(context).add(word, "", 0, 4);
            // The 2 ms pause stamps each add later than the one before, so the order 星, 月, 日 is
            // strict.
            Thread.sleep(2);
        }
        assertEquals(List.of("星", "月", "日"), history());

        // Removing the history folder removes its items, so the next history() call lists nothing.
        SyncManager.getInstance(context).removeFolder(2, SyncUtils.QUERY_HISTORY_FOLDER);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(), history());
    }
}
