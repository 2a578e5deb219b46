/*
 * Works on Volley responses whose body is gzip-encoded. isGzipped looks for a gzip
 * Content-Encoding header, and decompress unpacks response.data with GzipUtil and decodes the
 * bytes in the charset the headers name.
 */
package com.kk.dict.utils;

import com.android.volley.NetworkResponse;
import com.android.volley.toolbox.HttpHeaderParser;
import com.kk.common.utils.gzip.GzipUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * Gzip-encoded Volley responses.
 */
public class GzipUtils {

    public static boolean isGzipped(Map<String, String> headers) {
        if (headers == null) {
            return false;
        }
        // Header names are compared without regard to case, and contains also accepts values such
        // as "x-gzip" or "gzip, deflate".
        for (Map.Entry<String, String> e : headers.entrySet()) {
            if ("Content-Encoding".equalsIgnoreCase(e.getKey()) && e.getValue() != null
                    && e.getValue().toLowerCase().contains("gzip")) {
                return true;
            }
        }
        return false;
    }

    /** The unpacked body as text in the response's charset; "" when it cannot be unpacked. */
    public static String decompress(NetworkResponse response) {
        try {
            byte[] data = GzipUtil.decodeGzipEntity(response.data);
            // parseCharset falls back to UTF-8 when the Content-Type header names no charset.
            return new String(data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            return "";
        } catch (IOException e) {
            return "";
        }
    }
}
