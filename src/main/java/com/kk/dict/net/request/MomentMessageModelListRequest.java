/*
 * Fetches the message list by GET with caching off and reads the reply into a
 * MomentMessageModelResp with Gson. A null or failing parse reaches the error listener.
 */
package com.kk.dict.net.request;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.kk.dict.net.BasicRequest;
import com.kk.dict.net.netbean.MomentMessageModelResp;

/**
 * <p>
 * Description: 消息列表
 */
public class MomentMessageModelListRequest extends BasicRequest<MomentMessageModelResp> {
    public MomentMessageModelListRequest(String url, Response.Listener<MomentMessageModelResp> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
        // Each call hits the network, so new messages appear even when the URL repeats.
        setShouldCache(false);
    }

    @Override
    protected MomentMessageModelResp jsonBeanParser(String jsonStr) {
        Gson gson = new Gson();
        return gson.fromJson(jsonStr, MomentMessageModelResp.class);
    }
}
