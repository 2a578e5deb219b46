/*
 * Runs the Volley request classes against the server. A moment is published and then read back
 * from the user's list and the hotspot list. A 500 answer, a body that cannot be parsed and an
 * unreachable host must each reach the error listener as the matching VolleyError subclass.
 */
package com.kk.dict.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.kk.dict.net.netbean.CommonResp;
import com.kk.dict.net.netbean.MomentMineModelResp;
import com.kk.dict.net.netbean.MomentTopicModelResp;
import com.kk.dict.net.request.MomentEditRequest;
import com.kk.dict.net.request.MomentMineModelListRequest;
import com.kk.dict.net.request.MomentTopicModelListRequest;
import com.kk.dict.server.ServerControl;
import com.kk.dict.user.CookieManager;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Volley request classes (BasicRequest) against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BasicRequestTest {
    private static final String HOTSPOT = "https://api.dictionary.example/dailyword/hotspot.do";
    /**
     * Whichever listener fires writes this field, so run returns either the parsed response or the
     * VolleyError.
     */
    private Object result;

    @Before
    public void setUp() {
        ServerControl.reset();
        CookieManager.clearCookie(RuntimeEnvironment.getApplication());
    }

    /** Runs the request and lets the main looper deliver its answer or error. */
    private Object run(BasicRequest<?> request) throws InterruptedException {
        // Cleared so that a result from the previous request cannot end the wait.
        result = null;
        request.execute();
        // After 1000 rounds of idling and 10 ms sleeps, about ten seconds, the loop gives up and
        // run returns null.
        for (int i = 0; i < 1000 && result == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return result;
    }

    @Test
    public void aPublishedMomentComesBackInTheNextList() throws Exception {
        // Publishing needs a signed-in cookie, and setUp has cleared any earlier one.
        CookieManager.saveCookie(RuntimeEnvironment.getApplication(), ServerControl.signIn("13800000003"));
        Map<String, String> params = new HashMap<>();
        params.put("word", "山#shān");
        params.put("desc", "青山");
        params.put("vstatus", "1");
        CommonResp pub = (CommonResp) run(new MomentEditRequest("http://api.example/dailyword/pub.do", params, r -> result = r, e -> result = e));
        assertEquals(200, pub.getStatus());

        MomentMineModelResp mine = (MomentMineModelResp) run(new MomentMineModelListRequest(
                "https://user.dictionary.example/dailyword/myList.do?pageId=1", r -> result = r, e -> result = e));
        // The newly published moment comes first in both the user's list and the hotspot list.
        assertEquals("山#shān", mine.getData().get(0).getWord());
        MomentTopicModelResp hot = (MomentTopicModelResp) run(new MomentTopicModelListRequest(HOTSPOT, r -> result = r, e -> result = e));
        assertEquals("青山", hot.getData().get(0).getDesc());
    }

    @Test
    public void serverErrorMalformedBodyAndServerDownReachTheErrorListener() throws Exception {
        ServerControl.setAnswer("dailyword/hotspot.do", 500, "server error");
        VolleyError error = (VolleyError) run(new MomentTopicModelListRequest(HOTSPOT, r -> result = r, e -> result = e));
        // An HTTP 500 still carries a network response, and the error exposes its status code.
        assertEquals(500, error.networkResponse.statusCode);

        ServerControl.setAnswer("dailyword/hotspot.do", 200, "<html>");
        // A 200 whose body cannot be parsed into the response bean fails as ParseError.
        assertTrue(run(new MomentTopicModelListRequest(HOTSPOT, r -> result = r, e -> result = e)) instanceof ParseError);

        // A host that cannot be reached fails before any response arrives, as NoConnectionError.
        assertTrue(run(new MomentTopicModelListRequest("http://down.invalid/dailyword/hotspot.do", r -> result = r, e -> result = e))
                instanceof NoConnectionError);
    }
}
