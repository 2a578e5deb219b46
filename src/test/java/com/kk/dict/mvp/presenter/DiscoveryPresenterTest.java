/*
 * Drives DiscoveryPresenter through a recording view. A moment is published with
 * MomentEditRequest, the presenter's word page is loaded and its first daily word is praised, and
 * then the page is loaded again to read the new counts. The static convert method is checked on
 * its own for how it keeps the status and tags items. A 500 on the daily-word path must reach the
 * view's failure callback. Each test first resets the server state and signs in.
 */
package com.kk.dict.mvp.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.ImageView;

import com.kk.dict.mvp.contract.DiscoveryContract;
import com.kk.dict.net.netbean.CizuSentenceBean;
import com.kk.dict.net.netbean.CommonResp;
import com.kk.dict.net.netbean.ConvertBasicBean;
import com.kk.dict.net.netbean.FoundDiscoveryResp;
import com.kk.dict.net.netbean.MomentWordDetailList;
import com.kk.dict.net.request.MomentEditRequest;
import com.kk.dict.server.ServerControl;
import com.kk.dict.user.CookieManager;
import com.kk.dict.utils.StorageUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import static com.kk.dict.Screens.waitFor;

/** The discovery page's daily words against the moments server stand-in: a posted moment shows, praise counts. */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryPresenterTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Keeps what the last callbacks delivered. praised starts at -1 so that a praise of position 0
     * can be told apart from no praise.
     */
    private static class View implements DiscoveryContract.DiscoveryView {
        ConvertBasicBean<FoundDiscoveryResp> page;
        int praised = -1;
        boolean failed;

        @Override
        public void onWordPageLoaded(ConvertBasicBean<FoundDiscoveryResp> resp, int page, boolean isLoadMore) {
            this.page = resp;
        }

        @Override
        public void onPraiseSucceeded(ImageView imagePraise, int position) {
            praised = position;
        }

        @Override
        public void onLoadFailed() {
            failed = true;
        }
    }

    @Before
    public void setUp() {
        StorageUtils.appContext = context;
        ServerControl.reset();
        // The saved sign-in cookie lets the publish and praise calls below run as one known user.
        CookieManager.saveCookie(context, ServerControl.signIn("13800009111"));
    }

    private MomentWordDetailList.DailywordsBean firstWord(DiscoveryPresenter presenter, View view) throws InterruptedException {
        // Clearing page first means the wait below ends only on the answer to this load, not on a
        // page left from an earlier call.
        view.page = null;
        presenter.loadWordPage(context, "", 1, 10, false);
        waitFor(() -> view.page != null);
        // The first discovery item must be a word entry, and its daily word is what the praise
        // test reads before and after praising.
        FoundDiscoveryResp.DiscoverysBean item = view.page.getData().getDiscoverys().get(0);
        assertEquals(DiscoveryPresenter.TYPE_WORD, item.getType());
        return item.getDailyword();
    }

    @Test
    public void postedMomentShowsAmongDailyWordsAndTakesPraise() throws InterruptedException {
        Map<String, String> params = new HashMap<>();
        params.put("word", "好#hǎo");
        params.put("desc", "今天天气好");
        params.put("vstatus", "1");
        final CommonResp[] posted = new CommonResp[1];
        // The error listener is empty, so a failed post shows only as posted[0] staying null.
        new MomentEditRequest("http://api.example/dailyword/pub.do", params, resp -> posted[0] = resp, error -> {
        }).execute();
        waitFor(() -> posted[0] != null);
        assertEquals(200, posted[0].getStatus());

        DiscoveryPresenter presenter = new DiscoveryPresenter();
        View view = new View();
        presenter.attachView(view);
        presenter.start();
        MomentWordDetailList.DailywordsBean word = firstWord(presenter, view);
        assertEquals("好", word.getZi());
        assertEquals(0, word.getPraise());

        // The author uid is sent as a string together with the word id. The view's praised field
        // becomes 0 once the presenter reports success for position 0.
        presenter.praise(new ImageView(context), 0, String.valueOf(word.getUid()), word.getWid());
        waitFor(() -> view.praised == 0);
        word = firstWord(presenter, view);
        assertEquals(1, word.getPraise());
        assertEquals(1, word.getPraiseByMe());
    }

    @Test
    public void pageOfOneKindKeepsStatusAndTypesEachItem() {
        ConvertBasicBean<MomentWordDetailList> resp = new ConvertBasicBean<>();
        resp.setStatus(-304);
        resp.setMessage("请先登录");
        // With a null list, the result keeps the source's -304 status and message and holds an
        // empty discovery list rather than null.
        ConvertBasicBean<FoundDiscoveryResp> empty = DiscoveryPresenter.convert(resp, null, DiscoveryPresenter.TYPE_WORD);
        assertEquals(-304, empty.getStatus());
        assertEquals("请先登录", empty.getMessage());
        assertTrue(empty.getData().getDiscoverys().isEmpty());

        List<FoundDiscoveryResp.DiscoverysBean> items = DiscoveryPresenter.convert(resp,
                List.of(new CizuSentenceBean.UserSentenceBean()), DiscoveryPresenter.TYPE_SENTENCE)
                .getData().getDiscoverys();
        assertEquals(DiscoveryPresenter.TYPE_SENTENCE, items.get(0).getType());
        assertTrue(items.get(0).getCiSentence() != null);
    }

    @Test
    public void failedPageTellsTheView() throws InterruptedException {
        // Every request to the daily-word path now answers 500 with the body down, and the
        // presenter must turn that into onLoadFailed.
        ServerControl.setAnswer("api/discovery/dailyword", 500, "down");
        DiscoveryPresenter presenter = new DiscoveryPresenter();
        View view = new View();
        presenter.attachView(view);
        presenter.loadWordPage(context, "", 1, 10, false);
        waitFor(() -> view.failed);
    }
}
