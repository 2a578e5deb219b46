/*
 * Checks that the lookup history fills and stays usable from a first start. Splash.firstStart sets
 * up the app, a character is opened from the search results, and clearing the box shows that
 * character in the history list. A second test puts a word into the stored history, taps a history
 * row, and then checks that typing still lists results. HistoryHelper's static instance is cleared
 * before and after each test, so each run builds it for its own application.
 */
package com.kk.dict.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.kk.dict.R;
import com.kk.dict.data.Splash;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.kk.dict.Screens.waitFor;

/** The lookup history from the app's first start: a character opened from the search box is listed when the box is empty again. */
@RunWith(RobolectricTestRunner.class)
public class SearchHistoryTest {

    /**
     * Collects the text of a view tree depth first. A TextView gives its text plus a space, a
     * ViewGroup gives its children's texts in order, and any other view gives an empty string; for
     * example, a row holding the texts 中 and zhong gives "中 zhong ".
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + " ";
        }
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    /** The search screen records the visit through HistoryHelper, which keeps the first application it is given. */
    @Before
    @After
    public void forgetHistoryHelper() throws Exception {
        // Nulls the static mInstance field by reflection, so the next HistoryHelper use starts
        // from the current test's application.
        java.lang.reflect.Field helper = com.kk.dict.user.sync.HistoryHelper.class.getDeclaredField("mInstance");
        helper.setAccessible(true);
        helper.set(null, null);
    }

    @Test
    public void aCharacterOpenedFromTheSearchBoxIsListedInTheHistory() throws Exception {
        Splash.firstStart();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText box = search.findViewById(R.id.edit_search_input);
        ListView results = search.findViewById(R.id.list_result);
        box.setText("中");
        waitFor(() -> results.getAdapter() != null && results.getAdapter().getCount() > 0);
        // Tapping the first result opens DetailActivity, and that visit is what the history check
        // below looks for.
        results.performItemClick(null, 0, 0);
        assertEquals("com.kk.dict.activity.DetailActivity", shadowOf(search).getNextStartedActivity().getComponent().getClassName());

        box.setText("");
        ListView history = search.findViewById(R.id.list_history);
        // The wait needs the history list visible with more than one row before the first row is
        // read.
        waitFor(() -> history.getVisibility() == View.VISIBLE && history.getAdapter() != null
                && history.getAdapter().getCount() > 1);
        String first = texts(history.getAdapter().getView(0, null, history));
        assertTrue(first, first.contains("中"));
    }

    @Test
    public void tappingAnOnlineWordRowOfTheHistoryLeavesTheSearchBoxWorking() throws Exception {
        Splash.firstStart();
        // Stores 天空 in the history before the screen opens, so the history list has a word row to
        // tap.
        com.kk.dict.provider.StatsRecorder.saveHistory(org.robolectric.RuntimeEnvironment.getApplication(), "天空", 5);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ListView history = search.findViewById(R.id.list_history);
        waitFor(() -> history.getVisibility() == View.VISIBLE && history.getAdapter() != null
                && history.getAdapter().getCount() > 1);
        history.performItemClick(null, 0, 0);

        ((EditText) search.findViewById(R.id.edit_search_input)).setText("中");
        ListView results = search.findViewById(R.id.list_result);
        // The test passes only if results still appear after the history tap.
        waitFor(() -> results.getAdapter() != null && results.getAdapter().getCount() > 0);
    }
}
