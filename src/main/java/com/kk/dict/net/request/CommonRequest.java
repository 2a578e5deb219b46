package com.kk.dict.net.request;

import com.android.volley.Response;
import com.b.a.f;
import com.kk.dict.net.BasicRequest;
import com.kk.dict.net.netbean.CommonResp;

public class CommonRequest extends BasicRequest<CommonResp> {

    /**
     * Sent as GET with no form params; the reply is read as CommonResp and never cached.
     */
    public CommonRequest(String url, Response.Listener<CommonResp> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
        setShouldCache(false);
    }

    @Override
    protected CommonResp jsonBeanParser(String jsonStr) {
        f gson = new f();
        return gson.a(jsonStr, CommonResp.class);
    }
}
