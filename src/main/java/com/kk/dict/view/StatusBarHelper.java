package com.kk.dict.view;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Dark or light status bar text (API 23 and above; older systems keep light text).
 */
public class StatusBarHelper {

    public static void setStatusBarDarkText(boolean dark, Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || activity.getWindow() == null) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
