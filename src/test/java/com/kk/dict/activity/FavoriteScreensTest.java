/*
 * Drives the favorites screens with data that is put straight into CollectionManager and
 * HistoryManager or collected through the character page header. FavoriteActivity lists labels as
 * "name count" rows, and MyNewWordActivity lists the words of one label, the new word book or the
 * history; rows() reads either list through its adapter. Deletions go through a confirm dialog
 * clicked by clickDialogButton, and results are awaited with Screens.waitFor. The sync test signs
 * in, syncs, wipes the local sync database and syncs again to act as a second device.
 */
package com.kk.dict.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.kk.dict.R;
import com.kk.dict.server.ServerControl;
import com.kk.dict.user.account.UserSessionHelper;
import com.kk.dict.user.collection.WordEntry;
import com.kk.dict.user.collection.WordLabel;
import com.kk.dict.user.history.HistoryManager;
import com.kk.dict.user.sync.HistoryHelper;
import com.kk.dict.user.session.SessionManager;
import com.kk.dict.user.account.AccountInfo;
import com.kk.dict.user.account.UserInfo;
import com.kk.dict.view.HeaderView;
import com.lorvalin.collection.CollectionManager;
import com.lorvalin.sync.SyncStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import static com.kk.dict.Screens.waitFor;

