/*
 * Tests the exam catalog screen over the word books that LocalDataInitializer installs. The open
 * helper installs them, starts the activity with a table key and polls until the list has its
 * adapter. Each test then clicks the first row and checks the extras of the ExamGradedListActivity
 * intent it starts, and the screen is checked to finish when started without a table.
 */
package com.kk.dict.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.kk.dict.R;
import com.kk.dict.data.LocalDataInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The exam catalogs of the shipped word book, each opening its graded list. */
@RunWith(RobolectricTestRunner.class)
public class CatalogActivityTest {

    private CatalogActivity open(String table) throws InterruptedException {
        // The app's start installs the shipped word books.
        LocalDataInitializer.init(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CatalogActivity.class)
                .putExtra(CatalogActivity.tableKey, table);
        CatalogActivity activity = Robolectric.buildActivity(CatalogActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.catalog_listview_id);
        // The catalog is read on the requesters' worker thread and handed back on the main looper.
        for (int i = 0; i < 300 && list.getAdapter() == null; i++) {
            // The sleep gives the worker time to post its result, and idle then runs that post on
            // the paused main looper.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void dictationCatalogOpensItsListAsType5() throws InterruptedException {
        CatalogActivity activity = open(CatalogActivity.dictationKey);
        assertEquals("词语听写", ((TextView) activity.findViewById(R.id.catalog_title)).getText().toString());
        ListView list = activity.findViewById(R.id.catalog_listview_id);
        assertEquals(1, list.getAdapter().getCount());
        // getView builds a fresh row for position 0, so the click starts the next screen through a
        // listener on the row itself, not through the ListView's item-click handling.
        list.getAdapter().getView(0, null, list).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExamGradedListActivity.class.getName(), next.getComponent().getClassName());
        // The shipped dictation catalog has one entry, with text id 2, name 一年级听写 and list type 5.
        assertEquals(2, next.getIntExtra("text_id", 0));
        assertEquals("一年级听写", next.getStringExtra("name"));
        assertEquals(5, next.getIntExtra("type", 0));
    }

    @Test
    public void chengyuCatalogOpensType7AndMissingTableCloses() throws InterruptedException {
        CatalogActivity activity = open(CatalogActivity.chengyuBianxiKey);
        ListView list = activity.findViewById(R.id.catalog_listview_id);
        list.getAdapter().getView(0, null, list).performClick();
        assertEquals(7, shadowOf(activity).getNextStartedActivity().getIntExtra("type", 0));
        // Built with no intent, the screen has no table key and finishes during setup.
        CatalogActivity none = Robolectric.buildActivity(CatalogActivity.class).setup().get();
        assertTrue(none.isFinishing());
    }
}
