package com.kk.dict.download;

import android.content.Context;

import java.util.List;

/**
 * The dictionary packages (xiangjie, voice, datum, ciku, guhanyu, movie, ciku_full, kangxi,
 * shuowen, songben, fangyan, zyzx, ...): download, pause, delete and their state, by package
 * name. Every package but the typeface goes through here (the typeface through
 * TypefaceDownloadHelper). The third argument of a download tells whether it runs in the
 * background (no toast when it ends). The screens ask the same questions under several names.
 */
public class DictPackageManager {
    private static final PackageStore store = new PackageStore("dict");

    public static void download(Context context, String name, boolean background) {
        store.download(context, name, background);
    }

    public static void downloadPackage(Context context, String name, boolean background) {
        store.download(context, name, background);
    }

    public static void startDownload(Context context, String name, boolean background) {
        store.download(context, name, background);
    }

    public static void requestDownload(Context context, String name, boolean background) {
        store.download(context, name, background);
    }

    public static void pausePackage(String name) {
        store.pause(name);
    }

    public static void pauseDownload(String name) {
        store.pause(name);
    }

    public static void stopDownload(String name) {
        store.pause(name);
    }

    /** Stops a running download and drops what it fetched. */
    public static void cancelDownload(String name) {
        store.cancel(name);
    }


    public static void switchToForeground(String name) {
        store.switchToForeground(name);
    }

    public static void deletePackage(Context context, String name) {
        store.delete(context, name);
    }

    public static void delete(Context context, String name) {
        store.delete(context, name);
    }

    public static boolean isDownloading(String name) {
        return store.isDownloading(name);
    }

    public static boolean isDeleting(String name) {
        return store.isDeleting(name);
    }

    public static boolean isDownloaded(String name) {
        return store.isDownloaded(name);
    }

    public static boolean isInstalled(String name) {
        return store.isDownloaded(name);
    }

    /** The server's package list marks the package as not offered. */
    public static boolean isDisabled(String name) {
        return store.isDisabled(name);
    }

    public static boolean isPaused(Context context, String name) {
        return store.isPaused(context, name);
    }

    public static boolean hasPartialDownload(Context context, String name) {
        return store.isPaused(context, name);
    }

    public static boolean hasUpgrade(String name) {
        return store.hasUpgrade(name);
    }

    public static boolean needsUpgrade(String name) {
        return store.hasUpgrade(name);
    }

    public static boolean isUpgradeAvailable(Context context, String name) {
        return store.isUpgradeAvailable(context, name);
    }

    public static boolean hasNewVersion(Context context, String name) {
        return store.isUpgradeAvailable(context, name);
    }

    public static boolean isOutdated(Context context, String name) {
        return store.isUpgradeAvailable(context, name);
    }

    public static List<String> getDownloadingPackages() {
        return store.getDownloadingPackages();
    }

    public static List<String> getDeletingPackages() {
        return store.getDeletingPackages();
    }
}
