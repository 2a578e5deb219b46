/*
 * Tests the pages a news banner leads to: SubjectActivity's article list, its static page merge,
 * and EventActivity's WebView. The subject test waits for three article rows, checks the title
 * taken from the intent, and checks the intent a row click starts. The merge test works on plain
 * lists and needs no activity. The event test calls the WebChromeClient's confirm hook directly,
 * with a JsResult whose receiver records the answer. It then presses the dialog's buttons.
 */
package com.kk.dict.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.kk.dict.R;
import com.kk.dict.server.ServerControl;
import com.kk.dict.user.news.SubjectListInfo.SubjectData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import static com.kk.dict.Screens.waitFor;

/** The subject and event pages a news banner opens, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NewsPagesTest {

    @Before
    public void setUp() {
        // Each test starts from a fresh server state.
        ServerControl.reset();
    }

    @Test
    public void subjectListsItsArticlesAndOpensOne() throws Exception {
        Intent intent = new Intent().putExtra("subject_id", "s2").putExtra("category_name", "成语故事专题");
        SubjectActivity activity = Robolectric.buildActivity(SubjectActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.news_list);
        // Counts only article rows, leaving out header and footer views.
        waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 3);
        assertEquals("成语故事专题", ((TextView) activity.findViewById(R.id.header_title_textview_id)).getText().toString());
        // Header views come first, so the first article sits at the header count.
        int first = list.getHeaderViewsCount();
        assertEquals("守株待兔", ((SubjectData) list.getItemAtPosition(first)).mTitle);

        // A null view is passed; the item-click listener only needs the position.
        list.performItemClick(null, first, 0);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.kk.dict.activity.NewsDetailActivity", opened.getComponent().getClassName());
        assertEquals("109", opened.getStringExtra("artic_id"));
        assertEquals(2, opened.getIntExtra("category_id", 0));
    }

    /**
     * Only the id is set; the merge test relies on merge telling articles apart by mArticalId.
     */
    private static SubjectData article(String id) {
        SubjectData article = new SubjectData();
        article.mArticalId = id;
        return article;
    }

    @Test
    public void aLaterPageAddsOnlyNewArticlesAndPageOneStartsOver() {
        List<SubjectData> items = new ArrayList<>();
        List<SubjectData> full = new ArrayList<>();
        for (int i = 0; i < SubjectActivity.PAGE_SIZE; i++) {
            full.add(article("a" + i));
        }
        // A full first page returns true. The short second page returns false, and a9 is already
        // held, so only b1 is appended: PAGE_SIZE + 1 items.
        assertTrue(SubjectActivity.merge(items, 1, full));
        assertFalse(SubjectActivity.merge(items, 2, Arrays.asList(article("a9"), article("b1"))));
        assertEquals(SubjectActivity.PAGE_SIZE + 1, items.size());
        assertEquals("b1", items.get(items.size() - 1).mArticalId);

        // Page 1 starts the list over: the old items are dropped and only c1 remains.
        SubjectActivity.merge(items, 1, Arrays.asList(article("c1")));
        assertEquals(1, items.size());
    }

    /**
     * The JsResult's receiver runs when the result is confirmed or cancelled. The holder array
     * lets the lambda read getResult() from the very JsResult it is passed to.
     */
    private static JsResult jsResult(boolean[] confirmed, boolean[] answered) {
        final JsResult[] holder = new JsResult[1];
        holder[0] = new JsResult(r -> {
            answered[0] = true;
            confirmed[0] = holder[0].getResult();
        });
        return holder[0];
    }

    @Test
    public void eventPageAnswersThePagesConfirmFromTheDialog() {
        Intent intent = new Intent().putExtra("url", "http://news-cms.example/event/view.do?id=e1");
        EventActivity activity = Robolectric.buildActivity(EventActivity.class, intent).setup().get();
        WebView web = activity.findViewById(R.id.web_content);
        assertEquals("http://news-cms.example/event/view.do?id=e1", shadowOf(web).getLastLoadedUrl());

        boolean[] confirmed = new boolean[1];
        boolean[] answered = new boolean[1];
        // Calls the page's confirm hook directly, as a script's confirm() would; the message is
        // what the dialog shows.
        shadowOf(web).getWebChromeClient().onJsConfirm(web, "", "参加活动？", jsResult(confirmed, answered));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The positive button should confirm the result, which sets both flags through the
        // receiver.
        dialog.findViewById(R.id.confirm_dialog_positive).performClick();
        assertTrue(answered[0]);
        assertTrue(confirmed[0]);
        // Answering also closes the dialog.
        assertFalse(dialog.isShowing());

        // A new result is needed, since the first one has already been answered.
        JsResult second = jsResult(confirmed, answered);
        shadowOf(web).getWebChromeClient().onJsConfirm(web, "", "参加活动？", second);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_negative).performClick();
        // The negative button cancels the result instead of confirming it.
        assertTrue(shadowOf(second).wasCancelled());
    }
}
