package com.kk.dict.utils;

import android.content.Context;
import android.widget.TextView;

/**
 * The material screens' name for applying the user's typeface setting (TypefaceUtils).
 */
public class FontUtils {

    public static void setTypeface(Context context, TextView... views) {
        TypefaceUtils.applyTypeface(context, views);
    }
}
