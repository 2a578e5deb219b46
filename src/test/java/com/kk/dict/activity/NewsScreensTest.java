/*
 * Tests the news tab's screens. InfoTabActivity's pager holds one list per channel. The all-news
 * list pages in tens when scrolled to its end, and a pull at its top keeps its rows.
 * NewsDetailActivity is opened from a fixed article intent: its more button collects the article
 * for CollectedNewsActivity, its WebView client shows a retry view on a failed load, its share
 * dialog sends a link to a chosen package, and its script interface saves a long-pressed picture
 * away from the main thread. Rows are counted through rows(), which leaves out header and footer
 * views.
 */
package com.kk.dict.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.kk.dict.R;
import com.kk.dict.server.ServerControl;
import com.kk.dict.utils.AppConstants;
import com.kk.dict.user.news.CategoryArticleListInfo.CategoryArticleData;
import com.kk.dict.user.news.IndexListInfo.IndexData;
import com.kk.dict.view.PullRefreshListViewNews;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import java.util.HashSet;
import java.util.Set;
import static com.kk.dict.Screens.waitFor;

/** The news tab's channels and pages, an article collected and found in collected news, and shared. */
@RunWith(RobolectricTestRunner.class)
public class NewsScreensTest {

    @Before
    public void setUp() {
        // Fresh server state for each test.
        ServerControl.reset();
    }

    /**
     * A null adapter counts as zero rows, so the waits may start before a list has loaded.
     */
    private static int rows(ListView list) {
        // the rows the list was told of (a list whose adapter changed unannounced still counts the old ones)
        return list.getAdapter() == null ? 0
                : list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @Test
    public void aChannelPagesOnLoadMoreWithoutRepeatsAndOpensAnArticle() throws Exception {
        InfoTabActivity activity = Robolectric.buildActivity(InfoTabActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.info_pager_tab);
        // Waits for the adapter and four channel lists attached as pager children.
        waitFor(() -> pager.getAdapter() != null && pager.getChildCount() == 4);
        assertEquals("推荐", ((com.google.android.material.tabs.TabLayout) activity.findViewById(R.id.info_tab_layout))
                .getTabAt(0).getText().toString());
        // the whole list holds 24 articles, a channel 8: one page of 10, then the next
        PullRefreshListViewNews all = (PullRefreshListViewNews) pager.getChildAt(0);
        // The first page holds 10 rows.
        waitFor(() -> rows(all) == 10);
        int total = all.getAdapter().getCount();
        // First visible 0, with visible count equal to the total: the last row is on screen, which
        // asks for the next page.
        all.onScroll(all, 0, total, total); // scrolled to the end: the next page
        // A second page of 10 gives 20 rows.
        waitFor(() -> rows(all) == 20);
        // a pull at the top ends its refresh at once and keeps the rows
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // Down at y 0, then move and up at y 800: a drag of 800 pixels down from the top.
            all.onTouchEvent(MotionEvent.obtain(0, 0, action, 10, action == MotionEvent.ACTION_DOWN ? 0 : 800, 0));
        }
        // The pull neither drops nor repeats rows.
        assertEquals(20, rows(all));
        Set<String> ids = new HashSet<>();
        for (int i = 0; i < rows(all); i++) {
            // Set.add returns false for an id already seen, so every row passing proves the two
            // pages share no article.
            assertTrue(ids.add(((IndexData) all.getItemAtPosition(i + all.getHeaderViewsCount())).mId));
        }

        // The second tab, whose channel holds 8 articles, all on one page.
        pager.setCurrentItem(1);
        PullRefreshListViewNews chinese = (PullRefreshListViewNews) pager.getChildAt(1);
        waitFor(() -> rows(chinese) == 8);
        int first = chinese.getHeaderViewsCount();
        chinese.performItemClick(null, first, 0);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The started intent carries the clicked row's id as artic_id.
        assertEquals(((CategoryArticleData) chinese.getItemAtPosition(first)).mId, opened.getStringExtra("artic_id"));
    }

