/*
 * Exercises SyncManager's label folders and favorite items together with SessionManager's login
 * state and sync run, including records posted to SyncStore.SYNC_URL. The listener registered in
 * setUp copies folder lists, item lists and sync results into fields, which the helpers read after
 * idling the main looper. login saves an account with an openId and updates the login state. add
 * files a FavoriteItem under a folder id, words and labels read back names, and syncNow starts a
 * sync and waits for its result. The tests cover labels, restoring favorites into an empty
 * database, merging remote and local changes, sync without a login, and pre-login words.
 */
package com.kk.dict.user.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.kk.dict.server.ServerControl;
import com.kk.dict.user.account.AccountInfo;
import com.kk.dict.user.account.UserInfo;
import com.kk.dict.user.account.UserSessionHelper;
import com.kk.dict.user.session.SessionManager;
import com.lorvalin.sync.SyncEventCallback;
import com.lorvalin.sync.SyncManager;
import com.lorvalin.sync.SyncStore;
import com.lorvalin.sync.data.SyncFolder;
import com.lorvalin.sync.data.SyncItem;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/** Favorites kept in labels on the device and synced through the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CloudFavoritesTest {
    private static final String WORDS = FavoriteFolder.MY_WORD_LIST_ID;

    private Context context;
    private SyncManager sync;
    private ArrayList<SyncFolder> folders;
    private HashMap<String, ArrayList<SyncItem>> items;
    /**
     * An Integer, so null can mean no onKKSyncSyncDone has arrived yet; syncNow sets it back to
     * null before each run.
     */
    private Integer syncResult;

    @Before
    public void setUp() {
        ServerControl.reset();
        context = RuntimeEnvironment.getApplication();
        sync = SyncManager.getInstance(context);
        sync.addListener(new SyncEventCallback() {
            @Override
            public void onKKSyncGetFolderListDone(int queueId, int ret, ArrayList<SyncFolder> result) {
                folders = result;
            }

            @Override
            public void onKKSyncGetItemListDone(int queueId, int ret, HashMap<String, ArrayList<SyncItem>> result) {
                items = result;
            }

            @Override
            public void onKKSyncSyncDone(int queueId, int ret) {
                syncResult = ret;
            }
        });
    }

    private void login(String openId, boolean keepLocal) {
        UserInfo user = new UserInfo();
        user.openId = openId;
        UserSessionHelper.saveAccount(context, user);
        UserSessionHelper.saveLoginType("account_type", AccountInfo.ACCOUNT_TYPE_KK);
        // keepLocal is passed on to updateLoginState. With true, words collected while logged out
        // stay (u3 keeps 山); with false they are dropped (u4 loses 水).
        SessionManager.getInstance(context).updateLoginState(keepLocal, false);
    }

    private void add(String folderId, String word) {
        FavoriteItem item = new FavoriteItem(word, folderId);
        item.mName = word;
        item.mPinyin = "";
        sync.addItem(1, item);
    }

    private List<String> words(String folderId) {
        sync.getItemList(2, new FavoriteFolder(folderId));
        shadowOf(Looper.getMainLooper()).idle();
        List<String> names = new ArrayList<String>();
        for (SyncItem item : items.get(folderId)) {
            names.add(((FavoriteItem) item).mName);
        }
        // Names are sorted so the comparison does not depend on the order in which items come
        // back.
        Collections.sort(names);
        return names;
    }

    private List<String> labels() {
        // Unlike words(), label names are returned in the order the folder list arrives.
        sync.getFolderList(3, SyncUtils.ALL_SYNC_TYPE);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> names = new ArrayList<String>();
        for (SyncFolder folder : folders) {
            names.add(((FavoriteFolder) folder).mName);
        }
        return names;
    }

    private int syncNow() throws InterruptedException {
        syncResult = null;
        SessionManager.getInstance(context).sync(9, null, "test");
        // Polls up to 1000 times at 10 ms, about 10 s, idling the main looper each round so the
        // callback can run. If no result arrives, syncResult stays null and unboxing it in the
        // return throws NullPointerException.
        for (int i = 0; i < 1000 && syncResult == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return syncResult;
    }

    @Test
    public void wordsAreAddedToALabelListedAndRemovedWithIt() {
        // The label id is derived from its name with SyncUtils.encodeNameToId, and the folder is
        // stored before words are added under that id.
        FavoriteFolder label = new FavoriteFolder(SyncUtils.encodeNameToId("山水"));
        label.mName = "山水";
        sync.updateFolder(1, label);
        add(label.getId(), "山");
        add(label.getId(), "水");

        assertEquals(List.of("山", "水"), words(label.getId()));
        assertEquals(List.of("山水"), labels());

        // Removing the folder takes its words with it, so afterwards both the label list and the
        // word list under that id are empty.
        sync.removeFolder(4, label);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(), labels());
        assertEquals(List.of(), words(label.getId()));
    }

    @Test
    public void favoritesMadeOnTheDeviceComeBackOnAnotherLogin() throws Exception {
        login("u1", false);
        add(WORDS, "山");
        add(WORDS, "水");
        assertEquals(0, syncNow());

        // another device: nothing stored yet
        SyncStore.get(context).close();
        // The store is closed before kksync.db is deleted, so the local words are gone and only
        // the server copy can bring them back on the next sync.
        context.deleteDatabase("kksync.db");
        login("u1", false);
        assertEquals(List.of(), words(WORDS));

        assertEquals(0, syncNow());
        assertEquals(List.of("山", "水"), words(WORDS));
    }

    @Test
    public void aSyncMergesTheChangesOfBothSides() throws Exception {
        login("u2", false);
        add(WORDS, "山");
        add(WORDS, "水");
        assertEquals(0, syncNow());

        // another device removes 山 and adds 火, while this one adds 木
        long later = System.currentTimeMillis() + 60000;
        // Each record carries kind i, its folder, the word as id, meta favorite, a JSON data body,
        // mtime and a deleted flag; the deleted 山 is sent with empty data.
        JSONArray other = new JSONArray()
                .put(new JSONObject().put("kind", "i").put("folder", WORDS).put("id", "山").put("meta", "favorite")
                        .put("data", "").put("mtime", later).put("deleted", true))
                .put(new JSONObject().put("kind", "i").put("folder", WORDS).put("id", "火").put("meta", "favorite")
                        .put("data", "{\"name\":\"火\"}").put("mtime", later).put("deleted", false));
        // The records are posted for uid u2, the openId logged in above, with the JSON URL-encoded
        // as a single form field.
        post(SyncStore.SYNC_URL, "uid=u2&records=" + URLEncoder.encode(other.toString(), "UTF-8"));
        add(WORDS, "木");

        assertEquals(0, syncNow());
        assertEquals(List.of("木", "水", "火"), words(WORDS));
    }

    @Test
    public void withoutALoginSyncIsOffAndRefused() throws Exception {
        // No login is made in this test, so sync is disabled and a sync attempt ends with
        // SyncStore.ERROR_NO_ACCOUNT.
        SessionManager.getInstance(context).updateLoginState(false, false);
        assertTrue(sync.isSyncDisabled());
        assertEquals(SyncStore.ERROR_NO_ACCOUNT, syncNow());
    }

    @Test
    public void wordsCollectedBeforeALoginAreKeptOrDropped() {
        SessionManager.getInstance(context).updateLoginState(false, false);
        add(WORDS, "山");
        // hasLocalData reports the word collected while logged out, and logging in as u3 with
        // keepLocal true keeps 山 in the list.
        assertTrue(SessionManager.getInstance(context).hasLocalData());
        login("u3", true);
        assertEquals(List.of("山"), words(WORDS));

        // After the login is cleared, 水 is collected, and logging in as u4 with keepLocal false
        // drops it, so no local data remains.
        UserSessionHelper.clearLoginInfo(context);
        SessionManager.getInstance(context).updateLoginState(false, false);
        add(WORDS, "水");
        login("u4", false);
        assertFalse(SessionManager.getInstance(context).hasLocalData());
        assertEquals(List.of(), words(WORDS));
    }

    /**
     * Sends a form post straight to the given URL and requires HTTP 200. The body is encoded as
     * UTF-8 so the Chinese words in the records arrive intact.
     */
    private static void post(String url, String form) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        OutputStream os = conn.getOutputStream();
        os.write(form.getBytes("UTF-8"));
        os.close();
        assertEquals(200, conn.getResponseCode());
    }
}
