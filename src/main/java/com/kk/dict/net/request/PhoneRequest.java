/*
 * Posts the caller's params to the given URL and reads the JSON reply into a PhoneInfoResp with
 * Gson. Caching is off.
 */
package com.kk.dict.net.request;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.kk.dict.net.BasicRequest;
import com.kk.dict.net.netbean.PhoneInfoResp;

import java.util.Map;

public class PhoneRequest extends BasicRequest<PhoneInfoResp> {
    /**
     * The params parameter is a raw Map; it is passed unchanged to BasicRequest and later returned
     * from getParams as the form body.
     */
    public PhoneRequest(String url, Map params, Response.Listener<PhoneInfoResp> listener,
                        Response.ErrorListener errorListener) {
        super(Method.POST, url, params, listener, errorListener);
        setShouldCache(false);
    }

    @Override
    protected PhoneInfoResp jsonBeanParser(String jsonStr) {
        Gson gson = new Gson();
        return gson.fromJson(jsonStr, PhoneInfoResp.class);
    }
}
