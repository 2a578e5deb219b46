/*
 * Tests for ExamGradedListActivity, which is opened with text_id, name and type extras, and for
 * the VocabularyActivity hub. List rows are ExamGradedListActivity.Row objects. Tapping a single
 * character starts DetailActivity with the character's code point as id. Tapping a two-character
 * word starts CizuOnlineDetailTabActivity. A heading row or a missing book starts nothing. tableOf
 * maps a type number to a table name, and only two of its cases are checked here.
 */
package com.kk.dict.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.kk.dict.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** The graded word lists and the word-study hub, on the shipped word books. */
@RunWith(RobolectricTestRunner.class)
public class GradedListScreensTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The name extra is the fixed string list; only text_id and type vary between tests.
     */
    private ExamGradedListActivity openList(int textId, int type) {
        Intent intent = new Intent(context, ExamGradedListActivity.class)
                .putExtra("text_id", textId).putExtra("name", "list").putExtra("type", type);
        return Robolectric.buildActivity(ExamGradedListActivity.class, intent).setup().get();
    }

    @Test
    public void gradedListShowsGroupsAndOpensAWord() {
        ExamGradedListActivity activity = openList(2, 1);
        ListView list = activity.findViewById(R.id.vocabulay_list_container);
        assertEquals("识字二", ((ExamGradedListActivity.Row) list.getAdapter().getItem(0)).text);
        assertEquals(4, list.getAdapter().getCount());
        // Position 3 is 森, and the id extra must equal its code point, (int) '森'.
        list.performItemClick(null, 3, 3);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.kk.dict.activity.DetailActivity", next.getComponent().getClassName());
        assertEquals((int) '森', next.getIntExtra("id", 0));
    }

    @Test
    public void listTypeChoosesTheBookTable() {
        // An exam catalog of kind 3 (dictation) opens type 5; a word of two characters opens the word page.
        ExamGradedListActivity activity = openList(2, 5);
        ListView list = activity.findViewById(R.id.vocabulay_list_container);
        // With type 5 the same text id reads a different table, whose row 1 is the word 天地.
        assertEquals("天地", ((ExamGradedListActivity.Row) list.getAdapter().getItem(1)).text);
        list.performItemClick(null, 1, 1);
        assertEquals("com.kk.dict.activity.CizuOnlineDetailTabActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Only two mappings are pinned here: 7 gives dict_table_7 and 0 gives vocabulary.
        assertEquals("dict_table_7", ExamGradedListActivity.tableOf(7));
        assertEquals("vocabulary", ExamGradedListActivity.tableOf(0));
    }

    @Test
    public void missingBookOrHeadingClickShowsAndOpensNothing() {
        // Text id 99 yields an empty adapter rather than an error.
        ExamGradedListActivity activity = openList(99, 3);
        ListView list = activity.findViewById(R.id.vocabulay_list_container);
        assertEquals(0, list.getAdapter().getCount());
        activity = openList(1, 3);
        list = activity.findViewById(R.id.vocabulay_list_container);
        // Position 0 of book 1 is a heading, so the click must start no activity and
        // getNextStartedActivity returns null.
        list.performItemClick(null, 0, 0);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void vocabularyHubOpensPlansAndNewWords() {
        VocabularyActivity activity = Robolectric.buildActivity(VocabularyActivity.class).setup().get();
        activity.findViewById(R.id.study_view_id).performClick();
        assertEquals("com.kk.dict.activity.StudyPlanActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The second click's intent is popped separately from the first, so each assertion sees
        // only its own start.
        activity.findViewById(R.id.my_new_word_view_id).performClick();
        Intent words = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.kk.dict.activity.MyNewWordActivity", words.getComponent().getClassName());
        // The new-word book's own label: without one the book screen binds no views and fails on resume.
        assertEquals("mywordlist", words.getStringExtra("lable_id"));
    }
}
