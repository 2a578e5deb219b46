package com.kk.dict.utils;

import android.content.Context;
import android.widget.TextView;

/**
 * Typeface helpers of the login and favorites screens (TypefaceUtils under their names).
 */
public class ViewUtils {

    public static void applyFont(Context context, TextView... views) {
        TypefaceUtils.applyTypeface(context, views);
    }

    /**
     * A count's text has just changed: its face is chosen again for the new text, in the bold
     * style the favorites screen gives its counts.
     */
    public static void updateCountView(Context context, TextView view) {
        TypefaceUtils.applyTypefaceStyle(context, view);
    }
}
