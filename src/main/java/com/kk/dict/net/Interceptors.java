/*
 * Supplies the OkHttp interceptors that the shared network client chains together. One sets
 * request headers, one logs traffic, one decrypts responses flagged by a kkencrypt header, and one
 * rewrites cache control so that requests declaring caching can fall back to the cache when
 * offline. Each interceptor may rebuild the request before chain.proceed and the response after
 * it. Between calls, only the logger's tag and the cache interceptor's application context are
 * kept. SaveCookiesInterceptor passes the request through unchanged.
 */
package com.kk.dict.net;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.kk.common.utils.DebugUtil;
import com.kk.common.utils.DecryptUtil;
import com.kk.common.utils.NetWorkUtil;
import com.kk.common.utils.gzip.GzipUtil;
import com.kk.dict.user.CookieManager;
import com.kk.dict.utils.StorageUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

final class Interceptors {

    /**
     * Sets User-Agent, sets a Referer equal to the request's host, and adds a Cookie header only
     * when the stored cookie is non-empty; header() replaces any existing value with the same
     * name.
     */
    public static final class RequestHeaderInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Request.Builder builder = request.newBuilder();
            String agent = StorageUtils.getUserAgent();
            builder.header("User-Agent", agent);
            builder.header("Referer", request.url().host());
            if (!TextUtils.isEmpty(CookieManager.getCurrentCookie())) {
                builder.header("Cookie", CookieManager.getCurrentCookie());
            }
            return chain.proceed(builder.build());
        }
    }

    public static final class SaveCookiesInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            return chain.proceed(request);
        }
    }

    /**
     * Logs each request and then its response, with the elapsed time, at verbose level under the
     * tag given at construction.
     */
    public static final class LoggerInterceptor implements Interceptor {
        private final String tag;

        public LoggerInterceptor(String tag) {
            this.tag = tag;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();

            long startNanos = System.nanoTime();
            Log.v(tag, String.format("Sending request %s on %s%n%s\n%s",
                    request.url(), chain.connection(), request.headers(), request.body()));

            Response response = chain.proceed(request);
            // peekBody copies the body without consuming the original, so the returned response
            // can still be read further up the chain; with Long.MAX_VALUE as the limit, the whole
            // body is buffered in memory.
            ResponseBody backup = response.peekBody(Long.MAX_VALUE);


            long endNanos = System.nanoTime();
            // Dividing elapsed nanoseconds by 1e6 gives milliseconds; for example, 12,300,000 ns
            // is logged as 12.3ms.
            Log.v(tag, String.format("Received response for %s in %.1fms%n%s\n%s",
                    response.request().url(), (endNanos - startNanos) / 1e6d, response.headers(), backup.string()));
            Log.v(tag, "currentThread:" + Thread.currentThread());
            return response;
        }
    }

    /**
     * Only responses whose kkencrypt header is exactly "aes-all" are rewritten, and all others are
     * returned untouched.
     */
    public static final class DecryptInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Response originalResponse = chain.proceed(chain.request());
            String encryptType = originalResponse.header("kkencrypt");
            if (!TextUtils.isEmpty(encryptType) && encryptType.equals("aes-all")) {
                ResponseBody responseBody = originalResponse.body();
                // bytes() reads the whole body into memory, and rawBytes keeps the undecoded copy
                // for the short-payload branch.
                byte[] bytes = responseBody.bytes();
                byte[] rawBytes = bytes;
                String contentEncoding = originalResponse.header("Content-Encoding");
                if (!TextUtils.isEmpty(contentEncoding) && contentEncoding.equals("gzip")) {
                    // When Content-Encoding is gzip, the body is unzipped before the Base64
                    // decoding below.
                    bytes = GzipUtil.decodeGzipEntity(bytes);
                }
                responseBody.close();
                byte[] decryptResult = Base64.decode(bytes, Base64.DEFAULT);
                int len = decryptResult.length;
                // Integer division rounds the decoded length down to a multiple of 16; for
                // example, 50 bytes gives 48, and anything shorter than 16 bytes skips decryption.
                int validSize = len / 16 * 16;
                if (validSize >= 16) {
                    String result = DecryptUtil.decrypt(decryptResult, validSize);
                    // The decrypted text is served as UTF-8 JSON, replacing the original content
                    // type.
                    ResponseBody body = ResponseBody.create(MediaType.parse("application/json;charset=utf-8"), result);
                    return originalResponse.newBuilder().body(body).build();
                } else {
                    // A new body is built from rawBytes because the original body was already read
                    // and closed above.
                    return originalResponse.newBuilder()
                            .body(ResponseBody.create(responseBody.contentType(), rawBytes)).build();
                }
            } else {
                return originalResponse;
            }
        }
    }

    /**
     * Applies the Cache-Control a request declares. It rewrites the request according to
     * connectivity and stamps the declared value onto the response; requests with no declaration,
     * and any request in a debug package, pass through unchanged.
     */
    public static final class CacheInterceptor implements Interceptor {

        private static final int MAX_AGE = 60;
        private static final int MAX_SRALE = 60 * 60 * 24 * 365;
        private Context context;

        public CacheInterceptor(Context context) {
            this.context = context.getApplicationContext();
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();

            // toString() renders the request's Cache-Control directives and is empty when the
            // request declared none.
            String cacheHeaderValue = request.cacheControl().toString();
            // 有声明缓存的才走缓存机制，没声明就不走缓存
            if (!(TextUtils.isEmpty(cacheHeaderValue) || DebugUtil.isDebugPackage())) {
                int maxAge = 0;
                if (!TextUtils.isEmpty(cacheHeaderValue)) {
                    int maxAgeIndex = cacheHeaderValue.indexOf("max-age");
                    if (maxAgeIndex >= 0) {
                        try {
                            // Everything after "max-age=" is parsed, so "max-age=300" gives 300,
                            // while "max-age=300, public" makes parseInt throw and leaves maxAge
                            // at 0.
                            maxAge = Integer.parseInt(cacheHeaderValue.substring(maxAgeIndex + 8));
                        } catch (Exception ignored) {
                        }
                    }
                }
                // With no network, a positive maxAge builds a CacheControl from it. Otherwise the
                // fixed CacheControl.FORCE_CACHE is used.
                if (!NetWorkUtil.isInternetConnected(context)) {//无网络的情况下
                    // onlyIfCached with maxStale serves a cached copy up to maxAge seconds stale,
                    // and FORCE_CACHE accepts a cached copy of any age.
                    if (maxAge > 0) {
                        CacheControl cacheControl = new CacheControl.Builder().onlyIfCached()
                                .maxStale(maxAge, TimeUnit.SECONDS)
                                .build();
                        request = request.newBuilder().cacheControl(cacheControl).build();
                    } else {
                        request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
                    }
                } else {//有网络的情况下
                    // Online with a positive maxAge, the request still may go to the network, but
                    // it accepts a cached response up to maxAge seconds stale; with maxAge 0, the
                    // request stays as declared.
                    if (maxAge > 0) {
                        CacheControl cacheControl = new CacheControl.Builder()
                                .maxStale(maxAge, TimeUnit.SECONDS)
                                .build();
                        request = request.newBuilder().cacheControl(cacheControl).build();
                    }
                }
            }

            Response originalResponse = chain.proceed(request);
            if (!(TextUtils.isEmpty(cacheHeaderValue) || DebugUtil.isDebugPackage())) {
                originalResponse = originalResponse.newBuilder()
                        .removeHeader("Pragma")
                        .header("Cache-Control", cacheHeaderValue)
                        .build();
            }
            return originalResponse;
        }
    }

}
