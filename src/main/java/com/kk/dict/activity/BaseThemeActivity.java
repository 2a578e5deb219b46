/*
 * Styles the status bar once each activity has finished creating. onPostCreate picks one of three
 * looks: a translucent bar with light text when a subclass returns true from
 * isTransparentStatusBarEnabled, a solid color_3975b4 bar with light text for HomeActivity, or a
 * solid gray_f0f0f0 bar with dark text for every other screen. In the translucent case, the root
 * content view also stops fitting system windows so the layout can draw under the bar. The static
 * helpers pass the text-color choice to StatusBarHelper, and subclasses can override the two
 * protected apply methods.
 */
package com.kk.dict.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.kk.dict.R;
import com.kk.dict.view.StatusBarHelper;
import com.trello.rxlifecycle3.components.support.RxFragmentActivity;

import qiu.niorgai.StatusBarCompat;

public abstract class BaseThemeActivity extends RxFragmentActivity {

        /**
         * Turns dark text off when isNeedFlag is true and on when it is false, so the flag is the
         * inverse of the dark-text setting.
         */
        public static void invertStatusBarDarkText(
                final Activity activity, boolean isNeedFlag) {
            if (isNeedFlag) {
                setStatusBarDarkTextFor(activity, false);
            } else {
                setStatusBarDarkTextFor(activity, true);
            }
        }
        /**
         * Passes the choice to StatusBarHelper and returns true whatever that call does, so
         * callers cannot learn from the result whether the change took effect.
         */
        public static boolean setStatusBarDarkTextFor(final Activity activity,
                                                      boolean turnOn) {
            StatusBarHelper.setStatusBarDarkText(turnOn, activity);
            return true;

        }

    /**
     * Works on the first child of the android.R.id.content frame, which is the layout installed by
     * setContentView. Nothing happens when no layout has been set. Exceptions are caught here and
     * do not propagate.
     */
    private void applyFitsSystemWindows(boolean fitsSystemWindows) {
        try {
            ViewGroup rootView = ((ViewGroup) findViewById(android.R.id.content));
            if (rootView.getChildAt(0) != null) {
                rootView.getChildAt(0).setFitsSystemWindows(fitsSystemWindows);
            }
        } catch (Exception exception) {
            StackTraceElement[] stackTraceElements = new Throwable().getStackTrace();
            StackTraceElement currentElement = stackTraceElements[0];
            currentElement.getFileName();
            currentElement.getLineNumber();
            exception.toString();
        }
    }

    /**
     * Runs after onCreate, so each subclass's setContentView has already placed its layout, which
     * applyFitsSystemWindows depends on.
     */
    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        if (isTransparentStatusBarEnabled()) {
            StatusBarCompat.translucentStatusBar(this, true);
            applyLightStatusBarText();
            // With false, the first content view lays out under the translucent bar instead of
            // being padded below it.
            applyFitsSystemWindows(false);
        } else {
            // HomeActivity is the one non-transparent screen given a colored bar with light text.
            // Every other screen gets the gray bar with dark text.
            if(this instanceof HomeActivity){
                StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.color_3975b4));
                applyLightStatusBarText();
            }else {
                StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.gray_f0f0f0));
                applyDarkStatusBarText();
            }

        }

    }

    /**
     * 子类如果需要使用透明状态栏，请重写返回true。
     */
    protected boolean isTransparentStatusBarEnabled() {
        return false;
    }

    /**
     * Dark text, meaning setStatusBarDarkTextFor(..., true). This is used with the gray bar.
     */
    protected void applyDarkStatusBarText() {
        setStatusBarDarkTextFor(BaseThemeActivity.this, true);
    }

    /**
     * Light text, meaning dark text turned off. This is used with the translucent bar and the
     * HomeActivity color.
     */
    protected void applyLightStatusBarText() {
        setStatusBarDarkTextFor(BaseThemeActivity.this, false);
    }
}
