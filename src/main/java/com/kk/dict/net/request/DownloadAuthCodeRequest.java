/*
 * Fetches a DownloadAuthCode by GET with caching off, so every call goes to the server. Gson maps
 * the JSON reply onto the bean.
 */
package com.kk.dict.net.request;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.kk.dict.net.BasicRequest;
import com.kk.dict.net.netbean.DownloadAuthCode;

public class DownloadAuthCodeRequest extends BasicRequest<DownloadAuthCode> {
    public DownloadAuthCodeRequest(String url, Response.Listener<DownloadAuthCode> listener,
            Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
        // Turning the cache off means a stored earlier reply is never returned in place of a fresh
        // one.
        setShouldCache(false);
    }
    @Override
    protected DownloadAuthCode  jsonBeanParser(String jsonStr) {
        Gson gson = new Gson();
        return gson.fromJson(jsonStr, DownloadAuthCode.class);
    }
}
