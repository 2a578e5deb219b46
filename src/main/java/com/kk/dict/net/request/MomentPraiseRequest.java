/*
 * Posts a praise on a moment. The caller's params map is sent as the form body through getParams,
 * and the reply is parsed into a CommonResp.
 */
package com.kk.dict.net.request;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.kk.dict.net.BasicRequest;
import com.kk.dict.net.netbean.CommonResp;

import java.util.Map;

/**
 * <p>
 * Description: 说说点赞
 */
public class MomentPraiseRequest extends BasicRequest<CommonResp> {
    public MomentPraiseRequest(String url, Map<String, String> params, Response.Listener<CommonResp> listener, Response.ErrorListener errorListener) {
        // The POST method is fixed here, so passing params alone is enough to send them as the
        // body.
        super(Method.POST, url, params, listener, errorListener);
        setShouldCache(false);
    }

    @Override
    protected CommonResp jsonBeanParser(String jsonStr) {
        Gson gson = new Gson();
        return gson.fromJson(jsonStr, CommonResp.class);
    }
}
