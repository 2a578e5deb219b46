package com.kk.dict.net.request;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.kk.dict.net.BasicRequest;
import com.kk.dict.net.netbean.MomentPraiseModelResp;

/**
 * <p>
 * Description: 点赞列表
 */
public class MomentPraiseModelListRequest extends BasicRequest<MomentPraiseModelResp> {
    public MomentPraiseModelListRequest(String url, Response.Listener<MomentPraiseModelResp> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
        setShouldCache(false);
    }

    @Override
    protected MomentPraiseModelResp jsonBeanParser(String jsonStr) {
        // The bean comes from Gson. If that yields null or throws, BasicRequest reports a ParseError
        // instead.
        Gson gson = new Gson();
        return gson.fromJson(jsonStr, MomentPraiseModelResp.class);
    }
}
