/*
 * Checks the rules of the app's OkHttp client from the wire side. A network interceptor added to a
 * copy of the client records each request as sent and each response as received. The tests check
 * the Referer, User-Agent and Cookie headers. They check that a request asking for max-age is
 * answered from cache after the server starts failing. They also check that the encrypt gateway's
 * raw reply is marked while the service call still gets a parsed bean.
 */
package com.kk.dict.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.kk.dict.net.netbean.PhoneInfoResp;
import com.kk.dict.server.ServerControl;
import com.kk.dict.user.CookieManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The rules of the app's OkHttp client (ServiceManager + Interceptors), seen on the wire. */
@RunWith(RobolectricTestRunner.class)
public class InterceptorsTest {
    private Context context;
    /**
     * client() fills these lists, and entries pile up across calls within one test, so the second
     * call's request sits at index 1.
     */
    private final List<Request> sent = new ArrayList<>();
    private final List<Response> received = new ArrayList<>();

    @Before
    public void setUp() {
        ServerControl.reset();
        context = RuntimeEnvironment.getApplication();
        CookieManager.clearCookie(context);
        // The client is made once: an earlier test's keeps its cache in that test's folder, deleted when it ended.
        com.kk.dict.utils.StorageUtils.appContext = context;
        // Clearing the singleton makes getInstance build a new client with this test's context.
        ReflectionHelpers.setStaticField(ServiceManager.class, "mInstance", null);
    }

    /** The app's client, with a look at what goes over the network. */
    private OkHttpClient client() {
        // newBuilder keeps the app client's interceptors and cache. The added network interceptor
        // sees each request as it goes out and each response as it arrives, and it is skipped for
        // answers served from the cache.
        return ServiceManager.getInstance(context).getOkHttpClient().newBuilder().addNetworkInterceptor(chain -> {
            sent.add(chain.request());
            Response response = chain.proceed(chain.request());
            received.add(response);
            return response;
        }).build();
    }

    @Test
    public void headersNameTheAgentTheHostAndTheCookieWhenThereIsOne() throws Exception {
        client().newCall(new Request.Builder().url("https://api.dictservice.example/api/time").build()).execute().close();
        assertNull(sent.get(0).header("Cookie"));
        assertEquals("api.dictservice.example", sent.get(0).header("Referer"));
        assertNotNull(sent.get(0).header("User-Agent"));

        CookieManager.saveCookie(context, "ssid=abc");
        client().newCall(new Request.Builder().url("https://api.dictservice.example/api/time").build()).execute().close();
        assertEquals("ssid=abc", sent.get(1).header("Cookie"));
    }

    @Test
    public void aReplyWithinMaxAgeComesFromTheCache() throws Exception {
        String url = "https://api.dictservice.example/api/dict/bihuaStatus?k=%E5%B1%B1";
        // 604800 seconds is seven days. The request itself asks that a cached reply younger than
        // that be used.
        Request cached = new Request.Builder().url(url).header("Cache-Control", "public, max-age=604800").build();
        Response first = client().newCall(cached).execute();
        // Reading the body to its end lets OkHttp finish writing the cache entry.
        first.body().string();
        assertEquals(200, first.code());
        ServerControl.setAnswer("api/dict/bihuaStatus", 500, "");

        Response again = client().newCall(cached).execute();
        assertEquals(200, again.code());
        // The 500 is never seen, because the reply comes from the cache, as cacheResponse shows.
        assertNotNull(again.cacheResponse());
        // The same URL without the header goes to the server and gets the 500.
        assertEquals(500, client().newCall(new Request.Builder().url(url).build()).execute().code());
    }

    @Test
    public void anEncryptedReplyIsDecryptedBeforeItIsParsed() throws Exception {
        DictApiService service = ServiceManager.getInstance(context).getService(DictApiService.class);
        String inner = "{\"url\":\"https://api.dictservice.example/oauth/auth.do\",\"method\":\"POST\","
                + "\"params\":{\"phone\":\"13800000002\",\"type\":\"3\",\"token\":\"t\"}}";
        // The service's own client has no recording interceptor, so this call appears in neither
        // sent nor received. It returns a parsed status and data.
        PhoneInfoResp resp = service.phoneRegisterAuthEncrypt(inner).blockingFirst();
        assertEquals(200, resp.getStatus());
        assertEquals("0", resp.getData());

        client().newCall(new Request.Builder().url("https://api.dictservice.example/api/gateway/encrypt")
                .post(new okhttp3.FormBody.Builder().add("data", inner).build()).build()).execute().close();
        // On the wire the gateway reply carries kkencrypt set to aes-all. Index 0 is this call,
        // the only one made through client().
        assertEquals("aes-all", received.get(0).header("kkencrypt"));
    }
}
