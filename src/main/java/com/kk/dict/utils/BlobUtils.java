package com.kk.dict.utils;

import com.kk.common.utils.DecryptUtil;

/**
 * Text columns of the dictionary database are stored encrypted in 16-byte blocks; this turns the
 * first len bytes of such a blob back into text with {@link DecryptUtil}.
 */
public class BlobUtils {

    public static String decodeToString(byte[] blob, int len) {
        return DecryptUtil.decrypt(blob, len);
    }

    public static String decode(byte[] blob, int len) {
        return decodeToString(blob, len);
    }
}
