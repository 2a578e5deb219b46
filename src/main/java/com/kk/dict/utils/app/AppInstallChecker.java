/*
 * Answers whether a package is installed, through AppInfo, and which package installed it, read
 * from the PackageManager.
 */
package com.kk.dict.utils.app;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.kk.common.utils.appapk.AppInfo;

/**
 * Whether another app is installed, and which store installed a package.
 */
public class AppInstallChecker {

    public static boolean isInstalled(Context context, String packageName) {
        return AppInfo.isAppInstalled(context, packageName);
    }

    /** The installer's package name, or "" when unknown. */
    public static String getInstallSource(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            String installer;
            // From API 30 the installer comes from getInstallSourceInfo, which throws
            // NameNotFoundException for an unknown package; earlier releases use
            // getInstallerPackageName, which throws IllegalArgumentException instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                installer = pm.getInstallSourceInfo(packageName).getInstallingPackageName();
            } else {
                installer = pm.getInstallerPackageName(packageName);
            }
            // A package with no recorded installer also yields an empty string.
            return installer == null ? "" : installer;
        } catch (PackageManager.NameNotFoundException | IllegalArgumentException e) {
            return "";
        }
    }
}
