package com.kk.dict.kt;

import android.content.res.Resources;

import java.text.DecimalFormat;

/**
 * Sizes and prices of the VIP pages.
 */
public final class UiHelper {

    private UiHelper() {
    }

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * A price in fen as yuan with at most two decimals: 1800 is "¥18", 990 is "¥9.9".
     */
    public static String formatPrice(int fen) {
        return "¥" + new DecimalFormat("0.##").format(fen / 100.0);
    }
}
