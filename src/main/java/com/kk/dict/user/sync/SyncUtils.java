package com.kk.dict.user.sync;

import android.content.Context;
import android.util.Base64;

import com.lorvalin.sync.SyncStore;
import com.lorvalin.sync.data.SyncFolder;

import java.util.Comparator;

/**
 * Shared constants and helpers of the cloud-synced favorites: the record types the app syncs, the
 * built-in history and word-list folders, folder ids made from names, status texts.
 */
public class SyncUtils {
    // every record type the app syncs
    public static final String[] ALL_SYNC_TYPE = {FavoriteFolder.METADATA, BookFolder.METADATA,
            CollectedNewsFolder.METADATA, LearningMaterialFavorite.METADATA};

    public static final FavoriteFolder QUERY_HISTORY_FOLDER = new FavoriteFolder(FavoriteFolder.HISTORY_ID);
    public static final FavoriteFolder QUERY_MY_WORD_LIST_FOLDER = new FavoriteFolder(FavoriteFolder.MY_WORD_LIST_ID);

    private static final String PREFS = "kksync_flags";
    private static final String FOLDER_SPLIT_FLAG = "folder_split_for_old_data";

    /**
     * The id of a user folder, made from its name so that the same name gives the same folder on
     * every device.
     */
    public static String encodeNameToId(String name) {
        return Base64.encodeToString(name.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    public static boolean isDataFormatNotSupportError(int code) {
        return code == SyncStore.ERROR_DATA_FORMAT;
    }

    /** Whether old data was split into folders and the user has not been told yet. */
    public static boolean isFolderSplitForOldData(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(FOLDER_SPLIT_FLAG, 0) != 0;
    }

    public static void markFolderSpliteForOldDataFlag(Context context, int flag) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(FOLDER_SPLIT_FLAG, flag).apply();
    }

    public static String saveStatusToString(int status) {
        switch (status) {
            case SyncFolder.STATUS_SYNCED:
                return "synced";
            case SyncFolder.STATUS_ADDED:
                return "added";
            case SyncFolder.STATUS_MODIFIED:
                return "modified";
            case SyncFolder.STATUS_DELETED:
                return "deleted";
            default:
                return "unknown(" + status + ")";
        }
    }

    /**
     * Orders folders by their creation time; a folder type without one counts as time 0.
     */
    public static class FolderTimeComparator implements Comparator<SyncFolder> {
        private final boolean mIsAscending;

        public FolderTimeComparator(boolean ascending) {
            mIsAscending = ascending;
        }

        private static long timeOf(SyncFolder folder) {
            if (folder instanceof FavoriteFolder) {
                return ((FavoriteFolder) folder).mCreateTime;
            } else if (folder instanceof BookFolder) {
                return ((BookFolder) folder).mCreateTime;
            } else if (folder instanceof CollectedNewsFolder) {
                return ((CollectedNewsFolder) folder).mCreateTime;
            }
            return 0;
        }

        @Override
        public int compare(SyncFolder lhs, SyncFolder rhs) {
            int c = Long.compare(timeOf(lhs), timeOf(rhs));
            return mIsAscending ? c : -c;
        }
    }
}
