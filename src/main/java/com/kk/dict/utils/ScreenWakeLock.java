package com.kk.dict.utils;

import android.view.Window;
import android.view.WindowManager;

/**
 * Keeps the screen on while a video plays, through the window's keep-screen-on flag.
 */
public class ScreenWakeLock {
    private Window window;

    public ScreenWakeLock(Window window) {
        this.window = window;
    }

    public void acquire() {
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    public void release() {
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /** Releases the lock and forgets the window. */
    public void destroy() {
        release();
        window = null;
    }
}
