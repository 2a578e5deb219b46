package com.kk.dict.utils;

import android.graphics.Bitmap;

import com.kk.common.utils.BitmapUtils;

/**
 * Decoding of picture files within a memory or size limit, from {@link BitmapUtils}, under the
 * names these callers use.
 */
public class BitmapLoader extends BitmapUtils {

    /** Sampled down by powers of two until the pixels need at most maxBytes. */
    public static Bitmap decodeBitmap(String path, int maxBytes, Bitmap.Config config) {
        return compressLocalBitmap(path, maxBytes, config);
    }

    /** Sampled down by powers of two until it fits in maxWidth x maxHeight. */
    public static Bitmap decodeScaledBitmap(String path, int maxWidth, int maxHeight, Bitmap.Config config) {
        return compressLocalBitmap(path, maxWidth, maxHeight, config);
    }

    public static Bitmap decodeSampled(String path, int maxWidth, int maxHeight, Bitmap.Config config) {
        return compressLocalBitmap(path, maxWidth, maxHeight, config);
    }

    public static Bitmap loadBitmap(String path, int maxWidth, int maxHeight, Bitmap.Config config) {
        return compressLocalBitmap(path, maxWidth, maxHeight, config);
    }
}
