package com.kk.dict.utils;

import android.content.Context;
import android.os.Build;

import com.kk.common.utils.ExternalSdcardUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The process-wide values of {@link AppConstants} under the name these callers use, plus the
 * flags screens share, the storage volumes to choose from, the user agent and the house ad.
 */
public class StorageUtils extends AppConstants {
    /** The house ad shown where no ad network fills a slot: its picture and where it leads. */
    private static final String HOUSE_AD_IMAGE_URL = "https://static.example/ad/house_ad.png";
    private static final String HOUSE_AD_CLICK_URL = "http://shop.example/mall/index.html";

    /** Set for the session when the user accepts downloading over mobile data. */
    public static boolean allowMobileDownload;
    /** Set while the app runs in the basic mode (no personalised content). */
    public static boolean isBaseMode;
    /** Set when leaving the VIP screen must ask first. */
    public static boolean needExitDialog;

    /** A storage volume the app can keep its files on. */
    public static class StorageInfo extends ExternalSdcardUtil.SdcardInfo {
    }

    public static class StorageVolume extends StorageInfo {
    }

    public static List<StorageInfo> getStorageList(Context context) {
        return new ArrayList<StorageInfo>(getStorageVolumes(context));
    }

    public static List<StorageVolume> getStorageVolumes(Context context) {
        List<StorageVolume> list = new ArrayList<>();
        for (ExternalSdcardUtil.SdcardInfo info : ExternalSdcardUtil.getVolumePaths(context)) {
            StorageVolume volume = new StorageVolume();
            volume.mPath = info.mPath;
            volume.mTotalSize = info.mTotalSize;
            volume.mAvailSize = info.mAvailSize;
            volume.mCanWrite = info.mCanWrite;
            list.add(volume);
        }
        return list;
    }

    public static String getChannel(Context context) {
        return AppUtils.getChannel(context);
    }

    /** "kkdict/3.4.1 (Android 14; model)" */
    public static String getUserAgent() {
        return "kkdict/" + getVersionName() + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }

    public static String getAdImageUrl() {
        return HOUSE_AD_IMAGE_URL;
    }

    public static String getImageUrl() {
        return HOUSE_AD_IMAGE_URL;
    }

    public static String getCacheDir() {
        return HOUSE_AD_IMAGE_URL;
    }

    public static String getDefaultDir() {
        return HOUSE_AD_IMAGE_URL;
    }

    public static String getDefaultPicUrl() {
        return HOUSE_AD_IMAGE_URL;
    }

    /** The house ad's link, tagged with the channel. */
    public static String getAdClickUrl(Context context) {
        return HOUSE_AD_CLICK_URL + "?channel=" + AppUtils.getChannel(context);
    }

    public static String getClickUrl(Context context) {
        return getAdClickUrl(context);
    }

    public static String getDir(Context context) {
        return getAdClickUrl(context);
    }

    public static String getStorageDir(Context context) {
        return getAdClickUrl(context);
    }

    public static String getDefaultLinkUrl(Context context) {
        return getAdClickUrl(context);
    }
}
