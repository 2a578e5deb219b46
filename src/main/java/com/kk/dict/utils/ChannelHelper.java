package com.kk.dict.utils;

import android.content.Context;

/**
 * The distribution channel of {@link AppUtils} under the name this caller uses.
 */
public class ChannelHelper {

    public static String getChannel(Context context) {
        return AppUtils.getChannel(context);
    }
}
