/*
 * Tests the local word page CizuDetailActivity. Some tests write a small ciyu.db by hand or
 * download the word package, open the page for a word and use Screens.waitFor until the page's
 * texts, gathered by LookupIndexTest.texts, hold the article. Another checks the syllable list the
 * page keeps for voicing, and one checks that the article's text size follows the font-size
 * setting after a pause and resume. LocalDataInitializer.init runs first in each test, as the
 * app's start would.
 */
package com.kk.dict.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.kk.dict.R;
import com.kk.dict.data.LocalDataInitializer;
import com.kk.dict.data.ciyu.CiyuDictManager;
import com.kk.dict.download.DictPackageManager;
import com.kk.dict.provider.SettingsProvider;
import com.kk.dict.utils.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import static com.kk.dict.Screens.waitFor;

/** The local word page: a word of the shipped dictionary opened from the phrase list shows its reading and the downloaded article. */
@RunWith(RobolectricTestRunner.class)
public class CizuDetailActivityTest {

    @Test
    public void aWordOpenedFromThePhraseListShowsItsReadingAndArticle() {
        Application app = RuntimeEnvironment.getApplication();
        LocalDataInitializer.init(app);
        // The hand-written ciyu.db has one table, ciyu(text, content), with the article stored as
        // HTML, and its user_version is set to 1.
        SQLiteDatabase ciyu = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("ciyu.db"), null);
        ciyu.execSQL("CREATE TABLE ciyu (text TEXT, content TEXT)");
        ciyu.execSQL("INSERT INTO ciyu VALUES ('中国', '<p>我国的名称。</p>')");
        ciyu.execSQL("PRAGMA user_version = 1");
        ciyu.close();

        // The phrase list searches for 中, and the row looked for below is 中国 from this file.
        Intent list = new Intent(app, CizuResultActivity.class).putExtra("input", "中").putExtra("type", CizuResultActivity.TYPE_SEARCH);
        CizuResultActivity words = Robolectric.buildActivity(CizuResultActivity.class, list).setup().get();
        android.widget.ListView rows = words.findViewById(R.id.cizu_result_list);
        // The list fills off the main thread; waitFor idles the main looper until rows arrive.
        waitFor(() -> rows.getAdapter().getCount() > 0);
        // The position is found by the row's text through the ArrayAdapter, so the click does not
        // depend on where 中国 sorts.
        rows.performItemClick(rows, ((android.widget.ArrayAdapter<String>) rows.getAdapter()).getPosition("中国"), 0);
        // The detail page starts only after further background work, so the test waits until an
        // intent is queued before taking it.
        waitFor(() -> org.robolectric.Shadows.shadowOf(words).peekNextStartedActivity() != null);
        Intent opened = org.robolectric.Shadows.shadowOf(words).getNextStartedActivity();
        org.junit.Assert.assertEquals(CizuDetailActivity.class.getName(), opened.getComponent().getClassName());

        View page = Robolectric.buildActivity(CizuDetailActivity.class, opened).setup().get().getWindow().getDecorView();
        waitFor(() -> LookupIndexTest.texts(page).contains("我国的名称"));
        // The reading zhōng guó is not stored in the table, yet the page shows it; all the page's
        // texts serve as the failure message.
        assertTrue(LookupIndexTest.texts(page), LookupIndexTest.texts(page).contains("zhōng guó"));
    }

    @Test
    public void theReadingIsVoicedSyllableBySyllable() {
        Application app = RuntimeEnvironment.getApplication();
        LocalDataInitializer.init(app);
        // The reading comes in as an extra, and the page keeps one entry per syllable, each as
        // PinyinFormatter.format gives it.
        Intent intent = new Intent(app, CizuDetailActivity.class).putExtra("text", "中国").putExtra("cizu_type", 1).putExtra("pinyin", "zhōng guó");
        CizuDetailActivity page = Robolectric.buildActivity(CizuDetailActivity.class, intent).setup().get();
        waitFor(() -> LookupIndexTest.texts(page.getWindow().getDecorView()).contains("zhōng guó"));
        assertEquals(java.util.Arrays.asList(com.kk.dict.utils.PinyinFormatter.format("zhōng"), com.kk.dict.utils.PinyinFormatter.format("guó")),
                org.robolectric.util.ReflectionHelpers.getField(page, "mPinyinList"));
    }

    @Test
    public void theArticleFollowsTheFontSizeSetWhileThePageWasAway() {
        Application app = RuntimeEnvironment.getApplication();
        LocalDataInitializer.init(app);
        SQLiteDatabase ciyu = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("ciyu.db"), null);
        ciyu.execSQL("CREATE TABLE ciyu (text TEXT, content TEXT)");
        ciyu.execSQL("INSERT INTO ciyu VALUES ('大家', '<p>众人。</p>')");
        ciyu.execSQL("PRAGMA user_version = 1");
        ciyu.close();
        CiyuDictManager.getInstance().close(); // reopened on this test's file
        // Font size 0 gives 12 sp, as asserted below, and size 3 gives 32 sp.
        SettingsProvider.setFontSize(app, 0);

        Intent intent = new Intent(app, CizuDetailActivity.class).putExtra("text", "大家").putExtra("cizu_type", 1);
        ActivityController<CizuDetailActivity> page = Robolectric.buildActivity(CizuDetailActivity.class, intent).setup();
        View root = page.get().getWindow().getDecorView();
        waitFor(() -> LookupIndexTest.texts(root).contains("众人"));
        TextView article = (TextView) LookupIndexTest.find(root, "众人。");
        assertEquals(sp(app, 12), article.getTextSize(), 0.1f);

        SettingsProvider.setFontSize(app, 3);
        // Pausing and resuming the same page, without rebuilding it, is enough for the article
        // already shown to take the new size.
        page.pause().resume();
        assertEquals(sp(app, 32), article.getTextSize(), 0.1f);
    }

    @Test
    public void theWordPackageFromTheDownloadServerGivesThePageItsArticle() {
        Application app = RuntimeEnvironment.getApplication();
        LocalDataInitializer.init(app);
        AppConstants.appContext = app;
        AppConstants.application = app;
        CiyuDictManager.getInstance().close(); // reopened on the downloaded file
        // Downloads the ciku package from the download server and waits until it counts as
        // installed; the page then finds 学习 and its article in the downloaded file.
        DictPackageManager.download(app, "ciku", false);
        waitFor(() -> DictPackageManager.isInstalled("ciku"));

        Intent intent = new Intent(app, CizuDetailActivity.class).putExtra("text", "学习").putExtra("cizu_type", 1);
        View page = Robolectric.buildActivity(CizuDetailActivity.class, intent).setup().get().getWindow().getDecorView();
        waitFor(() -> LookupIndexTest.texts(page).contains("学习文化"));
    }

    /**
     * Converts sp to pixels with the app's display metrics, the unit TextView.getTextSize returns,
     * so the sizes compare within 0.1 px.
     */
    private static float sp(Application app, int size) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, app.getResources().getDisplayMetrics());
    }
}
