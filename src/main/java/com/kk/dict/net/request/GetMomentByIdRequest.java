/*
 * Gets one moment by id through a GET whose URL is built by the caller. The reply is parsed into a
 * GetMomentMineModelByIdResp with caching off.
 */
package com.kk.dict.net.request;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.kk.dict.net.BasicRequest;
import com.kk.dict.net.netbean.GetMomentMineModelByIdResp;

/**
 * <p>
 * Description: 根据id获取说说
 */
public class GetMomentByIdRequest extends BasicRequest<GetMomentMineModelByIdResp> {
    public GetMomentByIdRequest(String url, Response.Listener<GetMomentMineModelByIdResp> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
        // With caching off, an edited or deleted moment is not served from a stored reply.
        setShouldCache(false);
    }

    @Override
    protected GetMomentMineModelByIdResp jsonBeanParser(String jsonStr) {
        Gson gson = new Gson();
        return gson.fromJson(jsonStr, GetMomentMineModelByIdResp.class);
    }
}
