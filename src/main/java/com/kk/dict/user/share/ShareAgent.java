/*
 * Uploads a user's share image and builds the URL it is later fetched from. putSkin reads the
 * image file into memory, shrinking large files first. It signs the upload with an MD5 token built
 * from a key, the uid, a fixed file name and the CRC32 of the bytes, then posts it through
 * MultipartUploader. On HTTP 200 it returns the same URL that getSkin computes. Both methods key
 * the image by the MD5 of the uid, so getSkin works without an upload in the same session. One
 * lazily created instance is shared through getInstance.
 */
package com.kk.dict.user.share;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.kk.dict.utils.AppUtils;
import com.kk.common.utils.BitmapUtils;
import com.kk.dict.utils.BitmapLoader;
import com.kk.dict.utils.MultipartUploader;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.CRC32;

import com.kk.dict.stats.EventTracker;

public class ShareAgent {
    private static final String HTTP_GET_SHARE_URL ="http://img.cdn.example/dict/avatar/share/";
    private static final String HTTP_PUT_SHARE_URL = "https://user.example/avatar/upload.do";
    private static final String HTTP_PARAM_UID = "uid";
    private static final String HTTP_PARAM_DIR = "dir";
    private static final String HTTP_PARAM_TOKEN = "token";
    private static final String HTTP_PARAM_FILENAME = "share";
    private static final String HTTP_VALUE_DIR = "share";
    private static final String HTTP_RARAM_UPFILE = "upfile";

    private static final String PRIVATE_KEY = "YOUR_PRIVATE_KEY";
    private static final String SHARE_POSTFIX = "";
    private static ShareAgent sAgent;
    private ShareAgent() {

    }



    /**
     * Creates the shared instance on the first call. The agent keeps no per-instance state, so
     * every caller gets an equivalent object.
     */
    public static ShareAgent getInstance() {
        if (sAgent == null) {
            sAgent = new ShareAgent();
        }
        return sAgent;
    }

    /**
     * Returns null for a null or empty uid. Otherwise it appends the MD5 of the uid's bytes to the
     * share base URL, so the result depends only on the uid.
     */
    public String getSkin(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return null;
        }
        return HTTP_GET_SHARE_URL + AppUtils.getMD5((uid).getBytes());
    }

    /**
     * Returns an empty string on every failure path: empty uid or path, missing file, read error,
     * a zero-length read, a short read, or a non-200 response.
     */
    public String putSkin(String uid, String path) {
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(path)) {
            return "";
        }
        InputStream is = null;
        Bitmap sampledBitmap = null;
        byte[] scaledBytes = null;
        byte[] content = null;
        try {
            File file = new File(path);
            if (!file.exists()) {
                return "";
            }
            // Files over 200 KB are decoded downscaled and recompressed before upload
            if (file.length() > 200 * 1024) {
                // Decodes the image with sampling bounded by 720x1280 in RGB_565. BitmapUtils then
                // re-encodes it, which keeps large photos from being uploaded at full size.
                sampledBitmap = BitmapLoader.decodeSampled(path, 720, 1280, Bitmap.Config.RGB_565);
                scaledBytes = BitmapUtils.bmpToByteArray(sampledBitmap, 200, true);
                is = new ByteArrayInputStream(scaledBytes);
            } else {
                is = new FileInputStream(path);
            }
            // available() is taken as the whole length. If read returns fewer bytes than that,
            // content is set back to null, so a partial image is never uploaded.
            int size = is.available();
            if (size > 0) {
                content = new byte[size];
                int result = is.read(content, 0, size);
                is.close();
                if (result != size) {
                    content = null;
                }
            }
        } catch (IOException e) {
            // Reports the error with the file and line of this method's frame, taken from a
            // freshly created Throwable.
            StackTraceElement traceElement = ((new Throwable()).getStackTrace())[0];
            EventTracker.report(traceElement.getFileName() + ":" +traceElement.getLineNumber(), e.toString(), "error_report_other", "error_report_other_user");
            return "";
        } finally {
            // Recycles the sampled bitmap on both success and failure, after its bytes have been
            // copied. The stream is closed here as well, because an exception can skip the earlier
            // close.
            if (sampledBitmap != null && !sampledBitmap.isRecycled()) {
                sampledBitmap.recycle();
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }
        if (content == null) {
            return "";
        }
        Map<String, String> urlParams = new LinkedHashMap<String, String>();
        urlParams.put(HTTP_PARAM_UID, uid);
        urlParams.put(HTTP_PARAM_DIR, HTTP_VALUE_DIR);
        CRC32 crc = new CRC32();
        crc.update(content);
        // The CRC32 is taken over exactly the bytes that are sent, so the token is tied to the
        // uploaded content. For example, uid 42 hashes the key followed by 42, share and the
        // decimal CRC value.
        String token = PRIVATE_KEY + uid + HTTP_PARAM_FILENAME + crc.getValue();
        token = AppUtils.getMD5(token.getBytes());
        urlParams.put(HTTP_PARAM_TOKEN, token);
        urlParams.put("Content-Type", "image/jpeg");
        urlParams.put("Key-Content-Name", HTTP_RARAM_UPFILE);
        is = new ByteArrayInputStream(content);
        MultipartUploader uploader = new MultipartUploader();
        int status = uploader.upload(HTTP_PUT_SHARE_URL, urlParams, is);
        if (status != HttpURLConnection.HTTP_OK) {
            return "";
        }
        // Success returns the public fetch URL rather than anything from the server's response.
        return getSkin(uid);
    }
}
