/*
 * Sends GET and POST requests over HttpURLConnection. Each call returns a status code and puts the
 * response text into a ReferenceType holder. POST responses may be gzip-decoded, then
 * Base64-decoded and decrypted by DecryptUtil, depending on the response headers. The returned
 * code is replaced by the status field of the body when the body parses as CommonResp. The map
 * overload URL-encodes a form body and delegates to the string version. Exceptions are reported to
 * EventTracker and leave the code at -1 or at its last value.
 */
package com.kk.dict.user;

import android.text.TextUtils;
import android.util.Base64;

import com.kk.dict.stats.EventTracker;
import com.google.gson.Gson;
import com.kk.common.utils.DecryptUtil;
import com.kk.common.utils.ReferenceType;
import com.kk.common.utils.gzip.GzipUtil;
import com.kk.dict.net.netbean.CommonResp;
import com.kk.dict.utils.MultipartUploader;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

public class HttpRequestUtil {

    private final static int HTTP_TIMEOUT = 30000;

    /**
     * Returns -1 if anything fails before a response code is read, and otherwise the HTTP code.
     * response.value is set only on 200, and lines are joined without their line breaks, so "a\nb"
     * arrives as "ab".
     */
    public static int httpGetRequest(String url, ReferenceType<String> response) {
        int httpCode = -1;
        URL get;
        HttpURLConnection conn = null;
        try {
            get = new URL(url);
            conn = (HttpURLConnection) get.openConnection();
            MultipartUploader.setupConnection(conn);
            conn.setConnectTimeout(HTTP_TIMEOUT);
            conn.setRequestMethod("GET");
            httpCode = conn.getResponseCode();
            if (httpCode == HttpURLConnection.HTTP_OK) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                try {
                    StringBuffer strBuf = new StringBuffer();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        strBuf.append(line);
                    }
                    response.value = strBuf.toString();
                } finally {
                    reader.close();
                }
            }
        } catch (Exception e) {
            // The top frame of a new Throwable is this method at this line, so the report names
            // where the error was caught, not where it was thrown.
            StackTraceElement[] stacks = new Throwable().getStackTrace();
            String mileStone = stacks[0].getFileName() + ":" + stacks[0].getLineNumber();
            EventTracker.reportError(mileStone,
                    e.toString(), "error_report_other", "error_report_other_user");
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return httpCode;
    }

    /**
     * response may be null. In that case the body is never read and the plain HTTP code is
     * returned.
     */
    public static int httpPostRequest(String url, String postString, ReferenceType<String> response) {
        int httpCode = -1;
        URL post;
        HttpURLConnection conn = null;
        try {
            post = new URL(url);
            conn = (HttpURLConnection) post.openConnection();
            MultipartUploader.setupConnection(conn);
            conn.setConnectTimeout(HTTP_TIMEOUT);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            DataOutputStream ds = new DataOutputStream(conn.getOutputStream());
            try {
                // writeBytes sends only the low eight bits of each char, so the body has to be
                // ASCII already, as the URL-encoded form built by the map overload is.
                ds.writeBytes(postString);
                ds.flush();
            } finally {
                ds.close();
            }
            httpCode = conn.getResponseCode();
            if (response != null && httpCode == HttpURLConnection.HTTP_OK) {
                String encoding = conn.getHeaderField("Content-Encoding");
                // Only an exact, lowercase "gzip" header triggers decompression; any other value
                // leaves the bytes untouched.
                boolean hasGzip = !TextUtils.isEmpty(encoding) && encoding.equals("gzip");
                String kkEncrypt = conn.getHeaderField("kkencrypt");
                boolean hasEncrypt = !TextUtils.isEmpty(kkEncrypt) && kkEncrypt.equals("aes-all");
                InputStream in = conn.getInputStream();
                byte[] byteArray;
                try {
                    byteArray = readResponseBuffer(in);
                } finally {
                    in.close();
                }
                // Decompression runs before Base64 decoding and decryption, so an encrypted body
                // is expected to be Base64 text that was then gzipped.
                if (hasGzip) {
                    byteArray = GzipUtil.decodeGzipEntity(byteArray);
                }
                String strResult = "";
                if (hasEncrypt) {
                    byteArray = Base64.decode(byteArray, Base64.DEFAULT);
                    // only whole 16-byte blocks are decrypted
                    int length = byteArray.length - byteArray.length % 16;
                    // For example, 37 decoded bytes give a length of 32 and only those are
                    // decrypted. Fewer than 16 bytes leave strResult empty.
                    if (length >= 16) {
                        strResult = DecryptUtil.decrypt(byteArray, length);
                    }
                } else {
                    strResult = new String(byteArray, "UTF-8");
                }
                // When the text parses as CommonResp, its status replaces the HTTP 200 as the
                // return value. Parse errors are swallowed and the code stays 200.
                try {
                    CommonResp dataResponse = new Gson().fromJson(strResult, CommonResp.class);
                    if (dataResponse != null) {
                        httpCode = dataResponse.getStatus();
                    }
                } catch (Exception e) {
                }
                // The decoded text is returned even when the JSON status replaced the HTTP code,
                // so callers get both.
                response.value = strResult;
            }
        } catch (Exception e) {
            StackTraceElement[] stacks = new Throwable().getStackTrace();
            String mileStone = stacks[0].getFileName() + ":" + stacks[0].getLineNumber();
            EventTracker.reportError(mileStone,
                    e.toString(), "error_report_other", "error_report_other_user");
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return httpCode;
    }

    /**
     * Reads until the end of the stream in 1024-byte chunks and keeps the whole body in memory.
     */
    private static byte[] readResponseBuffer(InputStream in) throws IOException {
        byte[] buffer = new byte[1024];
        int len;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        while ((len = in.read(buffer)) != -1) {
            bos.write(buffer, 0, len);
        }
        return bos.toByteArray();
    }

    /**
     * Each pair is written as key=value& with a trailing ampersand, so {q: "a b"} becomes
     * "q=a+b&". An exception while encoding stops the loop, and the pairs encoded so far are still
     * posted.
     */
    public static int httpPostRequest(String url, Map<String, String> map, ReferenceType<String> response) {
        StringBuilder sb = new StringBuilder();
        try {
            Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
                sb.append('=');
                sb.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                sb.append('&');
            }
        } catch (Exception e) {
            // ignored
        }
        return httpPostRequest(url, sb.toString(), response);
    }

}
