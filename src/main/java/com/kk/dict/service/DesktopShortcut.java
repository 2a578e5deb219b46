/*
 * Puts a home-screen shortcut that opens SplashActivity, at most once per install. It does this
 * only when the default home app is one of a fixed list of launcher packages.
 * createShortcutIfNeeded looks up the default home package and checks it against that list and a
 * saved flag. It then sends the install broadcast and records the flag, so later calls return
 * early.
 */
package com.kk.dict.service;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import com.kk.dict.R;
import com.kk.dict.activity.SplashActivity;
import com.kk.dict.stats.Analytics;

public class DesktopShortcut {

    private static final String PREFS_NAME = "desktop_short_cut";
    private static final String KEY_HAS_CREATED = "has_created";

    /**
     * Matched by exact string equality, so a launcher under any other package name, including a
     * variant of one listed, gets no shortcut.
     */
    private static final String[] LAUNCHER_PACKAGES = {
            "com.gau.go.launcherex",
            "com.nd.android.pandahome2",
            "com.baidu.launcher",
            "com.nearme.launcher",
            "com.dianxinos.dxhome",
            "com.android.launcher",
            "com.oppo.launcher",
            "com.sec.android.app.launcher",
            "com.htc.launcher"
    };

    /*
     * 利用Launcher发送广播来绑定快捷方式
     */
    public static void createShortcutIfNeeded(final Context context) {
        String homePkg = getHomePackageName(context);

        // Only for known launchers
        if (TextUtils.isEmpty(homePkg) || !isLauncherPackage(homePkg)) {
            return;
        }

        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // The flag is written after the broadcast whether or not the launcher acted on it, so a
        // request the launcher ignored is never retried.
        boolean hasCreated = sp.getBoolean(KEY_HAS_CREATED, false);

        // create only once
        if (hasCreated) {
            return;
        }

        installShortcut(context);
        Analytics.report(context, "create_shortcut");

        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(KEY_HAS_CREATED, true);
        editor.commit();
    }

    private static boolean isLauncherPackage(String packageName) {
        boolean result = false;
        for (String pkg : LAUNCHER_PACKAGES) {
            if (pkg.equals(packageName)) {
                result = true;
                break;
            }
        }

        return result;
    }

    /**
     * 获取默认的设备上桌面的包名
     */
    private static String getHomePackageName(final Context context) {
        String pkg = null;
        final Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);

        try {
            // resolveActivity with flag 0 returns the activity that handles the HOME intent. A
            // result in the "android" package is treated as no home app and leaves null. Any
            // exception from the package manager also yields null, which the caller treats as an
            // unknown launcher.
            final ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(home, 0);
            if (resolveInfo != null && resolveInfo.activityInfo != null) {
                if (!resolveInfo.activityInfo.packageName.equals("android")) {
                    pkg = resolveInfo.activityInfo.packageName;
                }
            }
        } catch (final Exception e) {
        }

        return pkg;
    }

    /*
     * 由广播实现桌面快捷方式
     */
    private static void installShortcut(final Context context) {
        // 快捷方式的小图标
        final Intent.ShortcutIconResource iconRes = Intent.ShortcutIconResource.fromContext(
                context.getApplicationContext(),
                R.drawable.ic_launcher);

        // 快捷方式的动作
        final Intent shortcutIntent = new Intent(Intent.ACTION_MAIN);
        // setClass targets the activity explicitly, so a tap on the shortcut opens it in this app
        // regardless of other MAIN/LAUNCHER matches.
        shortcutIntent.setClass(context, SplashActivity.class);
        shortcutIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        // Launchers that listen for this action read the shortcut's name, icon and target intent
        // from the extras set below.
        final Intent intent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");

        // 不允许重复创建
        intent.putExtra("duplicate", false);

        // 快捷方式的标题
        intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, context.getString(R.string.app_name));

        // 快捷方式的图标
        intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconRes);

        // 快捷方式的动作
        intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        context.sendBroadcast(intent);
    }
}
