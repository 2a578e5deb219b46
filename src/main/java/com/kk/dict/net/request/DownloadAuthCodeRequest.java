package com.kk.dict.net.request;

import com.android.volley.Response;
import com.b.a.f;
import com.kk.dict.net.BasicRequest;
import com.kk.dict.net.netbean.DownloadAuthCode;

public class DownloadAuthCodeRequest extends BasicRequest<DownloadAuthCode> {
    public DownloadAuthCodeRequest(String url, Response.Listener<DownloadAuthCode> listener,
            Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
        // Not cached, so every execute fetches a DownloadAuthCode from the server instead of
        // reusing a stored reply.
        setShouldCache(false);
    }
    @Override
    protected DownloadAuthCode  jsonBeanParser(String jsonStr) {
        f gson = new f();
        return gson.a(jsonStr, DownloadAuthCode.class);
    }
}
