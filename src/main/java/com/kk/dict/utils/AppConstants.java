package com.kk.dict.utils;

import android.app.Application;
import android.content.Context;

import com.kk.dict.BuildConfig;

import java.io.File;

/**
 * Process-wide values filled when the application starts: the application, its context, and
 * the root directory under which the app keeps its files ("<storage path>/kkdict/").
 */
public class AppConstants {
    public static final String LOGIN_TYPE_KEY = "login_type";
    private static final String ROOT_DIR_NAME = "kkdict/";

    public static Application application;
    /** The DictApplication (Tinker's application-like) that started the process. */
    public static Object applicationLike;
    public static Context appContext;

    private static String storagePath;

    /** Sets the storage path chosen by the user; the root directory is its kkdict/ child. */
    static void setStoragePath(String path) {
        storagePath = path;
    }

    /** The storage path: the chosen one, else the app's external files directory, else its files directory. */
    public static String getStoragePath() {
        if (storagePath != null) {
            return withSlash(storagePath);
        }
        Context context = application != null ? application : appContext;
        if (context == null) {
            return "";
        }
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return withSlash(dir.getAbsolutePath());
    }

    /** The app's root directory, ending in "/". */
    public static String getRootDir() {
        String dir = getStoragePath() + ROOT_DIR_NAME;
        new File(dir).mkdirs();
        return dir;
    }

    public static String getRootPath() {
        return getRootDir();
    }

    public static String getStorageDir() {
        return getRootDir();
    }

    public static String getBaseDir() {
        return getRootDir();
    }

    public static String getAppRootDir() {
        return getRootDir();
    }

    public static String getVersionName() {
        return BuildConfig.VERSION_NAME;
    }

    /** Shown after the channel on the about screen, e.g. " 3.4.1(3401) release". */
    public static String getBuildInfo() {
        return " " + BuildConfig.VERSION_NAME + "(" + BuildConfig.VERSION_CODE + ") " + BuildConfig.BUILD_TYPE;
    }

    private static String withSlash(String path) {
        return path.endsWith("/") ? path : path + "/";
    }
}
