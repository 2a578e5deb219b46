/*
 * Lists the storage volumes the app can use, with their sizes and whether they are writable.
 * getVolumePaths calls StorageManager's getVolumePaths by reflection and keeps paths that contain
 * "sdcard" and have nonzero size according to SDCardUtils. It tests writability by creating a
 * directory, first at the volume root and then under the app's Android/data folder there. The
 * primary external storage directory is added at the end unless an entry already has that exact
 * path. When reflection fails, only that last entry can appear.
 */
package com.kk.common.utils;

import android.content.Context;
import android.os.Environment;
import android.os.storage.StorageManager;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

public class ExternalSdcardUtil {

    /**
     * Result holder; mPath is either the volume root or the app's folder under it, and the sizes
     * are whatever SDCardUtils returns.
     */
    public static class SdcardInfo {
        public String mPath;
        public long mTotalSize;
        public long mAvailSize;
        public boolean mCanWrite;
    }

    // 判断目录是否可写。
    private static boolean canWriteDynamic(String path) {
        // Probes by creating a subdirectory with a random UUID name, so no existing entry is hit,
        // and removes it at once; the result is false if the path is missing or read-only.
        File filePath = new File(path + "/" + UUID.randomUUID().toString());
        boolean res = filePath.mkdir();
        if (res) {
            filePath.delete();
        }
        return res;
    }

    public static List<SdcardInfo> getVolumePaths(Context ctx) {
        String []paths = null;

        StorageManager storageManager = (StorageManager) ctx.getSystemService(Context.STORAGE_SERVICE);
        Method getVolumePaths = null;
        try {
            // getVolumePaths is hidden from the public SDK, so it is looked up by name; on any
            // failure paths stays null and no volume is scanned.
            getVolumePaths = storageManager.getClass().getMethod("getVolumePaths");
            if (getVolumePaths != null) {
                paths = (String[])getVolumePaths.invoke(storageManager);
            }
        } catch (NoSuchMethodException e) {
            StackTraceElement traceElement = ((new Throwable()).getStackTrace())[0];
            traceElement.getFileName();
            traceElement.getLineNumber() ;

            e.toString();
        } catch (IllegalArgumentException e) {
            StackTraceElement traceElement = ((new Throwable()).getStackTrace())[0];
            traceElement.getFileName();
            traceElement.getLineNumber() ;

            e.toString();
        } catch (IllegalAccessException e) {
            StackTraceElement traceElement = ((new Throwable()).getStackTrace())[0];
            traceElement.getFileName();
            traceElement.getLineNumber() ;

            e.toString();
        } catch (InvocationTargetException e) {
            StackTraceElement traceElement = ((new Throwable()).getStackTrace())[0];
            traceElement.getFileName();
            traceElement.getLineNumber() ;

            e.toString();
        }

        // A LinkedList keeps the volumes in the order the system returned them.
        List<SdcardInfo> infos = new LinkedList<SdcardInfo>();

        if (paths != null) {
            for (String path : paths) {
                // Case-insensitive substring match: "/storage/sdcard1" is kept and "/storage/usb0"
                // is skipped.
                if (path.toLowerCase().contains("sdcard")) {

                    SdcardInfo info = new SdcardInfo();

                    long totalSize = SDCardUtils.getPartitionTotalSize(path);
                    info.mTotalSize = totalSize;
                    // A zero total size counts as no usable volume, so the entry is dropped before
                    // any writability probe.
                    if (totalSize == 0) {
                        continue;
                    }
                    info.mAvailSize = SDCardUtils.getPartitionAvailableSize(path);

                    // A writable root is recorded as the path itself.
                    if (canWriteDynamic(path)) {
                        info.mPath = path;
                        info.mCanWrite = true;
                        infos.add(info);
                        continue;
                    } else {
                        // Falls back to the app's own folder on that volume; the entry is added
                        // even when that folder is also not writable, with mCanWrite false.
                        info.mPath = makeCachePath(ctx, path);
                        if (canWriteDynamic(info.mPath)) {
                            info.mCanWrite = true;
                        } else {
                            info.mCanWrite = false;
                        }
                        infos.add(info);
                    }
                }
            }
        }

        String externalPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        // Compares mPath only, so a volume stored under its Android/data path does not match its
        // root, and the same root can be listed again.
        if (!isSDCardExist(infos, externalPath)) {
            SdcardInfo info = new SdcardInfo();

            long totalSize = SDCardUtils.getPartitionTotalSize(externalPath);
            info.mTotalSize = totalSize;
            if (totalSize > 0) {
                info.mAvailSize = SDCardUtils.getPartitionAvailableSize(externalPath);
                info.mPath = externalPath;
                // Marked writable without a probe, unlike the entries above.
                info.mCanWrite = true;
                infos.add(info);
            }
        }

        return infos;
    }

    // 返回该存储根目录下本应用的私有数据目录
    private static String makeCachePath(Context ctx, String root) {
        // The return value is dropped; the platform creates the app's external cache directories
        // when they are requested, which can create the folder probed afterwards.
        ctx.getExternalCacheDirs();

        // Built by hand: root "/storage/sdcard1" and package "com.x" give
        // "/storage/sdcard1/Android/data/com.x".
        String path = root + "/Android/data/" + ctx.getPackageName();
        return path;
    }

    private static boolean isSDCardExist(List<SdcardInfo> infos, String path) {
        for (SdcardInfo info : infos) {
            // Every entry added above has mPath set, and the test ignores case.
            if (info.mPath.equalsIgnoreCase(path)) {
                return true;
            }
        }
        return false;
    }
}
