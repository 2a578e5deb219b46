/*
 * Types into the box of SearchActivity and checks what the result list, the prompt text and the
 * history list show, and which screen a tap or the search button opens. Before each test the
 * shared HistoryHelper instance is dropped, the local dictionary data is initialised and a new
 * search screen is built; the helper is dropped again after each test. Row contents are read by
 * building every adapter row with getView, so rows that are off screen count too. The last test
 * lowers the word database's stored version to bring up the download prompt, then waits for that
 * download to end.
 */
package com.kk.dict.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.kk.dict.R;
import com.kk.dict.data.LocalDataInitializer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import static com.kk.dict.Screens.waitFor;

/** Typing into the search screen: a known character lists its entry (and its related characters, which 搜索 opens), an unknown one and an empty box do not. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchActivityTest {
    /**
     * A plain Application, as the class's Config asks, rather than the app's own.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private SearchActivity activity;

    @Before
    public void openSearch() throws Exception {
        forgetHistoryHelper(); // an earlier test's, if it did not forget it
        // The dictionary data is initialised before the screen is built, so the lookups typed in
        // the tests have data to search.
        LocalDataInitializer.init(app);
        activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
    }

    /** The search screen loads the history through HistoryHelper, which keeps the first application it is given. */
    @org.junit.After
    public void forgetHistoryHelper() throws Exception {
        // HistoryHelper keeps its instance in the static mInstance field. Setting that field to
        // null through reflection makes the next use build a fresh instance for the current test's
        // application.
        java.lang.reflect.Field helper = com.kk.dict.user.sync.HistoryHelper.class.getDeclaredField("mInstance");
        helper.setAccessible(true);
        helper.set(null, null);
    }

    private void type(String text) {
        ((EditText) activity.findViewById(R.id.edit_search_input)).setText(text);
    }

    private TextView prompt() {
        return activity.findViewById(R.id.text_without_history_prompt);
    }

    @Test
    public void aKnownCharacterListsItsEntry() {
        type("中");
        ListView list = activity.findViewById(R.id.list_result);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        ListAdapter adapter = list.getAdapter();
        String first = LookupIndexTest.texts(adapter.getView(0, null, list));
        // The row text serves as the failure message, so a failed check shows what the row held.
        assertTrue(first, first.contains("中"));
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    @Test
    public void tappingAFoundCharacterOpensItsPage() {
        type("中");
        ListView list = activity.findViewById(R.id.list_result);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        list.performItemClick(null, 0, 0);
        android.content.Intent opened = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), opened.getComponent().getClassName());
        // The detail page gets the character's code point as its id, and 中 is U+4E2D.
        assertEquals(0x4E2D, opened.getIntExtra("id", 0));
    }

    @Test
    public void aCharacterMissingFromTheDictionarySaysNothingWasFound() {
        // The dictionary has no entry for 㐀, so the prompt shows the hanzi not-found text.
        type("㐀");
        waitFor(() -> prompt().getText().toString().equals(app.getString(R.string.without_search_input_hanzi_not_content_prompt)));
        assertEquals(View.VISIBLE, prompt().getVisibility());
    }

    @Test
    public void lettersThatAreNoSyllableSayNoPinyinWasFound() {
        // These letters form no pinyin syllable, so the prompt shows the pinyin not-found text.
        type("xyzq");
        waitFor(() -> prompt().getText().toString().equals(app.getString(R.string.without_search_input_pinyin_not_content_prompt)));
        assertEquals(View.VISIBLE, prompt().getVisibility());
    }

    @Test
    public void anEmptyBoxShowsTheHistoryPrompt() {
        // Typing a character first means the box then changes from text to empty, as it does when
        // a user clears it.
        type("中");
        type("");
        waitFor(() -> prompt().getText().toString().equals(app.getString(R.string.without_search_history_prompt)));
        assertEquals(View.VISIBLE, prompt().getVisibility());
    }

    /** The texts of every row the list's adapter holds, laid out or not. */
    private static String rows(ListView list) {
        StringBuilder all = new StringBuilder();
        // The adapter is checked on each pass, so a list with no adapter yet gives an empty string
        // rather than an exception.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            all.append(LookupIndexTest.texts(list.getAdapter().getView(i, null, list)));
        }
        return all.toString();
    }

    @Test
    public void aPinyinAndAWordListTheirEntriesAndAnOpenedSearchLandsInTheHistoryUntilCleared() {
        ListView list = activity.findViewById(R.id.list_result);
        type("zhong");
        // The pinyin zhong brings a summary row that counts four characters.
        waitFor(() -> rows(list).contains("共4个汉字"));
        type("中国");
        // A two-character word lists its characters joined by 、 together with a 词语 section.
        waitFor(() -> rows(list).contains("中、国"));
        assertTrue(rows(list).contains("词语"));

        type("中");
        // Waiting for 部首 makes sure the single-character entry for 中 is listed before the search
        // button is pressed.
        waitFor(() -> rows(list).contains("部首"));
        activity.findViewById(R.id.button_do_search).performClick();
        assertEquals(DetailActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Clearing the box brings back the history list, which now holds the 中 that was just
        // opened.
        type("");
        ListView history = activity.findViewById(R.id.list_history);
        waitFor(() -> history.getVisibility() == View.VISIBLE && rows(history).contains("中"));

        activity.findViewById(R.id.text_delete_all_hostory).performClick();
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Confirming the clear-all dialog empties both the list on screen and the stored history,
        // which StatsRecorder then reports as size 0.
        confirm.findViewById(R.id.button_ok).performClick();
        waitFor(() -> prompt().getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.without_search_history_prompt), prompt().getText().toString());
        assertEquals(0, com.kk.dict.provider.StatsRecorder.loadHistory(app).size());
    }

    @Test
    public void aCharacterListsItsRelatedCharactersAndTheSearchOpensThemByStrokes() {
        ListView list = activity.findViewById(R.id.list_result);
        type("林");
        waitFor(() -> rows(list).contains("mù") && rows(list).contains("běn"));
        activity.findViewById(R.id.button_do_search).performClick();
        // The result screen may be started after the click returns, so the test waits for a
        // started activity before taking it.
        waitFor(() -> org.robolectric.Shadows.shadowOf(activity).peekNextStartedActivity() != null);
        android.content.Intent opened = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(HanziSearchResultActivity.class.getName(), opened.getComponent().getClassName());
        View result = Robolectric.buildActivity(HanziSearchResultActivity.class, opened).setup().get()
                .findViewById(R.id.search_word_result);
        // The result screen lists the related characters by stroke count, each with its count, the
        // character and its pinyin: 木 with 4, 本 with 5, 森 with 12, then 棬.
        waitFor(() -> LookupIndexTest.texts(result).contains("4画 木\nmù 5画 本\nběn 12画 森\nsēn 棬\nquān "));
    }

    @Test
    public void tappingTheWordDataPromptStartsItsDownload() {
        // Download code reads these static fields, so both are set to the test application first.
        com.kk.dict.utils.AppConstants.appContext = app;
        com.kk.dict.utils.AppConstants.application = app;
        // The word database's config is closed before the file is opened directly and its version
        // is changed.
        com.kk.dict.data.cizu.CizuRequestConfig.getInstance().close();
        android.database.sqlite.SQLiteDatabase cizu = android.database.sqlite.SQLiteDatabase.openDatabase(
                app.getDatabasePath("cizu.db").getPath(), null, android.database.sqlite.SQLiteDatabase.OPEN_READWRITE);
        cizu.execSQL("PRAGMA user_version = 0"); // older than this build reads: the prompt asks for the word data
        cizu.close();
        type("中心");
        com.kk.dict.download.DictPackageManager.download(app, "ciku", false);
        waitFor(() -> prompt().getText().toString().equals(app.getString(R.string.without_search_input_cizu_database_download_prompt)));
        // Tapping the download prompt starts the word-data package download.
        prompt().performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.button_ok).performClick(); // on mobile data it asks first
        assertEquals(app.getString(R.string.package_download_start), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        waitFor(() -> !com.kk.dict.download.DictPackageManager.isDownloading("ciku")); // done before the next test
    }
}
