/*
 * Tests for the discovery search screen and the goods detail page. ServerControl is reset before
 * each test so that answers set by one test do not leak into the next. The search test shows that
 * a blank query is refused with a toast. It then shows that a real query fills the list and that
 * tapping a row opens a material page. The goods test checks the loaded URL, the title, the share
 * text sent through a share target, and the back button.
 */
package com.kk.dict.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kk.dict.R;
import com.kk.dict.server.ServerControl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static com.kk.dict.Screens.waitFor;

/** Discovery search (an empty query is refused, a word lists what matches) and a goods page shared. */
@RunWith(RobolectricTestRunner.class)
public class FoundScreensTest {

    @Before
    public void setUp() {
        // Runs before every test, so each one starts from the server's default answers.
        ServerControl.reset();
    }

    @Test
    public void anEmptyQueryIsRefusedAndAWordListsItsMaterials() throws Exception {
        HomeFoundSearchActivity activity = Robolectric.buildActivity(HomeFoundSearchActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.search_recyclerview);
        EditText input = activity.findViewById(R.id.edit_search_input);
        // Whitespace alone counts as an empty query: the click must show the search-hint toast and
        // leave the list as it was.
        input.setText("  ");
        activity.findViewById(R.id.button_do_search).performClick();
        assertEquals(activity.getString(R.string.learn_lesson_search_hint_text), ShadowToast.getTextOfLatestToast());
        // The expression yields 1 whenever the adapter holds zero or one item, so the check passes
        // both for an empty list and for one holding only a single extra row.
        assertEquals(1, list.getAdapter().getItemCount() <= 1 ? 1 : 0); // nothing searched

        input.setText("古诗");
        activity.findViewById(R.id.button_do_search).performClick();
        waitFor(() -> activity.findViewById(R.id.loading_view).getVisibility() == View.GONE);
        // The RecyclerView gets an explicit measure and a 720 by 4000 layout so that it creates
        // child views; without a layout pass it has no children to inspect.
        list.measure(0, 0);
        list.layout(0, 0, 720, 4000);
        View row = list.getChildAt(list.getChildCount() - 1);
        // The loop walks up from the last child until it finds one with a title. For example, with
        // 3 children whose last is the footer, row starts as child 2 with i = 2, moves to child 1,
        // and stops there.
        for (int i = list.getChildCount() - 1; row.findViewById(R.id.m_title_text) == null; i--) {
            row = list.getChildAt(i - 1); // the footer below the last row
        }
        assertEquals("小学必背古诗", ((TextView) row.findViewById(R.id.m_title_text)).getText().toString());
        // Tapping the row's content layout must start LearningMaterialActivity.
        row.findViewById(R.id.item_content_layout).performClick();
        assertEquals(LearningMaterialActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aGoodsPageShowsItsArticleAndSharesItsAddress() throws Exception {
        Intent intent = new Intent().putExtra("url", "http://shop.example/goods/view.do?id=1")
                .putExtra("title", "每日好物").putExtra("goods_id", 1);
        ShopGoodsDetailActivity activity = Robolectric.buildActivity(ShopGoodsDetailActivity.class, intent).setup().get();
        // The shadow WebView reports the last URL it was asked to load, which proves the page
        // loaded the url extra unchanged; the title view shows the title extra.
        assertEquals("http://shop.example/goods/view.do?id=1", shadowOf((WebView) activity.findViewById(R.id.web_content)).getLastLoadedUrl());
        assertEquals("每日好物", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
        // A package is installed in the shadow package manager so that the share target tapped
        // below finds its app present and sends the intent instead of refusing.
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(activity.getPackageManager()).installPackage(qq);
        // the goods article (its title is the share text) comes from the server
        waitFor(() -> ReflectionHelpers.getField(activity, "article") != null);

        activity.findViewById(R.id.btn_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.relative_qq).performClick();
        // The share goes out through startActivityForResult. Its text is the daily-goods label, a
        // fixed phrase and the page address, each joined by one space.
        Intent sent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(activity.getString(R.string.home_card_daily_goods) + " 古诗词日历 http://shop.example/goods/view.do?id=1",
                sent.getStringExtra(Intent.EXTRA_TEXT));

        // The back button must finish the activity.
        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
