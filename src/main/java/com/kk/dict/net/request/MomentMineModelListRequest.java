/*
 * Fetches the moments list by GET with caching off and reads the reply into a MomentMineModelResp
 * with Gson. A parse failure becomes a ParseError.
 */
package com.kk.dict.net.request;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.kk.dict.net.BasicRequest;
import com.kk.dict.net.netbean.MomentMineModelResp;

/**
 * <p>
 * Description: 获取朋友圈列表
 */
public class MomentMineModelListRequest extends BasicRequest<MomentMineModelResp> {
    public MomentMineModelListRequest(String url, Response.Listener<MomentMineModelResp> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
        // A repeated URL still goes to the server because the cache is off.
        setShouldCache(false);
    }

    @Override
    protected MomentMineModelResp jsonBeanParser(String jsonStr) {
        Gson gson = new Gson();
        return gson.fromJson(jsonStr, MomentMineModelResp.class);
    }
}
