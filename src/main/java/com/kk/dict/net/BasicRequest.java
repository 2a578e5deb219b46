/*
 * Builds Volley requests that ask for gzip, send the user's session cookie, decode the reply body
 * to text and pass it to the subclass's jsonBeanParser. getHeaders adds the headers.
 * parseNetworkResponse turns the body into a string and calls the parser on Volley's parse step.
 * deliverResponse or deliverError then calls the caller's listener and clears both listeners.
 * Subclasses supply only the parser and the constructor settings, and callers start a request with
 * execute, which puts it on the shared queue.
 */
package com.kk.dict.net;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.kk.dict.volley.RequestQueueHolder;
import com.kk.dict.user.UserSession;
import com.kk.dict.utils.GzipUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * 基本的请求
 */
public abstract class BasicRequest<T> extends Request<T> {
    private final static String TAG = "BasicRequest";
    /**
     * Both listeners are dropped by free after the first delivery, so a request reports to its
     * caller at most once.
     */
    private Response.Listener<T> mListener;
    private Response.ErrorListener mErrorListener;
    /**
     * Stays null for the two shorter constructors, so getParams returns null and Volley encodes no
     * form body.
     */
    private Map<String, String> mParams;

    public BasicRequest(String url, Response.Listener<T> listener,
            Response.ErrorListener errorListener) {
        this(Method.GET, url, listener, errorListener);
    }

    public BasicRequest(int method, String url, Response.Listener<T> listener,
            Response.ErrorListener errorListener) {
        // Volley gets a null error listener because this class keeps its own and overrides
        // deliverError to call it.
        super(method, url, null);
        mListener = listener;
        mErrorListener = errorListener;
    }

    public BasicRequest(int method, String url, Map<String, String> params,
            Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, null);
        mParams = params;
        mListener = listener;
        mErrorListener = errorListener;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return mParams;
    }

    @Override
    protected void deliverResponse(T response) {
        // Delivery and clearing happen only while the listener is still set; after free, any later
        // delivery is ignored.
        if (mListener != null) {
            mListener.onResponse(response);
            free();
        }
    }

    @Override
    public void deliverError(VolleyError error) {
        if (mErrorListener != null) {
            mErrorListener.onErrorResponse(error);
            free();
        }
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<String, String>();
        // Asks the server to compress; parseNetworkResponse checks the reply headers and
        // decompresses when needed.
        headers.put("Accept-Encoding", "gzip");
        String cookie = UserSession.getCookie();
        // The Cookie header is added only when UserSession has a non-empty cookie, so logged-out
        // requests go without one.
        if (!TextUtils.isEmpty(cookie)) {
            headers.put("Cookie", cookie);
        }
        return headers;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        String jsonStr;
        if (GzipUtils.isGzipped(response.headers)) {
            jsonStr = GzipUtils.decompress(response);
        } else {
            try {
                jsonStr = new String(response.data,
                        HttpHeaderParser.parseCharset(response.headers));
            } catch (UnsupportedEncodingException e) {
                // Falls back to the platform default charset when the charset named in the headers
                // is not supported.
                jsonStr = new String(response.data);
            }
        }

        try {
            // A null bean becomes a ParseError carrying the response. Any exception thrown by the
            // subclass parser becomes a ParseError wrapping that exception.
            T t = jsonBeanParser(jsonStr);
            if (t != null) {
                return Response.success(t,
                        HttpHeaderParser.parseCacheHeaders(response));
            } else {
                return Response.error(new ParseError(response));
            }
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    private void free() {
        this.mListener = null;
        this.mErrorListener = null;
    }

    /**
     * 将Json串转化为bean
     */
    protected abstract T jsonBeanParser(String jsonStr);

    /**
     * Puts the request on the queue held by RequestQueueHolder; Volley then runs the headers,
     * parse and delivery steps above.
     */
    public void execute() {
        RequestQueueHolder.getRequestQueue().add(this);
    }
}
