/*
 * Tests for GradeWordActivity, which is opened with title, unit, id and type extras. With id 2 and
 * type 1 it lists four entries of the unit, puts the unit heading in the catalog line, and swaps
 * the collect button for the cancel button after a click. With type 2 or id 0 it finishes during
 * setup. settle is needed because the list and the favorite state arrive from worker threads.
 */
package com.kk.dict.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.kk.dict.R;
import com.kk.dict.data.LocalDataInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A grade's characters, unit by unit, from the shipped word book; the book can be collected. */
@RunWith(RobolectricTestRunner.class)
public class GradeWordActivityTest {

    private static void settle(ListView list) throws InterruptedException {
        // The words come from the requesters' worker thread, the favorite answer from the provider's.
        for (int i = 0; i < 300 && (list.getAdapter() == null || i < 20); i++) {
            Thread.sleep(10);
            // Each round idles the main looper so that results posted from worker threads are
            // applied.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private GradeWordActivity open(int id, int type) {
        LocalDataInitializer.init(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GradeWordActivity.class)
                .putExtra(GradeWordActivity.EXTRA_TITLE, "一年级上册").putExtra(GradeWordActivity.EXTRA_NAME, "第二单元")
                .putExtra(GradeWordActivity.EXTRA_ID, id).putExtra(GradeWordActivity.EXTRA_TYPE, type);
        return Robolectric.buildActivity(GradeWordActivity.class, intent).setup().get();
    }

    @Test
    public void unitWordsShowAndTheBookIsCollected() throws InterruptedException {
        GradeWordActivity activity = open(2, 1);
        ListView list = activity.findViewById(R.id.list_container);
        settle(list);
        // Item 0 is the heading 识字二, and 森 sits at index 3, the last of the four items.
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("识字二", list.getAdapter().getItem(0));
        assertEquals("森", list.getAdapter().getItem(3));
        assertEquals("识字二", ((TextView) ((android.view.ViewGroup) activity.findViewById(R.id.grade_word_list_catalog_line))
                .getChildAt(0)).getText().toString());
        View collect = activity.findViewById(R.id.grade_wrod_header_collection_button_id);
        assertEquals(View.VISIBLE, collect.getVisibility());
        // After the click the test settles again, since the favorite answer comes from the
        // provider's thread; collect must then be gone and cancel shown.
        collect.performClick();
        settle(list);
        assertEquals(View.GONE, collect.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.grade_wrod_header_cancel_collection_button_id).getVisibility());
    }

    @Test
    public void onlyTypeOneWithAnIdOpens() {
        // Type 2 with a valid id and type 1 with id 0 must each finish during setup.
        assertTrue(open(2, 2).isFinishing());
        assertTrue(open(0, 1).isFinishing());
    }
}
