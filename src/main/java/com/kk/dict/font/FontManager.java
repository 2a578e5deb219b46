package com.kk.dict.font;

import android.content.Context;

import com.kk.dict.download.TypefaceDownloadHelper;
import com.kk.dict.utils.AppConstants;

/**
 * The fonts of the typeface package (typeface_kkdict) that TypefaceDownloadHelper unpacks into
 * the font folder: the main face and the faces of the CJK extension ranges used by the entry
 * pages, and the two Song faces served to the stroke page. The static questions tell the state of
 * a typeface package by name.
 */
public class FontManager {
    public static final String PACKAGE = "typeface_kkdict";
    private static final FontManager instance = new FontManager();

    public static FontManager getInstance() {
        return instance;
    }

    /** The server's package list does not offer the package. */
    public static boolean isDisabled(String name) {
        return TypefaceDownloadHelper.isDisabled(name);
    }

    /** A download or delete of the package is running. */
    public static boolean isPending(String name) {
        return TypefaceDownloadHelper.isDownloading(name) || TypefaceDownloadHelper.isDeleting(name);
    }

    /** The package is installed. */
    public static boolean isWaiting(String name) {
        return TypefaceDownloadHelper.isDownloaded(name);
    }

    /** Installed and at the newest known version. */
    public static boolean isReady(String name) {
        return TypefaceDownloadHelper.isDownloaded(name) && !TypefaceDownloadHelper.hasUpgrade(name);
    }

    /** Asks the server whether a newer version is offered. */
    public static boolean checkStatus(Context context, String name) {
        return TypefaceDownloadHelper.isUpgradeAvailable(context, name);
    }

    public boolean isEnabled() {
        return TypefaceDownloadHelper.isDownloaded(PACKAGE);
    }

    /** The font folder, ending in "/". */
    public String getFontDir() {
        return AppConstants.getBaseDir() + "font/";
    }

    public String getMainFontPath() {
        return "kkdict_main.ttf";
    }

    public String getExtAFontPath() {
        return "kkdict_exta.ttf";
    }

    public String getExtB1FontPath() {
        return "kkdict_extb1.ttf";
    }

    public String getExtB2FontPath() {
        return "kkdict_extb2.ttf";
    }

    public String getSongAName() {
        return "kkdict_songa.ttf";
    }

    public String getSongBName() {
        return "kkdict_songb.ttf";
    }
}
