package com.kk.dict.kt;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * Reports the status bar height over a view drawn behind it, each time the window insets change.
 */
public final class InsetsHelper {

    public interface InsetsCallback {
        void onInsets(int topInset);
    }

    private InsetsHelper() {
    }

    public static void observe(View view, final InsetsCallback callback) {
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            callback.onInsets(insets.getInsets(WindowInsetsCompat.Type.statusBars()).top);
            return insets;
        });
        ViewCompat.requestApplyInsets(view);
    }
}
