package com.kk.dict.utils;

/**
 * Moves the app's root directory when the user picks another storage volume.
 */
public class StoragePaths {

    public static void setRoot(String storagePath) {
        AppConstants.setStoragePath(storagePath);
    }
}
