/*
 * Calls DictApiService as ServiceManager builds it, blocking on each Observable with
 * blockingFirst. It covers phrase detail and related phrases, and a phrase the server lacks. It
 * checks that an HTTP 500 surfaces as HttpException. It also checks that posting an explanation
 * needs a signed-in cookie and that the new post then heads the list.
 */
package com.kk.dict.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.kk.dict.net.netbean.CizuJieshiBean;
import com.kk.dict.net.netbean.CommonResp;
import com.kk.dict.net.netbean.WordCommonCizuBean;
import com.kk.dict.server.ServerControl;
import com.kk.dict.user.CookieManager;
import com.kk.dict.utils.OnlineCizuUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.HttpException;

/** DictApiService as the app gets it from ServiceManager, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DictApiServiceTest {
    private Context context;
    private DictApiService service;

    @Before
    public void setUp() {
        ServerControl.reset();
        context = RuntimeEnvironment.getApplication();
        // Each test starts signed out, which the anonymous post below depends on.
        CookieManager.clearCookie(context);
        service = ServiceManager.getInstance(context).getService(DictApiService.class);
    }

    @Test
    public void phraseLookupReturnsTheServersAnswerInItsBean() {
        // The server's JSON is parsed into CizuDetailResp, so pinyin and description are read from
        // its data.
        OnlineCizuUtil.CizuDetailResp detail = service.getCizuDetail("天地", 18, "t").blockingFirst();
        assertEquals(200, detail.getStatus());
        assertEquals("tiān dì", detail.getData().getPinyin());
        assertTrue(detail.getData().getDesc().startsWith("天和地"));

        WordCommonCizuBean phrases = service.getWordRelatePhrase("天").blockingFirst().getData();
        assertEquals("tiān", phrases.getPhrases().get(0).getPinyin());
        assertTrue(phrases.getPhrases().get(0).getCizus().contains("天空"));
    }

    @Test
    public void failedRequestsReachTheErrorPath() {
        // a phrase the server has not recorded: the phrase screens' "not recorded" status
        OnlineCizuUtil.CizuDetailResp missing = service.getCizuDetail("无此词语", 18, "t").blockingFirst();
        // An unknown phrase is not an HTTP error. It comes back as an ordinary body with status
        // -200 and a message.
        assertEquals(-200, missing.getStatus());
        assertEquals("没有找到该词", missing.getMessage());

        ServerControl.setAnswer("api/dict/phrase", 500, "");
        try {
            // blockingFirst rethrows the HttpException for the 500. Reaching fail means no error
            // arrived.
            service.getWordRelatePhrase("天").blockingFirst();
            fail();
        } catch (HttpException e) {
            assertEquals(500, e.code());
        }
    }

    @Test
    public void postedExplanationComesBackInTheNextList() {
        CommonResp anonymous = service.addCizuJieshi("天地", "天和地之间").blockingFirst();
        // Without a cookie the post answers -304 instead of failing.
        assertEquals(-304, anonymous.getStatus());

        CookieManager.saveCookie(context, ServerControl.signIn("13800000001"));
        assertEquals(200, service.addCizuJieshi("天地", "天和地之间").blockingFirst().getStatus());

        CizuJieshiBean list = service.getCizuJieshiList("天地", 1, 20).blockingFirst().getData();
        // The first entry is the explanation just posted, under a nickname that starts with 用户.
        CizuJieshiBean.UserJieshiBean first = list.getUserJieshiList().get(0);
        assertEquals("天和地之间", first.getContent());
        assertTrue(first.getNickname().startsWith("用户"));
    }
}
