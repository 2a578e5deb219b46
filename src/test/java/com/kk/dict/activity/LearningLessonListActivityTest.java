/*
 * Tests for the lesson list, detail and search screens and for LearningLessonFragment, run against
 * ServerControl's answers. Before each test the shared context is set and the server is reset.
 * Waits poll with waitForClock, and row finds a view by its text. The tests follow lesson 101 to
 * chapter 1012 in VodActivity, tags that load while the host is stopped, a search, the login and
 * payment gates on lesson 102, and paging through the footer. openLesson and footerTip hold the
 * steps that several tests repeat.
 */
package com.kk.dict.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.kk.dict.R;
import com.kk.dict.mvvm.model.LearningLessonViewModel;
import com.kk.dict.server.ServerControl;
import com.kk.dict.user.CookieManager;
import com.kk.dict.user.account.AccountInstance;
import com.kk.dict.user.account.AccountUtil;
import com.kk.dict.utils.StorageUtils;
import com.kk.dict.view.fragment.LearningLessonFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.kk.dict.Screens.waitForClock;
import static com.kk.dict.Screens.row;

/** A block's lessons listed from the server, one opened, its chapters listed and a chapter tapped. */
@RunWith(RobolectricTestRunner.class)
// The lesson page stacks its banner, prices and tabs above the chapter page: a taller screen than
// the default leaves that page room to show its rows.
@Config(qualifiers = "h900dp")
public class LearningLessonListActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The static context is set before every test, ahead of any screen being built.
        StorageUtils.appContext = context;
        ServerControl.reset();
    }

    @Test
    public void aListedLessonOpensWithItsChaptersAndAChapterOfAFreeLessonPlays() throws InterruptedException {
        Intent list = new Intent(context, LearningLessonListActivity.class).putExtra(LearningLessonListActivity.EXTRA_BLOCK_ID, 1);
        LearningLessonListActivity activity = Robolectric.buildActivity(LearningLessonListActivity.class, list).setup().get();
        View root = activity.getWindow().getDecorView();
        waitForClock(() -> row(root, "汉语拼音十讲") != null);

        row(root, "汉语拼音十讲").performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(LearningLessonDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The tapped row must open the detail screen with its lesson id, 101, in the lesson_id
        // extra.
        assertEquals(101, opened.getIntExtra("lesson_id", 0));

        // The detail screen is built from the very intent the list started, so it sees the same
        // extras.
        LearningLessonDetailActivity detail = Robolectric.buildActivity(LearningLessonDetailActivity.class, opened).setup().get();
        View detailRoot = detail.getWindow().getDecorView();
        waitForClock(() -> row(detailRoot, "单韵母") != null && row(detailRoot, "声母") != null);

        row(detailRoot, "声母").performClick();
        Intent play = shadowOf(detail).getNextStartedActivity();
        assertEquals(VodActivity.class.getName(), play.getComponent().getClassName());
        // Tapping a chapter of the free lesson starts VodActivity with the chapter id in
        // param_lesson_course.
        assertEquals(1012, play.getIntExtra("param_lesson_course", 0));
    }

    @Test
    public void everyTagReachesTheLessonTabThoughTheTagsLoadedWhileTheAppWasAway() throws InterruptedException {
        // A bare FragmentActivity hosts the fragment, so only the fragment's own code runs.
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        LearningLessonFragment page = new LearningLessonFragment();
        // commitNow attaches the fragment at once, so the ViewModel requested below belongs to
        // this fragment's store.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // Pausing and stopping the host before the tags load reproduces loading while the app is
        // in the background.
        host.pause().stop();
        // A one-element array gives the observer lambda a counter it can increment.
        int[] loaded = {0};
        new ViewModelProvider(page).get(LearningLessonViewModel.class)
                .getChildTagLiveData().observeForever(tag -> loaded[0]++);
        waitForClock(() -> loaded[0] == 2); // 一年级 and 二年级, each with its child tags
        // Resuming must apply what loaded while the host was stopped: a recommended entry plus the
        // two tags, three items in all.
        host.start().resume();
        // 推荐 and both tags
        assertEquals(3, ((RecyclerView) host.get().findViewById(R.id.lesson_tag_recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void aSearchedLessonOpensItsPage() throws InterruptedException {
        LearningLessonSearchActivity search = Robolectric.buildActivity(LearningLessonSearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.edit_search_input)).setText("拼音");
        search.findViewById(R.id.button_do_search).performClick();
        View root = search.getWindow().getDecorView();
        waitForClock(() -> row(root, "汉语拼音十讲") != null);
        row(root, "汉语拼音十讲").performClick();
        assertEquals(101, shadowOf(search).getNextStartedActivity().getIntExtra("lesson_id", 0));
    }

    @Test
    public void aFreeChapterOfAnUnboughtLessonAsksForLoginWhenLoggedOut() throws InterruptedException {
        LearningLessonDetailActivity detail = openLesson(102);
        row(detail.getWindow().getDecorView(), "天地人").performClick();
        assertEquals(ThirdPartyLoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPaidChapterStaysLockedWhilePaymentAnswersUnpaid() throws InterruptedException {
        // A signed-in account with type 1 is set up from a server sign-in cookie and a local user
        // id, so the chapter tap reaches the payment step instead of the login screen.
        CookieManager.saveCookie(context, ServerControl.signIn("13800009002"));
        AccountUtil.setLocalUserId(context, "openid-9002", 9002);
        AccountUtil.setAccountType(context, 1);
        AccountInstance.getInstance().setAccount(null); // an earlier test's cached account
        LearningLessonDetailActivity detail = openLesson(102);
        row(detail.getWindow().getDecorView(), "日月山水").performClick();
        // Idling runs the posted payment step; no activity may start, and the toast must report
        // that the payment app is not installed.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertEquals(context.getString(R.string.wx_no_install_to_pay), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFullPageLeavesPagingOpenAndTheFooterLoadsTheNextUntilAnEmptyPage() throws InterruptedException {
        // One page of ten free lessons is built, with ids 901 to 910 and names 课1 to 课10, each
        // item separated from the previous one by a comma.
        StringBuilder page = new StringBuilder();
        for (int i = 1; i <= 10; i++) {
            page.append(i > 1 ? "," : "").append("{\"lessonId\":").append(900 + i).append(",\"name\":\"课").append(i)
                    .append("\",\"fee\":0,\"price\":\"0\",\"discountPrice\":\"0\",\"capacity\":10,\"free\":1,\"status\":1,\"type\":1,\"banners\":[]}");
        }
        // Every block-list request now returns this same page, so each footer load adds ten rows.
        ServerControl.setAnswer("api/lesson/blockLessonList", 200, "{\"status\":200,\"data\":{\"lessons\":[" + page + "]}}");
        Intent open = new Intent(context, LearningLessonListActivity.class).putExtra(LearningLessonListActivity.EXTRA_BLOCK_ID, 1);
        LearningLessonListActivity activity = Robolectric.buildActivity(LearningLessonListActivity.class, open).setup().get();
        RecyclerView list = activity.findViewById(R.id.lesson_list_recyclerview);
        // Ten rows plus the footer give 11 items; after the footer's load there are 21.
        waitForClock(() -> list.getAdapter().getItemCount() == 10 + 1);

        footerTip(list, 10).performClick();
        waitForClock(() -> list.getAdapter().getItemCount() == 20 + 1);
        // The block's own lessons: page 3 of block 1 is empty, which ends the paging.
        ServerControl.setAnswer("api/lesson/blockLessonList", 0, "");
        footerTip(list, 20).performClick();
        // The footer no longer shows 正在加载…: hidden, as the list's rows are few, or saying there is no more.
        String loading = context.getString(R.string.footer_view_loading);
        // Each round requests a layout and idles, because the footer's new state shows only after
        // a layout pass.
        waitForClock(() -> {
            list.requestLayout();
            shadowOf(Looper.getMainLooper()).idle();
            TextView tip = footerTip(list, 20);
            return !(tip.isShown() && loading.contentEquals(tip.getText()));
        });
        // A further footer click must not start another load, so the count stays at 20 rows plus
        // the footer.
        footerTip(list, 20).performClick();
        TextView tip = footerTip(list, 20);
        assertTrue(!(tip.isShown() && loading.contentEquals(tip.getText())));
        assertEquals(20 + 1, list.getAdapter().getItemCount());
    }

    /**
     * footerTip scrolls to the footer and idles so that its holder is bound, then returns that
     * holder's tip view; it throws if no holder exists at that position.
     */
    private static TextView footerTip(RecyclerView list, int footer) {
        list.scrollToPosition(footer);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(footer).itemView.findViewById(R.id.footer_tip);
    }

    /**
     * openLesson opens the detail screen for a lesson id and returns once both chapter rows, 天地人
     * and 日月山水, are present.
     */
    private LearningLessonDetailActivity openLesson(int lessonId) throws InterruptedException {
        Intent open = new Intent(context, LearningLessonDetailActivity.class).putExtra("lesson_id", lessonId);
        LearningLessonDetailActivity detail = Robolectric.buildActivity(LearningLessonDetailActivity.class, open).setup().get();
        View root = detail.getWindow().getDecorView();
        waitForClock(() -> row(root, "天地人") != null && row(root, "日月山水") != null);
        return detail;
    }
}
