/*
 * Exercises the pinyin, radical and stroke-count index screens and the phrase result screen on the
 * dictionary data that LocalDataInitializer installs before each test. The index tests click into
 * a sub-panel by resource name, find a text cell with find, and check the intent the click
 * records; the radical test also runs the result screen it opens. Background lookups are awaited
 * with Screens.waitFor. texts flattens a view tree into one string for contains checks and is
 * shared with LookupResultScreensTest.
 */
package com.kk.dict.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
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

/** The pinyin and radical indexes and the phrase list of a character, on the shipped dictionary. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LookupIndexTest {

    @Before
    public void installShippedData() {
        // Each test installs the dictionary data its lookups read before any activity is built.
        LocalDataInitializer.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aSyllableOfThePinyinIndexOpensItsCharacters() {
        PinyinActivity index = Robolectric.buildActivity(PinyinActivity.class).setup().get();
        // Panel ids are resolved by name through id, such as button_syllable_z, then the click is
        // followed by a looper drain so the panel is shown.
        click(index, "button_syllable_z");
        View syllable = find(index.findViewById(id(index, "frame_syllable_z")), "zhong");
        syllable.performClick();
        // The syllable cell starts PinyinSearchResultActivity with the syllable as its search
        // extra.
        Intent next = shadowOf(index).getNextStartedActivity();
        assertEquals("com.kk.dict.activity.PinyinSearchResultActivity", next.getComponent().getClassName());
        assertEquals("zhong", next.getStringExtra("search"));
    }

    @Test
    public void aRadicalListsItsCharactersByStrokesAndOneOpensItsPage() {
        BushouActivity index = Robolectric.buildActivity(BushouActivity.class).setup().get();
        // The four-stroke radical panel is opened so its 木 cell can be clicked.
        click(index, "bushou_bs_bihuashu_button_4");
        find(index.findViewById(id(index, "bushou_bs_bihuashu_frame_4")), "木").performClick();
        Intent next = shadowOf(index).getNextStartedActivity();
        assertEquals(BushouResultActivity.class.getName(), next.getComponent().getClassName());

        // The recorded intent is reused to build the result screen, so it gets exactly the extras
        // the index sent.
        BushouResultActivity result = Robolectric.buildActivity(BushouResultActivity.class, next).setup().get();
        View list = result.findViewById(R.id.bushou_result_list_id);
        String shown = waitForText(list, "森");
        // Each character appears after its extra-stroke heading: 木 under 0画, 林 under 4画, 森 under
        // 8画. The shown text is passed as the failure message.
        assertTrue(shown, shown.contains("0画 木") && shown.contains("4画 林") && shown.contains("8画 森"));
        find(list, "林").performClick();
        Intent detail = shadowOf(result).getNextStartedActivity();
        assertEquals("com.kk.dict.activity.DetailActivity", detail.getComponent().getClassName());
        // The detail screen's id extra is the character's Unicode code point, so 林 is compared
        // through codePointAt(0).
        assertEquals("林".codePointAt(0), detail.getIntExtra("id", 0));
    }

    @Test
    public void aStrokeCountOfTheIndexOpensItsCharacters() {
        BihuashuActivity index = Robolectric.buildActivity(BihuashuActivity.class).setup().get();
        android.widget.GridView grid = index.findViewById(R.id.bihuashu_gridview_id);
        // The adapter builds cell 3 directly, without layout. It must read 4画, so counts start at
        // 1 at position 0.
        View cell = grid.getAdapter().getView(3, null, grid);
        find(cell, "4画").performClick();
        Intent next = shadowOf(index).getNextStartedActivity();
        assertEquals(BihuashuResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(4, next.getIntExtra(BihuashuResultActivity.EXTRA_NUMBER, 0));
    }

    @Test
    public void aCharacterListsItsPhrasesAndAnUnknownOneSaysThereAreNone() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CizuResultActivity.class)
                .putExtra("input", "木").putExtra("type", CizuResultActivity.TYPE_SEARCH);
        CizuResultActivity words = Robolectric.buildActivity(CizuResultActivity.class, intent).setup().get();
        ListView list = words.findViewById(R.id.cizu_result_list);
        waitFor(() -> list.getAdapter().getCount() > 0);
        assertEquals("木头", list.getAdapter().getItem(0));
        // An item click passes the phrase at that row as the text extra of the activity it starts.
        list.performItemClick(list, 0, 0);
        waitFor(() -> shadowOf(words).peekNextStartedActivity() != null);
        assertEquals("木头", shadowOf(words).getNextStartedActivity().getStringExtra("text"));

        // The same intent is reused with new input. A two-character input such as 中国 must list
        // itself as the first row.
        intent.putExtra("input", "中国");
        ListView phrase = Robolectric.buildActivity(CizuResultActivity.class, intent).setup().get()
                .findViewById(R.id.cizu_result_list);
        waitFor(() -> phrase.getAdapter().getCount() > 0);
        assertEquals("中国", phrase.getAdapter().getItem(0));

        // 龘 has no phrases, so the empty view must show the no-content prompt.
        intent.putExtra("input", "龘");
        CizuResultActivity none = Robolectric.buildActivity(CizuResultActivity.class, intent).setup().get();
        TextView empty = none.findViewById(R.id.cizu_result_empty);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(none.getString(R.string.without_search_input_cizu_not_content_prompt), empty.getText().toString());
    }

    private static int id(Activity activity, String name) {
        // getIdentifier returns 0 for an unknown name, and findViewById(0) then gives null.
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    private static void click(Activity activity, String idName) {
        activity.findViewById(id(activity, idName)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view under root whose text is the given one (its first line, for a character cell). */
    static View find(View root, String text) {
        // Only the text before the first newline is compared, so a cell whose text is 木 followed
        // by a second line still matches 木. Children are searched depth-first in order, and the
        // first match wins.
        if (root instanceof TextView && ((TextView) root).getText().toString().split("\n")[0].equals(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static String texts(View root) {
        if (root instanceof TextView) {
            // Each TextView contributes its text plus a space, so neighbouring cells don't run
            // together in contains checks. Other leaf views contribute nothing.
            return ((TextView) root).getText() + " ";
        }
        StringBuilder all = new StringBuilder();
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                all.append(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return all.toString();
    }

    private static String waitForText(View root, String text) {
        // After the wait the tree is read again, and that snapshot is what callers assert on and
        // print on failure.
        waitFor(() -> texts(root).contains(text));
        return texts(root);
    }

    /** Lets the background lookups finish and their results reach the main thread. */
}
