/*
 * Records once, from the app's own package flags, whether the running build is debuggable. The
 * assertFalse overloads then turn that into hard failures only in debuggable builds. init must run
 * before the checks matter, because the flag defaults to false. Until then, and in every
 * non-debuggable build, the assertions do nothing.
 */
package com.kk.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class DebugUtil
{
    /**
     * Written only by init and only ever set to true, so a later init call cannot clear it.
     */
    private static boolean mIsDebugPackage;

    /**
     * Marks code paths that should be unreachable. It throws only in debuggable builds and returns
     * silently otherwise.
     */
    public static void assertFalse()
    {
        if (mIsDebugPackage)
        {
            throw new RuntimeException("Cannot run to here!");
        }
    }

    /**
     * Each early return leaves the flag at its current value, so any failure to read the package
     * info means release behaviour.
     */
    public static void init(Context context)
    {
        PackageManager pm = context.getPackageManager();
        if (pm == null)
        {
            return;
        }

        String packageName = context.getPackageName();
        if (TextUtils.isEmpty(packageName))
        {
            return;
        }

        PackageInfo pi = null;
        try
        {
            pi = pm.getPackageInfo(packageName, 0);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            // 查询的是自身包名，正常情况下不会走到这里
            StackTraceElement trace = new Throwable().getStackTrace()[0];
            trace.getFileName();
            trace.getLineNumber();
            e.toString();
            return;
        }

        if (pi == null)
        {
            return;
        }

        // FLAG_DEBUGGABLE is set in applicationInfo.flags when the manifest marks the app
        // debuggable, which is typical of debug builds.
        if ((pi.applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0)
        {
            mIsDebugPackage = true;
        }

    }

    public static boolean isDebugPackage()
    {
        return mIsDebugPackage;
    }

    /**
     * Same as assertFalse(), with the number appended to the exception message.
     */
    public static void assertFalse(int number)
    {
        if (mIsDebugPackage)
        {
            throw new RuntimeException("Cannot run to here! Fail message: " + number);
        }
    }

    public static void assertFalse(String message)
    {
        if (mIsDebugPackage)
        {
            throw new RuntimeException("Cannot run to here! Fail message: " + message);
        }
    }
}
