package com.kk.dict.utils;

import android.content.Context;

/**
 * The checks of {@link NetworkUtils} under the name these callers use, plus whether a video ad
 * can be loaded.
 */
public class NetworkUtil extends NetworkUtils {

    /** A video ad cannot be loaded without a network. */
    public static boolean isAdBlocked(Context context) {
        return !isNetworkAvailable(context);
    }
}
