/*
 * Sends a GET with caching off and reads the JSON reply into a CommonResp with Gson. BasicRequest
 * turns a null or failing parse into a ParseError.
 */
package com.kk.dict.net.request;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.kk.dict.net.BasicRequest;
import com.kk.dict.net.netbean.CommonResp;

public class CommonRequest extends BasicRequest<CommonResp> {

    public CommonRequest(String url, Response.Listener<CommonResp> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
        setShouldCache(false);
    }

    @Override
    protected CommonResp jsonBeanParser(String jsonStr) {
        // A new Gson instance is made for each parse; this method keeps no state between replies.
        Gson gson = new Gson();
        return gson.fromJson(jsonStr, CommonResp.class);
    }
}
