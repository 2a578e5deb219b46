/*
 * Collects dialog settings through chained setters, each returning the builder, and applies them
 * only in create. Settings changed after create do not touch a dialog already built. Each create
 * call builds a new Dialog from the current settings. The window flags, gravity and size are set
 * on the dialog's window before it is shown.
 */
package com.kk.dict.view.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Builds a plain dialog around a view: its size (-1 fills the screen's side), gravity, whether it
 * may be cancelled, dims what lies behind, shows over a translucent background, and hides the
 * status and navigation bars while it is shown (full screen players).
 */
public class DialogBuilder {
    private final Context context;
    private View view;
    /**
     * Defaults: both sides wrap the view, the dialog can be cancelled by back or an outside touch,
     * it dims what is behind, sits centered and keeps its normal background.
     */
    private int width = WindowManager.LayoutParams.WRAP_CONTENT;
    private int height = WindowManager.LayoutParams.WRAP_CONTENT;
    private boolean cancelable = true;
    private boolean canceledOnTouchOutside = true;
    private boolean fullScreen;
    private boolean dimBehind = true;
    private boolean hideStatusBar;
    private boolean hideNavigationBar;
    private int gravity = android.view.Gravity.CENTER;
    private boolean translucent;

    public DialogBuilder(Context context) {
        this.context = context;
    }

    public DialogBuilder setView(View view) {
        this.view = view;
        return this;
    }

    public DialogBuilder setWidth(int width) {
        this.width = width;
        return this;
    }

    public DialogBuilder setHeight(int height) {
        this.height = height;
        return this;
    }

    public DialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public DialogBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        return this;
    }

    public DialogBuilder setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        return this;
    }

    public DialogBuilder setDimBehind(boolean dimBehind) {
        this.dimBehind = dimBehind;
        return this;
    }

    public DialogBuilder setHideStatusBar(boolean hideStatusBar) {
        this.hideStatusBar = hideStatusBar;
        return this;
    }

    public DialogBuilder setHideNavigationBar(boolean hideNavigationBar) {
        this.hideNavigationBar = hideNavigationBar;
        return this;
    }

    public DialogBuilder setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public DialogBuilder setTranslucent(boolean translucent) {
        this.translucent = translucent;
        return this;
    }

    public Dialog create() {
        Dialog dialog = new Dialog(context);
        // The no-title feature has to be requested before setContentView, which is why this step
        // comes first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With no view set, the dialog has no content of its own.
        if (view != null) {
            dialog.setContentView(view);
        }
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        Window window = dialog.getWindow();
        if (window != null) {
            if (translucent) {
                // Only the window's own background is cleared; the view keeps whatever background
                // it draws.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            // fullScreen and hideStatusBar add the same flag, which hides only the status bar. The
            // navigation bar needs hideNavigationBar.
            if (fullScreen || hideStatusBar) {
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            if (!dimBehind) {
                // Dimming is the dialog window's default, so clearing the flag leaves what lies
                // behind at full brightness.
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            if (hideNavigationBar) {
                // Sticky immersive mode lets an edge swipe show the navigation bar for a moment,
                // after which it hides again.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
            // Gravity places the whole window on the screen, for example at the bottom or
            // centered.
            window.setGravity(gravity);
            // -1 (MATCH_PARENT) fills that side, WRAP_CONTENT (-2) wraps the view, and a positive
            // value is a size in pixels. For example, setWidth(-1).setHeight(600) gives a
            // full-width dialog 600 px tall.
            window.setLayout(width == -1 ? WindowManager.LayoutParams.MATCH_PARENT : width,
                    height == -1 ? WindowManager.LayoutParams.MATCH_PARENT : height);
        }
        return dialog;
    }
}
