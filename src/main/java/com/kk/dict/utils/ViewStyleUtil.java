package com.kk.dict.utils;

import android.content.Context;
import android.widget.TextView;

/**
 * The screens' names for the user's typeface setting (TypefaceUtils): every method applies the
 * face that fits each view's text, or the default face when the setting is off.
 */
public class ViewStyleUtil {

    public static void applyStyle(Context context, TextView... views) {
        TypefaceUtils.applyTypeface(context, views);
    }

    public static void applyStyles(Context context, TextView... views) {
        TypefaceUtils.applyTypeface(context, views);
    }

    public static void applyTextStyle(Context context, TextView... views) {
        TypefaceUtils.applyTypeface(context, views);
    }

    public static void applyViewStyle(Context context, TextView... views) {
        TypefaceUtils.applyTypeface(context, views);
    }

    public static void applyFont(Context context, TextView... views) {
        TypefaceUtils.applyTypeface(context, views);
    }

    /**
     * List rows keep the bold style of the other study lists (StudyPlanActivity's rows).
     */
    public static void applyItemStyle(Context context, TextView... views) {
        TypefaceUtils.applyTypefaceStyle(context, views);
    }

    /**
     * A radical that has no glyph of its own in the text faces
     * is drawn with the bundled radicals face.
     */
    public static void applySpecialTextStyle(Context context, TextView... views) {
        TypefaceUtils.applyRadicalsTypeface(context, views);
    }
}
