/*
 * Posts a multipart/form-data request and reports each stage to an optional listener. The whole
 * body is built in memory first: text fields in map order, then the file part, then the closing
 * boundary. That exact length lets the request use fixed-length streaming, and progress is
 * reported per 8192-byte chunk. The response or error body is read as UTF-8. Failures are returned
 * as -1, with a network or I/O error event. The path overload only opens the file and delegates to
 * the stream overload, which does all the work.
 */
package com.kk.dict.utils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Map;
import java.util.UUID;

/**
 * Posts a multipart/form-data request: the params as text fields, and an optional file part.
 * Two params describe the file part instead of being sent: "Content-Type" (its type) and
 * "Key-Content-Name" (its field name). The listener hears {@link #EVENT_START}, then
 * {@link #EVENT_PROGRESS} as bytes go out, then {@link #EVENT_RESPONSE} with the status and body,
 * or {@link #EVENT_ERROR} with {@link #ERROR_NETWORK} or {@link #ERROR_IO}.
 */
public class MultipartUploader {
    /**
     * Event codes are the first argument to onUploadEvent; the two ERROR_ codes come only as the
     * code argument of EVENT_ERROR.
     */
    public static final int EVENT_START = 100;
    public static final int EVENT_PROGRESS = 101;
    public static final int EVENT_RESPONSE = 102;
    public static final int EVENT_ERROR = 103;
    public static final int ERROR_NETWORK = 2000;
    public static final int ERROR_IO = 2001;

    /**
     * buildBody takes these params out of the field list and uses them for the file part.
     */
    static final String KEY_CONTENT_TYPE = "Content-Type";
    static final String KEY_CONTENT_NAME = "Key-Content-Name";
    private static final int TIMEOUT = 15000;
    private static final String CRLF = "\r\n";

    public interface UploadListener {
        void onUploadEvent(int event, long uploaded, long total, int code, String respText);
    }

    private UploadListener listener;

    public void setListener(UploadListener listener) {
        this.listener = listener;
    }

    /** The settings every request of the app makes: its user agent, no caching. */
    public static void setupConnection(HttpURLConnection conn) {
        conn.setRequestProperty("User-Agent", StorageUtils.getUserAgent());
        conn.setUseCaches(false);
    }

    /** Uploads with the file at filePath as the file part (none when null or missing). */
    public int upload(String url, Map<String, String> params, String filePath) {
        InputStream in = null;
        try {
            if (filePath != null) {
                File file = new File(filePath);
                // A missing, non-regular or zero-length file leaves in null, so the request goes
                // out with text fields only.
                if (file.isFile() && file.length() > 0) {
                    in = new FileInputStream(file);
                }
            }
            // buildBody has read the stream to its end before this returns, so closing it in
            // finally is after its last use.
            return upload(url, params, in);
        } catch (IOException e) {
            notify(EVENT_ERROR, 0, 0, ERROR_IO, null);
            return -1;
        } finally {
            closeQuietly(in);
        }
    }

    /** Uploads with the stream's bytes as the file part (none when null); returns the HTTP status or -1. */
    public int upload(String url, Map<String, String> params, InputStream file) {
        notify(EVENT_START, 0, 0, 0, null);
        HttpURLConnection conn = null;
        try {
            // The 32 hex characters of a random UUID make it unlikely that field or file bytes
            // contain the boundary line.
            String boundary = "----kkdict" + UUID.randomUUID().toString().replace("-", "");
            byte[] body = buildBody(boundary, params, file);
            conn = (HttpURLConnection) new URL(url).openConnection();
            setupConnection(conn);
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            // Fixed-length mode needs the exact byte count up front, which is why the body is
            // built before connecting.
            conn.setFixedLengthStreamingMode(body.length);
            DataOutputStream out = new DataOutputStream(conn.getOutputStream());
            int chunk = 8192;
            // For a 20000-byte body the loop writes 8192, 8192 and 3616 bytes, reporting 8192,
            // 16384 and 20000 of 20000; the closing boundary means at least one chunk.
            for (int off = 0; off < body.length; off += chunk) {
                int n = Math.min(chunk, body.length - off);
                out.write(body, off, n);
                notify(EVENT_PROGRESS, off + n, body.length, 0, null);
            }
            out.flush();
            out.close();
            int code = conn.getResponseCode();
            // getErrorStream can return null, and then resp stays null.
            InputStream respIn = code < 400 ? conn.getInputStream() : conn.getErrorStream();
            String resp = null;
            if (respIn != null) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                AppUtils.copyStream(respIn, buf);
                respIn.close();
                resp = buf.toString("UTF-8");
            }
            notify(EVENT_RESPONSE, body.length, body.length, code, resp);
            return code;
        } catch (UnknownHostException e) {
            notify(EVENT_ERROR, 0, 0, ERROR_NETWORK, null);
            return -1;
        } catch (IOException e) {
            notify(EVENT_ERROR, 0, 0, e instanceof java.net.ConnectException ? ERROR_NETWORK : ERROR_IO, null);
            return -1;
        } finally {
            // conn is still null when building the body or parsing the URL fails.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * A null value is sent as an empty field. The file part's filename repeats its field name.
     * Without a file, the two special params have no effect.
     */
    private static byte[] buildBody(String boundary, Map<String, String> params, InputStream file) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        String contentType = "application/octet-stream";
        String fileField = "file";
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (KEY_CONTENT_TYPE.equals(e.getKey())) {
                    contentType = e.getValue();
                } else if (KEY_CONTENT_NAME.equals(e.getKey())) {
                    fileField = e.getValue();
                } else {
                    write(out, "--" + boundary + CRLF
                            + "Content-Disposition: form-data; name=\"" + e.getKey() + "\"" + CRLF + CRLF
                            + (e.getValue() == null ? "" : e.getValue()) + CRLF);
                }
            }
        }
        if (file != null) {
            write(out, "--" + boundary + CRLF
                    + "Content-Disposition: form-data; name=\"" + fileField + "\"; filename=\"" + fileField + "\"" + CRLF
                    + "Content-Type: " + contentType + CRLF + CRLF);
            AppUtils.copyStream(file, out);
            write(out, CRLF);
        }
        write(out, "--" + boundary + "--" + CRLF);
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String s) throws IOException {
        // Encoding as UTF-8 keeps non-ASCII names and values intact. The checked
        // UnsupportedEncodingException is an IOException.
        out.write(s.getBytes("UTF-8"));
    }

    private void notify(int event, long uploaded, long total, int code, String resp) {
        // With no listener the events are dropped, and the return value is the only result.
        if (listener != null) {
            listener.onUploadEvent(event, uploaded, total, code, resp);
        }
    }

    private static void closeQuietly(InputStream in) {
        // Close failures are swallowed so they cannot replace the upload's result.
        if (in != null) {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }
}
