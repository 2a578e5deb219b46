/*
 * Unpacks gzip data whole into memory and passes anything that lacks the gzip header through
 * untouched.
 */
package com.kk.common.utils.gzip;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

/**
 * Unpacks gzip-encoded response bodies.
 */
public class GzipUtil {

    /**
     * Returns the unpacked bytes, or the input unchanged when it is not gzip data.
     */
    public static byte[] decodeGzipEntity(byte[] data) throws IOException {
        // A gzip stream starts with 0x1f 0x8b. Masking with 0xff compares the bytes as unsigned,
        // since Java bytes are signed and 0x8b would read as -117.
        if (data == null || data.length < 2 || (data[0] & 0xff) != 0x1f || (data[1] & 0xff) != 0x8b) {
            return data;
        }
        GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data));
        try {
            // Four times the packed size is only the starting capacity; the buffer grows as
            // needed.
            ByteArrayOutputStream out = new ByteArrayOutputStream(data.length * 4);
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
