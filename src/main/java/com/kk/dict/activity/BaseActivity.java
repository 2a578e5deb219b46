/*
 * Abstract base activity that adds push start-up, page statistics and status-bar handling to the
 * activity lifecycle. onCreate clears the fixed orientation of a translucent activity on API 26
 * through reflection, and setRequestedOrientation drops later orientation requests in that same
 * case. onResume records the page and, when AppUtils.isMiui() is true, applies the darkStatusBar
 * value that a subclass stores with setDarkStatusBar before calling super.onResume. It then sets
 * fitsSystemWindows on a nested view from isTransparentStatusBar. onPause ends the page record
 * under the same statisticsEnabled switch.
 */
package com.kk.dict.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import com.trello.rxlifecycle3.components.support.RxFragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.kk.dict.R;
import com.kk.dict.stats.Analytics;
import com.kk.dict.utils.ActivityTracker;
import com.kk.dict.utils.AppUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class BaseActivity extends RxFragmentActivity {

    /**
     * Read on each resume when isMiui is true, so a subclass must set it before calling
     * super.onResume.
     */
    private boolean darkStatusBar = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // On API 26 a translucent activity gets its fixed orientation cleared
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentActivity()) {
            // The boolean result is ignored; a reflection failure only prints a stack trace and
            // leaves the declared orientation in place.
            fixActivityOrientation();
        }
        // The orientation reset runs before super.onCreate so that the platform's onCreate already
        // sees the cleared value.
        super.onCreate(savedInstanceState);
        PushAgent.getInstance(this).onAppStart();

        if (AppUtils.isMiui()) {
            // Applied after super.onCreate but before a subclass's own setContentView, provided
            // the subclass calls super first.
            setTheme(R.style.Theme_darkStatus);
        }
    }

    @Override
    protected void onResume() {
        // Tracking runs before super.onResume and is not gated by statisticsEnabled.
        ActivityTracker.onActivityResumed(this);

        super.onResume();
        // The same flag gates onPageEnd in onPause, so start and end records stay paired as long
        // as the flag does not change in between.
        if (statisticsEnabled) {
        MobclickAgent.onPageStart(getClass().getName());
        Analytics.onActivityResume(this);
        Analytics.onEvent(this, "true_activity_resume");
        }

        if (AppUtils.isMiui()) {
            applyStatusBarFlags(darkStatusBar);
            try {
                // Walks decor child 0, then its child 1, then that child's child 0; a missing
                // child or a view that is not a ViewGroup throws into the catch, and the
                // status-bar flags set above are kept.
                View contentView = ((ViewGroup)getWindow().getDecorView()).getChildAt(0);
                ViewGroup compatContentView = (ViewGroup) contentView;
                View actionBarView = compatContentView.getChildAt(1);
                View viewActionBar = ((ViewGroup)actionBarView).getChildAt(0);
                if (viewActionBar != null) {
                    // With the default isTransparentStatusBar of false, the nested view fits
                    // system windows.
                    if (isTransparentStatusBar()) {
                        viewActionBar.setFitsSystemWindows(false);
                    } else {
                        viewActionBar.setFitsSystemWindows(true);
                    }
                }
            } catch (Exception e) {
                // Element 0 of a fresh Throwable's stack is onResume itself, so the report names
                // this file and line rather than the place where the exception was thrown.
                StackTraceElement stack = new Throwable().getStackTrace()[0];
                Analytics.reportError(stack.getFileName() + ":" + stack.getLineNumber(), e.toString(),
                            "error_report_other", "error_report_other_view");
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (statisticsEnabled) {
        MobclickAgent.onPageEnd(getClass().getName());
        Analytics.onActivityPause(this);
        }
    }

    /**
     * Starts as true on every instance, so statistics run unless a subclass calls
     * setStatisticsEnabled(false).
     */
    private boolean statisticsEnabled = true;

    /** A screen that counts itself turns the page statistics off before its onResume. */
    protected void setStatisticsEnabled(boolean enabled) {
        statisticsEnabled = enabled;
    }

    /**
     * Only read in onResume, and only when isMiui is true.
     */
    protected boolean isTransparentStatusBar(){
        return false;
    }

    protected void setDarkStatusBar(boolean dark) {
        darkStatusBar = dark;
    }

    /**
     * Applied at once but not stored, so the next onResume reapplies the saved darkStatusBar
     * value.
     */
    protected void enableStatusBarTint() {
        applyStatusBarFlags(true);
    }

    protected void disableStatusBarTint() {
        applyStatusBarFlags(false);
    }

    // Sets the MIUI status bar extra flags through reflection
    private void applyStatusBarFlags(boolean dark) {
        if (AppUtils.isMiui()) {
            Window window = getWindow();
            Class clazz = window.getClass();
            try {
                // The class, constants and method are looked up by name on every call; if any
                // lookup fails, the matching catch prints the trace before any flag is passed.
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                int tran = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_TRANSPARENT").getInt(layoutParams);
                int dark_mode = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
                Method setExtraFlags = clazz.getMethod("setExtraFlags", int.class, int.class);
                // With dark true the window gets setExtraFlags(tran, tran) and then (0,
                // dark_mode); with false it gets a single call with tran|dark_mode in both
                // arguments.
                if(dark){
                    setExtraFlags.invoke(window, tran, tran);
                    setExtraFlags.invoke(window, 0, dark_mode);
                }else{
                    setExtraFlags.invoke(window, tran|dark_mode, tran|dark_mode);
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // On API 26 a translucent activity ignores every orientation request, which matches the
        // reset done in onCreate; all other cases go to the platform.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O || !isTranslucentActivity()) {
            super.setRequestedOrientation(requestedOrientation);
        }
    }

    private boolean isTranslucentActivity() {
        boolean isTranslucentOrFloating = false;
        try {
            // Fetches the platform's internal Window styleable array by reflection and resolves it
            // against this activity's theme.
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable")
                    .getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            try {
                Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
                m.setAccessible(true);
                // The hidden method is static, hence the null receiver; any reflective failure
                // drops to the outer catch, and the method then returns false.
                isTranslucentOrFloating = (boolean)m.invoke(null, ta);
                m.setAccessible(false);
            } finally {
                // Recycled in finally, so the TypedArray is released even when the reflective call
                // throws.
                ta.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }

    private boolean fixActivityOrientation() {
        boolean isSuccess = false;
        try {
            // Writes UNSPECIFIED into the private mActivityInfo of Activity; returns true only if
            // the write completed.
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo activityInfo = (ActivityInfo) field.get(this);
            activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            isSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSuccess;
    }
}
