/*
 * Posts a moment edit. The caller's params map is returned by getParams and encoded by Volley as
 * the form body. The reply is read as a CommonResp.
 */
package com.kk.dict.net.request;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.kk.dict.net.BasicRequest;
import com.kk.dict.net.netbean.CommonResp;

import java.util.Map;

/**
 * <p>
 * Description: 编辑说说
 */
public class MomentEditRequest extends BasicRequest<CommonResp> {
    public MomentEditRequest(String url, Map<String, String> params, Response.Listener<CommonResp> listener, Response.ErrorListener errorListener) {
        // This uses the params constructor, so BasicRequest keeps the map and hands it to Volley
        // when the body is built.
        super(Method.POST, url, params, listener, errorListener);
        setShouldCache(false);
    }

    @Override
    protected CommonResp jsonBeanParser(String jsonStr) {
        Gson gson = new Gson();
        return gson.fromJson(jsonStr, CommonResp.class);
    }
}
