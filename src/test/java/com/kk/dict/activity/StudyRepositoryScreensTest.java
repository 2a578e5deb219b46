/*
 * Opens the older favorites screens from the study repository by tapping its rows by their text,
 * then checks what those screens list. HistoryHelper's static instance is cleared before and after
 * each test, so no helper is carried from one test to the next. The new-word test stores a label
 * and one word in it through CollectionManager. The history test adds one lookup through
 * HistoryManager, then follows its list item to the word screen.
 */
package com.kk.dict.activity;

import static com.kk.dict.Screens.row;
import static com.kk.dict.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.kk.dict.R;
import com.kk.dict.user.collection.WordEntry;
import com.kk.dict.user.collection.WordLabel;
import com.kk.dict.user.history.HistoryManager;
import com.kk.dict.user.sync.HistoryHelper;
import com.lorvalin.collection.CollectionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The study repository's older favorites screens: the new-word book and the lookup history. */
@RunWith(RobolectricTestRunner.class)
public class StudyRepositoryScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** HistoryHelper keeps the first application it is given: an earlier test's, unless forgotten. */
    @Before
    @After
    public void forgetHistoryHelper() {
        // Runs both before and after each test, so neither an earlier test class nor this one
        // leaves a helper behind.
        ReflectionHelpers.setStaticField(HistoryHelper.class, "mInstance", null);
    }

    /** Taps the repository's row of that name and opens the screen it starts. */
    private <T extends Activity> T open(String rowName, Class<T> screen) {
        Activity repository = Robolectric.buildActivity(StudyRepositoryActivity.class).setup().get();
        // Screens.row finds the view that shows that text, and clicking it makes the repository
        // start the matching screen.
        row(repository.getWindow().getDecorView(), rowName).performClick();
        Intent started = shadowOf(repository).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // Built from the captured intent, so the opened screen gets the repository's extras.
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    @Test
    public void theNewWordBookListsACollectedWordsLabelWithItsCount() {
        WordLabel label = new WordLabel("mine");
        label.name = "我的字";
        CollectionManager.getInstance(app).addFolder(1, label);
        // The word points to the label by its key "mine", while the screen shows the label by its
        // name.
        CollectionManager.getInstance(app).addItem(2, new WordEntry("中", "mine"));

        View screen = open("生字本", LegacyMyNewWordActivity.class).getWindow().getDecorView();
        // Loading is asynchronous, so waitFor polls until both the label's name and its count of
        // one word appear.
        waitFor(() -> row(screen, "我的字") != null && row(screen, "1个") != null);
    }

    @Test
    public void theHistoryListsWhatWasLookedUpAndOpensIt() {
        // One lookup of 日 is recorded, which the history screen then counts as "1个".
        HistoryManager.getInstance(app).add("日", "ri", 0, 4);

        LegacyViewHistoryActivity history = open("历史记录", LegacyViewHistoryActivity.class);
        View screen = history.getWindow().getDecorView();
        waitFor(() -> row(screen, "1个") != null);
        ((ListView) history.findViewById(R.id.favorite_listview_id)).performItemClick(null, 0, 0);
        Intent words = shadowOf(history).getNextStartedActivity();
        assertEquals(MyNewWordActivity.class.getName(), words.getComponent().getClassName());
        // The word screen is opened on the history label rather than on a label the user made.
        assertEquals(WordLabel.HISTORY_ID, words.getStringExtra(MyNewWordActivity.EXTRA_LABEL_ID));
    }
}
