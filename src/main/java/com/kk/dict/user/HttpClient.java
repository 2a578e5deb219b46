package com.kk.dict.user;

import com.kk.common.utils.ReferenceType;

/**
 * The plain HTTP requests under the names these callers use; the work is HttpRequestUtil's. Each
 * returns the HTTP status (-1 when none came) and hands the body back through the holder.
 */
public class HttpClient {

    public static int get(String url, ReferenceType<String> response) {
        return HttpRequestUtil.httpGetRequest(url, response);
    }

    public static int doGet(String url, ReferenceType<String> response) {
        return get(url, response);
    }

    public static int fetch(String url, ReferenceType<String> response) {
        return get(url, response);
    }

    public static int request(String url, ReferenceType<String> response) {
        return get(url, response);
    }

    public static int post(String url, String postString, ReferenceType<String> response) {
        return HttpRequestUtil.httpPostRequest(url, postString, response);
    }
}