/** Favorites: words collected on the detail screen, labels, the new-word book, the history and sync. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteScreensTest {
    /**
     * All collection, history and session calls here are given this application.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The texts of each list row ("name count" of a label, the word of a word row). */
    private static List<String> rows(ListView list, int textId) {
        // Reads only the rows between the header and footer views. With textId 0 a label row gives
        // its children 1 and 2 joined by a space, such as "甲 0个"; otherwise rows lacking the id,
        // like letter headers, are skipped.
        List<String> out = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = list.getHeaderViewsCount(); i < adapter.getCount() - list.getFooterViewsCount(); i++) {
            View row = adapter.getView(i, null, list);
            if (textId == 0) {
                ViewGroup labelRow = (ViewGroup) row;
                out.add(((TextView) labelRow.getChildAt(1)).getText() + " " + ((TextView) labelRow.getChildAt(2)).getText());
            } else if (row.findViewById(textId) != null) {
                out.add(((TextView) row.findViewById(textId)).getText().toString());
            }
        }
        return out;
    }

    private static void clickDialogButton(int id) {
        // Clicks in the latest dialog, then idles the main looper so the click's posted work runs
        // before the caller checks.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private FavoriteActivity favorites() {
        return Robolectric.buildActivity(FavoriteActivity.class).setup().get();
    }

    private void addWord(String label, String word, String pinyin, long time) {
        // Adds a word straight to the collection under the label's id, with the pinyin and time
        // that the sort tests use.
        WordEntry entry = new WordEntry(word, label);
        entry.pinyin = pinyin;
        entry.time = time;
        CollectionManager.getInstance(app).addItem(1, entry);
    }

    private void addLabel(String id, String name, long time) {
        // Creates a label directly; its timestamp sets its place in the list.
        WordLabel label = new WordLabel(id);
        label.name = name;
        label.timestamp = time;
        CollectionManager.getInstance(app).addFolder(1, label);
    }

    /** HistoryHelper keeps the first application it is given: an earlier test's, unless forgotten. */
    @Before
    @After
    public void forgetHistoryHelper() {
        // Runs both before and after every test, clearing the static field by reflection.
        ReflectionHelpers.setStaticField(HistoryHelper.class, "mInstance", null);
    }

    @Test
    public void aWordCollectedFromTheDetailHeaderIsListedUnderTheLabelMadeForIt() throws Exception {
        // the header of the character page, given the word as DetailActivity gives it once loaded
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        HeaderView header = new HeaderView(page);
        header.setWordInfo(WordEntry.create("好", "hao", 0, 4));
        // Idling lets the header apply the word before the collect button is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        header.findViewById(R.id.header_collection_button_id).performClick();
        // As on the character page, the option button is pressed once before the new label's name
        // is typed and again to save it.
        clickDialogButton(R.id.lable_dialog_option_button_id);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.lable_dialog_edittext_new_lable)).setText("好词");
        clickDialogButton(R.id.lable_dialog_option_button_id);
        assertEquals("已添加到“好词”", ShadowToast.getTextOfLatestToast());

        ListView list = favorites().findViewById(R.id.favorite_listview_id);
        // The new label appears with one word, as "好词 1个".
        waitFor(() -> rows(list, 0).contains("好词 1个"));
    }

    @Test
    public void aLabelMovesToTheTopAndIsDeletedOnlyOnceConfirmed() throws Exception {
        // 甲 is newer (2000) than 乙 (1000), so the list shows 甲 first.
        addLabel("a", "甲", 2000);
        addLabel("b", "乙", 1000);
        ListView list = favorites().findViewById(R.id.favorite_listview_id);
        waitFor(() -> rows(list, 0).equals(List.of("甲 0个", "乙 0个")));

        // the row's menu: to the top, then delete
        ViewGroup second = (ViewGroup) list.getAdapter().getView(2, null, list);
        ((ViewGroup) second.getChildAt(3)).getChildAt(0).performClick();
        // Position 0 is a header view, so the row built at position 2 was 乙; child 3 of a label
        // row holds its menu, and that menu's child 0 moved 乙 to the top.
        assertEquals(List.of("乙 0个", "甲 0个"), rows(list, 0));

        // Built after the move, position 1 now holds 乙, and its menu's child 1 deletes it.
        ViewGroup first = (ViewGroup) list.getAdapter().getView(1, null, list);
        ((ViewGroup) first.getChildAt(3)).getChildAt(1).performClick();
        // Cancel leaves both labels.
        clickDialogButton(R.id.button_cancel);
        assertEquals(2, rows(list, 0).size());
        ((ViewGroup) first.getChildAt(3)).getChildAt(1).performClick();
        clickDialogButton(R.id.button_ok);
        // Confirming deletes 乙, which leaves 甲.
        waitFor(() -> rows(list, 0).equals(List.of("甲 0个")));
    }

    @Test
    public void theNewWordBookSortsByTimeOrPinyinAndDeletesCheckedWordsOnceConfirmed() throws Exception {
        // Times 3000, 1000 and 2000 give the newest-first time order 山, 水, 爱, while the pinyin
        // order ai, shan, shui gives 爱, 山, 水.
        addWord(WordLabel.NEW_WORD_BOOK_ID, "山", "shan", 3000);
        addWord(WordLabel.NEW_WORD_BOOK_ID, "爱", "ai", 1000);
        addWord(WordLabel.NEW_WORD_BOOK_ID, "水", "shui", 2000);
        Intent intent = new Intent(app, MyNewWordActivity.class).putExtra(MyNewWordActivity.EXTRA_LABEL_ID, WordLabel.NEW_WORD_BOOK_ID);
        MyNewWordActivity activity = Robolectric.buildActivity(MyNewWordActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.my_new_word_listview_id);
        TextView sort = activity.findViewById(R.id.my_new_word_sort_button);
        int name = R.id.mynew_word_list_content_name_text_id;
        waitFor(() -> rows(list, name).size() == 3);
        // The sort button names the current order, so one click sets time order when it isn't
        // already set.
        if (!"按时间".equals(sort.getText().toString())) {
            sort.performClick();
        }
        assertEquals(List.of("山", "水", "爱"), rows(list, name));
        sort.performClick();
        assertEquals("按拼音", sort.getText().toString());
        assertEquals(List.of("爱", "山", "水"), rows(list, name));

        // Edit mode shows the checkbox of each word row.
        activity.findViewById(R.id.my_new_word_edit).performClick();
        // rows: header A, 爱, header S, 山, 水
        list.getAdapter().getView(1, null, list).findViewById(R.id.mynew_word_list_content_checkbox).performClick();
        activity.findViewById(R.id.my_new_word_delete_button).performClick();
        clickDialogButton(R.id.button_ok);
        // Only 爱 was checked, so 山 and 水 remain.
        waitFor(() -> rows(list, name).equals(List.of("山", "水")));
    }

    @Test
    public void theLookupHistoryIsListedAndCleared() throws Exception {
        HistoryManager.getInstance(app).add("日", "ri", 0, 4);
        Thread.sleep(2); // a history entry's id is its millisecond
        HistoryManager.getInstance(app).add("月", "yue", 0, 4);
        Intent intent = new Intent(app, MyNewWordActivity.class).putExtra(MyNewWordActivity.EXTRA_LABEL_ID, WordLabel.HISTORY_ID);
        MyNewWordActivity activity = Robolectric.buildActivity(MyNewWordActivity.class, intent).setup().get();
        // The history id opens the same activity under the history title.
        assertEquals("历史记录", ((TextView) activity.findViewById(R.id.my_new_word_title)).getText().toString());
        ListView list = activity.findViewById(R.id.my_new_word_listview_id);
        int name = R.id.mynew_word_list_content_name_text_id;
        waitFor(() -> rows(list, name).size() == 2);

        activity.findViewById(R.id.my_new_word_edit).performClick();
        // Every row but the last is tried, and rows without a checkbox are skipped, so both
        // entries get checked.
        for (int i = 0; i < list.getAdapter().getCount() - 1; i++) {
            View box = list.getAdapter().getView(i, null, list).findViewById(R.id.mynew_word_list_content_checkbox);
            if (box != null) {
                box.performClick();
            }
        }
        activity.findViewById(R.id.my_new_word_delete_button).performClick();
        clickDialogButton(R.id.button_ok);
        // Deleting the checked entries empties the list.
        waitFor(() -> rows(list, name).isEmpty());
    }

    private void login(String openId) {
        // Saves an account with only the open id, sets the login type and updates the session's
        // login state, so sync runs as that user.
        UserInfo user = new UserInfo();
        user.openId = openId;
        UserSessionHelper.saveAccount(app, user);
        UserSessionHelper.saveLoginType("account_type", AccountInfo.ACCOUNT_TYPE_KK);
        SessionManager.getInstance(app).updateLoginState(false, false);
    }

    @Test
    public void favoritesSyncedFromTheScreenComeBackOnAnotherDevice() throws Exception {
        // Resets the server before this test syncs.
        ServerControl.reset();
        login("fav1");
        addLabel("c", "成语", 1000);
        addWord("c", "画龙点睛", "hua long dian jing", 1000);
        Activity firstDevice = favorites();
        firstDevice.findViewById(R.id.favorite_synchronization).performClick();
        // The success toast marks the end of the first device's sync.
        waitFor(() -> "同步成功".equals(ShadowToast.getTextOfLatestToast()));

        // another device of the same account: nothing stored until it syncs
        SyncStore.get(app).close();
        // The store is closed first, so no open handle keeps using the database that is deleted
        // here.
        app.deleteDatabase("kksync.db");
        login("fav1");
        // Clears the toasts so the earlier success toast can't satisfy a later wait.
        ShadowToast.reset();
        FavoriteActivity otherDevice = favorites();
        ListView list = otherDevice.findViewById(R.id.favorite_listview_id);
        // The label is absent before the second sync.
        waitFor(() -> !rows(list, 0).contains("成语 1个"));
        otherDevice.findViewById(R.id.favorite_synchronization).performClick();
        // After syncing, the label comes back with its one word.
        waitFor(() -> rows(list, 0).contains("成语 1个"));
    }
}
