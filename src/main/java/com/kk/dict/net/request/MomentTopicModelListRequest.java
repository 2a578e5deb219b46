/*
 * Fetches the topic list by GET with caching off and reads the reply into a MomentTopicModelResp
 * with Gson. A null or failing parse reaches the error listener.
 */
package com.kk.dict.net.request;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.kk.dict.net.BasicRequest;
import com.kk.dict.net.netbean.MomentTopicModelResp;

/**
 * <p>
 * Description: 获取话题列表
 */
public class MomentTopicModelListRequest extends BasicRequest<MomentTopicModelResp> {
    public MomentTopicModelListRequest(String url, Response.Listener<MomentTopicModelResp> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
        // With caching off, the list is fetched fresh from the server every time it is requested.
        setShouldCache(false);
    }

    @Override
    protected MomentTopicModelResp jsonBeanParser(String jsonStr) {
        Gson gson = new Gson();
        return gson.fromJson(jsonStr, MomentTopicModelResp.class);
    }
}
