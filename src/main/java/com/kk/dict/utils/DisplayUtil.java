package com.kk.dict.utils;

import android.content.Context;
import android.view.View;

/**
 * Pixel sizes and the system UI flags of the video player's screen modes.
 */
public class DisplayUtil {

    public static int dpToPx(Context context, float dp) {
        return Math.round(AppUtils.dipToPixels(context, dp));
    }

    /** Hides the navigation bar while the status bar stays. */
    public static int getHideBarsUiFlags() {
        return View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
    }

    /** Hides both bars; a swipe brings them back for a moment. */
    public static int getFullScreenUiFlags() {
        return getHideBarsUiFlags() | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
    }

    public static int getImmersiveUiFlags() {
        return getFullScreenUiFlags();
    }
}
