/*
 * Opens WordListActivity on the idiom list of the study-material package that downloadDatum
 * fetches, and checks its words, turning the list into a study plan, that a destroyed screen
 * ignores a collection reply, that a word row opens that word, and that a theme row leads to a
 * word list. Screens are searched by text: shows walks the view tree, row comes from Screens, and
 * idle or waitForClock let background work reach the main thread.
 */
package com.kk.dict.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kk.dict.R;
import com.kk.dict.data.LocalDataInitializer;
import com.kk.dict.provider.StudyPlanTable;
import com.kk.dict.user.collection.CollectionRequest;
import com.lorvalin.collection.CollectionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static com.kk.dict.Screens.downloadDatum;
import static com.kk.dict.Screens.row;
import static com.kk.dict.Screens.waitForClock;

/** A word list of the downloaded study-material package: its words, a theme's list, and the list made a study plan. */
@RunWith(RobolectricTestRunner.class)
public class WordListActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Sleeps before idling so work on other threads can post its result before the main looper
     * runs.
     */
    private static void idle() throws InterruptedException {
        Thread.sleep(10);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search for a TextView with exactly this text anywhere under view.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The material package's list of idioms with numbers. */
    private Intent numberIdioms() {
        // Names list 1 of table word_list in the datum package, with its name, description and two
        // type values.
        return new Intent(context, WordListActivity.class).putExtra("_id", 1).putExtra("data", "datum")
                .putExtra("table", "word_list").putExtra("name", "数字成语").putExtra("desc", "带数字的成语")
                .putExtra("type", 2).putExtra("ty", 2);
    }

    @Test
    public void listShowsItsWordsAndBecomesAPlan() throws InterruptedException {
        downloadDatum(context);
        Activity list = Robolectric.buildActivity(WordListActivity.class, numberIdioms()).setup().get();
        // Waits up to 300 rounds of about 10 ms each for the words to appear.
        for (int i = 0; i < 300 && !shows(list.getWindow().getDecorView(), "三心二意"); i++) {
            idle();
        }
        assertTrue(shows(list.getWindow().getDecorView(), "一心一意"));
        list.findViewById(R.id.vocabulay_list_header_add_plan_button_id).performClick();
        // Waits until the plan has been written to StudyPlanTable.
        for (int i = 0; i < 300 && StudyPlanTable.getStudyPlans(context).isEmpty(); i++) {
            idle();
        }
        StudyPlanTable.StudyPlanInfo plan = StudyPlanTable.getStudyPlans(context).get(0);
        assertNotNull(plan);
        assertEquals("数字成语", plan.name);
        // The list holds three idioms, so the plan counts 3.
        assertEquals(3, plan.count);
        // One more round lets the header swap its add button for the remove button.
        idle();
        assertEquals(View.VISIBLE, list.findViewById(R.id.vocabulay_list_header_remove_plan_button_id).getVisibility());
    }

    @Test
    public void aClosedListHearsNoMoreCollectionReplies() throws InterruptedException {
        downloadDatum(context);
        ActivityController<WordListActivity> screen =
                Robolectric.buildActivity(WordListActivity.class, numberIdioms()).setup();
        idle();
        screen.pause().stop().destroy();
        // the add reply of the closed screen's own request id reaches it only while it still listens
        CollectionManager.getInstance(context).add(screen.get().hashCode() + 1,
                CollectionRequest.create("datum", "word_list", 1, "数字成语", "带数字的成语", 2, 2));
        idle();
        // GONE shows the destroyed screen did not react to the reply.
        assertEquals(View.GONE, screen.get().findViewById(R.id.vocabulay_list_header_cancel_collection_button_id).getVisibility());
    }

    @Test
    public void aWordAfterTheListsHeadingOpensItself() throws InterruptedException {
        LocalDataInitializer.init(context);
        downloadDatum(context);
        Activity list = Robolectric.buildActivity(WordListActivity.class, numberIdioms()).setup().get();
        waitForClock(() -> row(list.getWindow().getDecorView(), "一心一意") != null);
        row(list.getWindow().getDecorView(), "一心一意").performClick();
        // SplashActivityTest.next returns the intent the list starts, here after an empty action.
        Intent opened = SplashActivityTest.next(list, () -> { });
        assertEquals("一心一意", opened.getStringExtra("text"));
    }

    @Test
    public void aThemesListShowsItsWords() throws InterruptedException {
        LocalDataInitializer.init(context);
        downloadDatum(context);
        Intent intent = new Intent(context, StudyThemeListActivity.class)
                .putExtra("topic_id", 1).putExtra("topic_name", "自然").putExtra("topic_content", "山水日月");
        Activity theme = Robolectric.buildActivity(StudyThemeListActivity.class, intent).setup().get();
        waitForClock(() -> row(theme.getWindow().getDecorView(), "认识山水") != null);
        row(theme.getWindow().getDecorView(), "认识山水").performClick();
        // The theme row's started intent opens the word list.
        Activity list = Robolectric.buildActivity(WordListActivity.class, shadowOf(theme).getNextStartedActivity()).setup().get();
        // The theme's list must show its characters, a pinyin reading and a phrase, as the four
        // checks require.
        waitForClock(() -> shows(list.getWindow().getDecorView(), "水"));
        assertTrue(shows(list.getWindow().getDecorView(), "山"));
        assertTrue(shows(list.getWindow().getDecorView(), "shuǐ"));
        assertTrue(shows(list.getWindow().getDecorView(), "高山"));
    }
}