    private static Intent article() {
        // Extras NewsDetailActivity reads: article id 102 in category 1, with title, category name
        // and thumbnail address.
        return new Intent().putExtra("artic_id", "102").putExtra("category_id", 1)
                .putExtra("share_title", "怎样写好一篇作文").putExtra("category_name", "语文")
                .putExtra("thumb_url", "http://news-cms.example/img/photo.png");
    }

    @Test
    public void aCollectedArticleIsListedInCollectedNews() throws Exception {
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, article()).setup().get();
        // The more button collects the article; idling the main looper runs any work it posted
        // before the collected list is opened.
        detail.findViewById(R.id.header_more_button_id).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        CollectedNewsActivity collected = Robolectric.buildActivity(CollectedNewsActivity.class).setup().get();
        ListView list = collected.findViewById(R.id.news_list);
        waitFor(() -> rows(list) == 1);
        // Builds the row from the adapter directly, with no layout pass.
        android.view.View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("怎样写好一篇作文", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals("语文", ((TextView) row.findViewById(R.id.type_name)).getText().toString());
        // The date column shows the formatted time of collection, which is now.
        assertEquals(com.kk.dict.utils.AppUtils.formatDate(System.currentTimeMillis(), collected),
                ((TextView) row.findViewById(R.id.type_date)).getText().toString()); // collected just now
    }

    @Test
    public void aFailedArticleKeepsItsRetryViewWhenTheLoadFinishes() {
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, article()).setup().get();
        WebView web = detail.findViewById(R.id.webView);
        WebViewClient client = shadowOf(web).getWebViewClient();
        String url = web.getUrl();
        // Start, error, then finish, in the order the WebView reports a failed load; the finish
        // must not hide the retry view the error showed.
        client.onPageStarted(web, url, null);
        client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", url);
        client.onPageFinished(web, url);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.result_faild).getVisibility());
    }

    @Test
    public void sharingSendsTheArticlesShareLinkToTheChosenApp() throws Exception {
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, article()).setup().get();
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // The package is installed so the share dialog can offer it.
        shadowOf(detail.getPackageManager()).installPackage(qq);
        detail.findViewById(R.id.header_share_button_id).performClick();
        // Picks the option whose view is relative_qq.
        ShadowDialog.getLatestDialog().findViewById(R.id.relative_qq).performClick();
        // The share intent is started after some asynchronous work, so the test waits for it.
        waitFor(() -> shadowOf(detail).peekNextStartedActivityForResult() != null);
        Intent sent = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals("com.tencent.mobileqq", sent.getPackage());
        String text = sent.getStringExtra(Intent.EXTRA_TEXT);
        // The text is the share title, a space, then the link.
        assertTrue(text, text.startsWith("怎样写好一篇作文 "));
        // The link names article 102 from the intent and ends with share=1.
        assertTrue(text, text.contains("detail/viewDetail.do?aid=102&") && text.endsWith("&share=1"));
    }

    @Test
    public void aPictureLongPressedInTheArticleIsSavedOffTheUiThread() throws Exception {
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, article()).setup().get();
        // The page's script interface is registered under the name kkdict.
        Object page = shadowOf((WebView) detail.findViewById(R.id.webView)).getJavascriptInterface("kkdict");
        java.lang.reflect.Method longClick = page.getClass().getMethod("onImageLongClick", String.class);
        // Made accessible so the reflective call works even when the interface class is not
        // public.
        longClick.setAccessible(true);
        // The call is made on a thread of its own and not on the main looper.
        Thread script = new Thread(() -> {
            try {
                longClick.invoke(page, "http://news-cms.example/img/photo.png");
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        script.start(); // a page script's call comes on the WebView's own thread
        script.join();
        // Runs what the call posted to the main thread, which shows the item dialog.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0); // 保存图片
        assertNull(ShadowToast.getLatestToast()); // the tap returns before the picture is fetched
        // Waits on the save toast, posted after the picture has been fetched and written.
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // The picture is written under the app's storage path in image/, and the check needs at
        // least one file that is not empty.
        File[] saved = new File(AppConstants.getStoragePath() + "image/").listFiles();
        assertTrue(saved.length > 0 && saved[0].length() > 0);
    }
}
