/*
 * readBytes gathers everything AppUtils.copyStream writes from the input into a memory buffer and
 * returns it as one array.
 */
package com.kk.dict.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads whole streams.
 */
public class StreamUtils {

    public static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        AppUtils.copyStream(in, out);
        return out.toByteArray();
    }
}
