/*
 * Shows toasts through three cached Toast instances (short, long, centered) and offers resource,
 * screen-size and unit-conversion helpers. Each show method creates its Toast once from the
 * application context; afterwards it only replaces the text and shows the same instance again. The
 * centered toast is shared by the show and make methods, so a Toast returned by a makeCenterToast
 * method changes its text whenever any other center method runs.
 */
package com.kk.dict.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Toast;

public class ToastUtils {

    /**
     * Static, so it outlives any Activity; it is built from getApplicationContext() so no Activity
     * stays reachable through it.
     */
    private static Toast shortToast;
    private static Toast longToast;
    private static Toast centerToast;

    public static String getStringById(Context context, int id) {
        return context.getResources().getString(id);
    }

    public static void showShortToast(Context context, String msg) {
        if (shortToast == null) {
            // Duration is fixed when the Toast is first made; later calls only change the text, so
            // this instance stays LENGTH_SHORT.
            shortToast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        } else {
            shortToast.setText(msg);
        }
        shortToast.show();
    }

    public static int getColorById(Context context, int id) {
        return context.getResources().getColor(id);
    }

    public static void showLongToastRes(Context context, int strId) {
        if (longToast == null) {
            longToast = Toast.makeText(context.getApplicationContext(), getStringById(context, strId), Toast.LENGTH_LONG);
        } else {
            // Uses the setText(int) overload, which resolves the string through the Toast's own
            // context.
            longToast.setText(strId);
        }
        longToast.show();
    }

    public static void showToast(Context context, int strId) {
        showShortToastRes(context, strId);
    }

    public static void showShortToastRes(Context context, int strId) {
        if (shortToast == null) {
            shortToast = Toast.makeText(context.getApplicationContext(), getStringById(context, strId), Toast.LENGTH_SHORT);
        } else {
            shortToast.setText(getStringById(context, strId));
        }
        shortToast.show();
    }

    public static void showLongToast(Context context, String msg) {
        if (longToast == null) {
            longToast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_LONG);
        } else {
            longToast.setText(msg);
        }
        longToast.show();
    }

    public static void showCenterToastRes(Context context, int strId) {
        if (centerToast == null) {
            centerToast = Toast.makeText(context.getApplicationContext(), getStringById(context, strId), Toast.LENGTH_SHORT);
        } else {
            centerToast.setText(getStringById(context, strId));
        }
        // Gravity is reapplied on every call, so the shared instance is centered even after the
        // make methods have used it.
        centerToast.setGravity(Gravity.CENTER, 0, 0);
        centerToast.show();
    }

    public static void showCenterToast(Context context, CharSequence msg) {
        if (centerToast == null) {
            centerToast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        } else {
            centerToast.setText(msg);
        }
        centerToast.setGravity(Gravity.CENTER, 0, 0);
        centerToast.show();
    }

    /**
     * 只生成固定的中间对齐样式的Toast，不显示。
     */
    public static Toast makeCenterToastRes(Context context, int strId, int duration) {
        if (centerToast == null) {
            // The duration only takes effect when this call creates the toast; if centerToast
            // already exists it keeps its earlier duration, e.g. a first call made with
            // LENGTH_SHORT keeps later LENGTH_LONG requests short.
            centerToast = Toast.makeText(context.getApplicationContext(), strId, duration);
        } else {
            centerToast.setText(getStringById(context, strId));
        }
        centerToast.setGravity(Gravity.CENTER, 0, 0);
        return centerToast;
    }

    /**
     * 只生成固定的中间对齐样式的Toast，不显示。
     */
    public static Toast makeCenterToast(Context context, CharSequence msg, int duration) {
        if (centerToast == null) {
            centerToast = Toast.makeText(context.getApplicationContext(), msg, duration);
        } else {
            centerToast.setText(msg);
        }
        centerToast.setGravity(Gravity.CENTER, 0, 0);
        return centerToast;
    }

    public static int getScreenWidth(Context context){
        // Reads the default display's metrics into a fresh DisplayMetrics; the result is in
        // pixels.
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context){
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    public static int dpToPx(Context context, int dp) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Multiplies by the display density and truncates: 3 dp at density 1.5 gives 4.5, returned
        // as 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }

    public static int getDimensionPx(Context context, int id) {
        // getDimension returns pixels as a float; the cast drops the fraction rather than rounding
        // it.
        return (int) context.getResources().getDimension(id);
    }

    public static int spToPx(Context context, int sp) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Like dpToPx but scales by scaledDensity, which includes the user's font scale; 14 sp at
        // scaledDensity 3.0 gives 42.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics);
    }

}
