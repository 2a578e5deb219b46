package com.kk.dict.utils;

import android.content.Context;

/**
 * Screen metrics of {@link AppUtils} under the name these callers use.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return AppUtils.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return AppUtils.getScreenHeight(context);
    }

    public static float getDensity(Context context) {
        return AppUtils.getDensity(context);
    }
}
