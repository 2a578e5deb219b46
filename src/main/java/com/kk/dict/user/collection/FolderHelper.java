package com.kk.dict.user.collection;

import android.content.Context;
import android.text.TextUtils;

import com.kk.dict.user.account.UserSessionHelper;
import com.kk.dict.user.collect.CollectSyncRequest;
import com.kk.dict.user.sync.SyncUtils;
import com.lorvalin.collection.model.CollectionItem;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * Helpers of the favorites screens over the collection: the folder types shown, the history label,
 * label ids made from names, the sort orders.
 */
public class FolderHelper {
    /** The folder types the favorites screen lists and syncs. */
    public static final String[] FOLDER_TYPES = SyncUtils.ALL_SYNC_TYPE;
    public static final WordLabel HISTORY_TYPE = new WordLabel(WordLabel.HISTORY_ID);

    /** The same id for the same name on every device. */
    public static String createId(String name) {
        return SyncUtils.encodeNameToId(name);
    }

    /** The logged-in user's login id, "" when logged out. */
    public static String getUserId(Context context) {
        return UserSessionHelper.getOpenId(context);
    }

    public static boolean isUnsupportedFormat(int status) {
        return SyncUtils.isDataFormatNotSupportError(status);
    }

    public static boolean needsSplitTip(Context context) {
        return SyncUtils.isFolderSplitForOldData(context);
    }

    public static void setSplitTip(Context context, int flag) {
        SyncUtils.markFolderSpliteForOldDataFlag(context, flag);
    }

    static long timeOf(CollectionItem item) {
        if (item instanceof WordLabel) {
            return ((WordLabel) item).updateTime;
        } else if (item instanceof CollectionRequest) {
            return ((CollectionRequest) item).updateTime;
        } else if (item instanceof CollectSyncRequest) {
            return ((CollectSyncRequest) item).updateTime;
        }
        return 0;
    }

    /** Folders by their time: last moved to the top first, unless ascending. */
    public static class ItemComparator implements Comparator<CollectionItem> {
        private final boolean mAscending;

        public ItemComparator(boolean ascending) {
            mAscending = ascending;
        }

        @Override
        public int compare(CollectionItem lhs, CollectionItem rhs) {
            int c = Long.compare(timeOf(lhs), timeOf(rhs));
            return mAscending ? c : -c;
        }
    }

    /**
     * Labels for choosing one: the new-word book first, then by name in Chinese collation
     * (reversed when descending).
     */
    public static class FolderComparator implements Comparator<CollectionItem> {
        private final Collator collator = Collator.getInstance(Locale.CHINA);
        private final boolean mDescending;

        public FolderComparator(boolean descending) {
            mDescending = descending;
        }

        @Override
        public int compare(CollectionItem lhs, CollectionItem rhs) {
            WordLabel a = (WordLabel) lhs;
            WordLabel b = (WordLabel) rhs;
            if (a.isNewWordBook() != b.isNewWordBook()) {
                return a.isNewWordBook() ? -1 : 1;
            }
            int c = Integer.signum(collator.compare(TextUtils.isEmpty(a.name) ? "" : a.name,
                    TextUtils.isEmpty(b.name) ? "" : b.name));
            return mDescending ? -c : c;
        }
    }
}
