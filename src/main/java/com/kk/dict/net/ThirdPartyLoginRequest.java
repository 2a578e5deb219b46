/*
 * Performs the third-party login GET and reads the reply into a ThirdPartyLoginRet with caching
 * turned off. It decodes the body the same way BasicRequest does, but it deserializes with Gson
 * directly and stores the reply's Set-Cookie header value on the bean.
 */
package com.kk.dict.net;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.kk.dict.utils.GzipUtils;

import java.io.UnsupportedEncodingException;

/**
 * 第三方登录
 */
public class ThirdPartyLoginRequest extends BasicRequest<ThirdPartyLoginRet> {

    public ThirdPartyLoginRequest(String url, Response.Listener<ThirdPartyLoginRet> listener,
            Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
        // With caching off, every login goes to the network instead of reusing a stored reply.
        setShouldCache(false);
    }

    /**
     * 重写父类的方法，从响应头中取出Cookie
     */
    @Override
    protected Response<ThirdPartyLoginRet> parseNetworkResponse(NetworkResponse response) {
        // This override does not call jsonBeanParser. The bean comes from Gson directly and carries
        // the Set-Cookie header value.
        String jsonStr;
        if (GzipUtils.isGzipped(response.headers)) {
            jsonStr = GzipUtils.decompress(response);
        } else {
            try {
                jsonStr = new String(response.data,
                        HttpHeaderParser.parseCharset(response.headers));
            } catch (UnsupportedEncodingException e) {
                jsonStr = new String(response.data);
            }
        }

        final Gson gson = new Gson();
        ThirdPartyLoginRet info = gson.fromJson(jsonStr, ThirdPartyLoginRet.class);
        // The value is null when the reply has no Set-Cookie header. Later requests send whatever
        // UserSession.getCookie returns in BasicRequest.getHeaders.
        info.setCookie(response.headers.get("Set-Cookie"));
        return Response.success(info, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected ThirdPartyLoginRet jsonBeanParser(String jsonStr) {
        final Gson gson = new Gson();
        return gson.fromJson(jsonStr, ThirdPartyLoginRet.class);
    }
}
