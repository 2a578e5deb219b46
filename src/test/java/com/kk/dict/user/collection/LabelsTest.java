/*
 * Drives CollectionManager through user labels (WordLabel folders) and the words filed under them,
 * and reads results back through the CollectionEvents observer registered in setUp. Manager calls
 * deliver their results on the main looper, so every query is followed by idling the Robolectric
 * main looper before the fields folders, records or collected are read. The helpers label, collect
 * and labelsShown create a label, file a word under it, and render the sorted label list as
 * name:count strings. The two tests check label ordering and moving, word sorting, deletion with a
 * label, and which labels may be deleted.
 */
package com.kk.dict.user.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.lorvalin.collection.CollectionEvents;
import com.lorvalin.collection.CollectionManager;
import com.lorvalin.collection.model.CollectionItem;
import com.lorvalin.collection.model.WordRecord;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/** Labels of collected words as the favorites screens show them. */
@RunWith(RobolectricTestRunner.class)
public class LabelsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private CollectionManager manager;
    private ArrayList<CollectionItem> folders;
    private HashMap<String, ArrayList<WordRecord>> records;
    /**
     * Starts at -1 so a test can tell that no onFavoriteQueried callback has arrived from the 0 or
     * 1 it reports.
     */
    private int collected = -1;

    @Before
    public void setUp() {
        manager = CollectionManager.getInstance(context);
        // The observer only copies each callback's payload into a field; the assertions read those
        // fields after the main looper has been idled.
        manager.registerObserver(new CollectionEvents() {
            @Override
            public void onItemsLoaded(int id, int status, ArrayList<CollectionItem> items) {
                folders = items;
            }

            @Override
            public void onDataLoaded(int id, int status, HashMap<String, ArrayList<WordRecord>> loaded) {
                records = loaded;
            }

            @Override
            public void onFavoriteQueried(int id, int status, int isCollected) {
                collected = isCollected;
            }
        });
    }

    private WordLabel label(String name, long time) {
        // The id is derived from the name with FolderHelper.createId. The timestamp sets the
        // starting order: 成语 at 2000 lists before 古诗 at 1000.
        WordLabel label = new WordLabel(FolderHelper.createId(name));
        label.name = name;
        label.timestamp = time;
        manager.addFolder(1, label);
        return label;
    }

    private void collect(WordLabel label, String word, String pinyin, long time) {
        WordEntry entry = WordEntry.create(word, pinyin, 0, 1);
        entry.time = time;
        // The word is filed by building a second entry keyed by the word's key and the label's id,
        // then copying the word's fields into it, so the item added belongs to that label.
        WordEntry inLabel = new WordEntry(entry.getKey(), label.getId());
        inLabel.copyFrom(entry);
        manager.addItem(2, inLabel);
    }

    private List<String> labelsShown() {
        manager.queryItems(3, FolderHelper.FOLDER_TYPES);
        shadowOf(Looper.getMainLooper()).idle();
        // ItemComparator(false) puts the label with the latest time first: 成语 (2000) before 古诗
        // (1000), and 古诗 first once its updateTime is 3000.
        Collections.sort(folders, new FolderHelper.ItemComparator(false));
        List<String> shown = new ArrayList<String>();
        for (CollectionItem item : folders) {
            // Each label renders as name:count, e.g. 古诗:2 after two words have been collected into
            // it.
            shown.add(((WordLabel) item).name + ":" + item.getCount());
        }
        return shown;
    }

    @Test
    public void wordsAreLabelledMovedToTheTopSortedAndDeletedWithTheirLabel() {
        WordLabel poems = label("古诗", 1000);
        WordLabel idioms = label("成语", 2000);
        collect(poems, "月", "yue", 10);
        collect(poems, "山", "shan", 20);
        collect(idioms, "一心一意", "yixinyiyi", 30);
        assertEquals(List.of("成语:1", "古诗:2"), labelsShown());

        // Raising updateTime above the other label's time (3000 > 2000) moves 古诗 to the top once
        // updateItem stores it.
        poems.updateTime = 3000;
        manager.updateItem(4, poems);
        assertEquals(List.of("古诗:2", "成语:1"), labelsShown());

        // The idle lets onDataLoaded deliver the label's words into records, keyed by the label
        // id.
        manager.unregister(5, poems);
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<WordRecord> words = records.get(poems.getId());
        // PinyinComparator(false) puts 山 (shan) before 月 (yue). TimeComparator(true) also puts 山
        // (time 20) first, and TimeComparator(false) puts 月 (time 10) first.
        Collections.sort(words, new WordEntry.PinyinComparator(false));
        assertEquals("山", ((WordEntry) words.get(0)).word);
        Collections.sort(words, new WordEntry.TimeComparator(true));
        assertEquals("山", ((WordEntry) words.get(0)).word);
        Collections.sort(words, new WordEntry.TimeComparator(false));
        assertEquals("月", ((WordEntry) words.get(0)).word);

        // While 山 is filed under a label the query reports 1. After deleteItem removes 古诗 together
        // with its words, the same query reports 0 and only 成语:1 is listed.
        manager.queryFavorite(6, new WordEntry("山", null));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, collected);
        manager.deleteItem(7, poems);
        manager.queryFavorite(8, new WordEntry("山", null));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, collected);
        assertEquals(List.of("成语:1"), labelsShown());
    }

    @Test
    public void theBuiltInLabelsStayAndTheNewWordBookIsOfferedFirst() {
        WordLabel book = new WordLabel(WordLabel.NEW_WORD_BOOK_ID);
        book.name = "生词本";
        WordLabel mine = new WordLabel(FolderHelper.createId("爱"));
        mine.name = "爱";
        // The new-word book and the history type cannot be deleted, while a user label can.
        // FolderComparator(false) still places the book before 爱 among the labels offered for
        // filing.
        assertFalse(book.isDeletable());
        assertFalse(FolderHelper.HISTORY_TYPE.isDeletable());
        assertTrue(mine.isDeletable());
        assertEquals(FolderHelper.createId("爱"), mine.getId());

        List<CollectionItem> choice = new ArrayList<CollectionItem>(List.of(mine, book));
        Collections.sort(choice, new FolderHelper.FolderComparator(false));
        assertEquals(book, choice.get(0));
    }
}
