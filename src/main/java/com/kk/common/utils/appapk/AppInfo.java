/*
 * Tells whether a package is installed: the package manager lookup succeeds for an installed one
 * and throws NameNotFoundException otherwise, which reads as false.
 */
package com.kk.common.utils.appapk;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Facts about other apps installed on the device.
 */
public class AppInfo {

    public static boolean isAppInstalled(Context context, String packageName) {
        if (context == null || packageName == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
