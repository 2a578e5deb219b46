/*
 * Gives the screens static entry points into one PackageStore of the typeface kind, so packages
 * download, pause and delete in the font folder through the same steps and broadcasts as the other
 * kind. Several methods are synonyms that forward to the same store call.
 */
package com.kk.dict.download;

import android.content.Context;

import java.util.List;

/**
 * The typeface packages (typeface_kkdict, kkdict_typeface_full): the same downloads as
 * DictPackageManager, unpacked into the font folder that FontManager and FontPathProvider read.
 * The screens ask the same questions under several names.
 */
public class TypefaceDownloadHelper {
    /**
     * The single typeface store in this process; every method here forwards to it, so running
     * downloads and the once-per-process list check are shared across all callers.
     */
    static final PackageStore store = new PackageStore("typeface");

    public static void download(Context context, String name, boolean background) {
        store.download(context, name, background);
    }

    public static void downloadPackage(Context context, String name, boolean background) {
        store.download(context, name, background);
    }

    public static void pausePackage(String name) {
        store.pause(name);
    }

    public static void pauseDownload(String name) {
        store.pause(name);
    }

    /**
     * Despite its name it pauses, so the part stays and a later download resumes it.
     */
    public static void stopDownload(String name) {
        store.pause(name);
    }

    /**
     * The store turns the delete away while the package is downloading or already being deleted;
     * the result comes only as a broadcast.
     */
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

    public static boolean isDisabled(String name) {
        return store.isDisabled(name);
    }

    public static boolean isPaused(Context context, String name) {
        return store.isPaused(context, name);
    }

    public static boolean hasUpgrade(String name) {
        return store.hasUpgrade(name);
    }

    /**
     * The same stored check as hasUpgrade, with no request to the server.
     */
    public static boolean needsUpgrade(String name) {
        return store.hasUpgrade(name);
    }

    public static boolean isUpgradeAvailable(Context context, String name) {
        return store.isUpgradeAvailable(context, name);
    }

    /**
     * The first call in a process starts the list request in the background and answers from what
     * is already stored.
     */
    public static boolean hasNewVersion(Context context, String name) {
        return store.isUpgradeAvailable(context, name);
    }

    public static List<String> getDownloadingPackages() {
        return store.getDownloadingPackages();
    }

    public static List<String> getDeletingPackages() {
        return store.getDeletingPackages();
    }
}
