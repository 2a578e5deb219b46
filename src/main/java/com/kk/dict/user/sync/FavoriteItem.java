/*
 * One word entry inside a favorite folder or the history, carrying its name, reading, description,
 * letter-case value, dictionary type and creation time. It has JSON encode and decode like
 * FavoriteFolder and shares that folder's metadata tag. assembleItemWithoutFolderId builds an
 * entry whose id is the word name, and the two nested comparators sort SyncItem lists by name or
 * by time in either direction.
 */
package com.kk.dict.user.sync;

import com.lorvalin.sync.SyncManager;
import com.lorvalin.sync.data.SyncItem;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

import org.json.JSONObject;

/**
 * 文件夹或者历史中的子条目<br />
 * 对于文件夹来说,子条目的ID取单词名作为ID值（避免重复）<br />
 * 对于历史记录来说,子条目的ID取当前的时戳
 */
public class FavoriteItem extends SyncItem {
    private static final String DATA_NAME = "name";
    private static final String DATA_PINYIN = "py";
    private static final String DATA_DESC = "desc";
    private static final String DATA_ZIPIN = "zp";
    private static final String DATA_TYPE = "type";
    private static final String DATA_CREATE_TIME = "time";

    // 单词名称
    public String mName = null;
    // 单词读音
    public String mPinyin = null;
    // 单词注释
    public String mDesc = null;
    // 字每的大小写
    public int mZipin = 0;
    // 单词所写字典类型
    public int mType = 0;
    // 创建时间戳
    public long mCreateTime = 0;

    /**
     * Callers in this package pass the word name as id for folder entries and the time as a string
     * for history entries.
     */
    public FavoriteItem(String id, String folderId) {
        super(id, folderId);
    }

    /**
     * 创建一个无folderId的对象
     *
     * @param name 单词名称
     * @param pinyin 单词读音
     * @param zipin 字母大小写
     * @param type 字典类型
     * @return FavoriteItem 填充好的对象
     */
    public static FavoriteItem assembleItemWithoutFolderId(String name, String pinyin, int zipin, int type) {
        // The name doubles as the id, no folder id is given, and the creation time is the moment
        // of the call.
        FavoriteItem item = new FavoriteItem(name, null);
        item.mName = name;
        item.mPinyin = pinyin;
        item.mZipin = zipin;
        item.mType = type;
        item.mCreateTime = System.currentTimeMillis();
        // 简单填充数据
        item.mDesc = "";
        return item;
    }

    /**
     * Copies only the word fields; this item's id, folder id and status stay as they were.
     */
    public void copyFrom(FavoriteItem item) {
        this.mName = item.mName;
        this.mPinyin = item.mPinyin;
        this.mDesc = item.mDesc;
        this.mZipin = item.mZipin;
        this.mType = item.mType;
        this.mCreateTime = item.mCreateTime;
    }

    @Override
    public String encode() {
        JSONObject data = new JSONObject();
        try {
            data.put(DATA_NAME, mName);
            data.put(DATA_PINYIN, mPinyin);
            data.put(DATA_DESC, mDesc);
            data.put(DATA_ZIPIN, mZipin);
            data.put(DATA_TYPE, mType);
            data.put(DATA_CREATE_TIME, mCreateTime);
        } catch (Exception e) {
            e.printStackTrace();
            // A failed put gives null instead of a partial JSON string.
            return null;
        }
        return data.toString();
    }

    @Override
    public boolean decode(String data) {
        JSONObject json = null;
        try {
            json = new JSONObject(data);
        } catch (Exception e) {
            // ignore
        }
        if (json == null) {
            // Returns false only for text that is not a JSON object.
            return false;
        }

        try {
            mName = json.getString(DATA_NAME);
        } catch (Exception e) {
            // Missing string fields become "", while missing numbers keep their current values.
            mName = "";
        }
        try {
            mPinyin = json.getString(DATA_PINYIN);
        } catch (Exception e) {
            mPinyin = "";
        }
        try {
            mDesc = json.getString(DATA_DESC);
        } catch (Exception e) {
            mDesc = "";
        }

        try {
            mZipin = json.getInt(DATA_ZIPIN);
        } catch (Exception e) {
            // ignore
        }
        try {
            mType = json.getInt(DATA_TYPE);
        } catch (Exception e) {
            // ignore
        }
        try {
            mCreateTime = json.getLong(DATA_CREATE_TIME);
        } catch (Exception e) {
            // ignore
        }
        return true;
    }

    @Override
    public String getMetadata() {
        return FavoriteFolder.METADATA;
    }

    @Override
    public String toString() {
        return mName + ", " + SyncManager.formatTime(mCreateTime) + ", " + SyncUtils.saveStatusToString(mStatus);
    }

    /**
     * 对单词根据名字进行排序
     */
    public static class NameComparator implements Comparator<SyncItem> {
        /**
         * A collator for the China locale compares names by that locale's collation rules rather
         * than by raw char codes.
         */
        Collator cmp = Collator.getInstance(Locale.CHINA);

        private boolean mIsAscending = true;

        public NameComparator(boolean ascending) {
            mIsAscending = ascending;
        }

        @Override
        public int compare(SyncItem lhs, SyncItem rhs) {
            // Both items must be FavoriteItem instances; any other SyncItem subclass causes a
            // ClassCastException.
            FavoriteItem lhsItem = (FavoriteItem) lhs;
            FavoriteItem rhsItem = (FavoriteItem) rhs;
            if (mIsAscending) {
                // Maps the collator result onto 1, -1 or 0; the descending branch just swaps the
                // signs.
                return cmp.compare(lhsItem.mName, rhsItem.mName) > 0 ? 1 : (cmp.compare(lhsItem.mName, rhsItem.mName) < 0 ? -1 : 0);
            } else {
                return cmp.compare(lhsItem.mName, rhsItem.mName) > 0 ? -1 : (cmp.compare(lhsItem.mName, rhsItem.mName) < 0 ? 1 : 0);
            }
        }
    }

    /**
     * 对单词根据时间进行排序
     */
    public static class TimeComparator implements Comparator<SyncItem> {
        private boolean mIsAscending = true;

        public TimeComparator(boolean ascending) {
            mIsAscending = ascending;
        }

        @Override
        public int compare(SyncItem lhs, SyncItem rhs) {
            FavoriteItem lhsItem = (FavoriteItem) lhs;
            FavoriteItem rhsItem = (FavoriteItem) rhs;
            if (mIsAscending) {
                // Ascending example: times 300 and 100 give 1, so 100 sorts first; with false, 300
                // sorts first, which is how HistoryHelper uses it.
                return lhsItem.mCreateTime > rhsItem.mCreateTime ? 1 : (lhsItem.mCreateTime < rhsItem.mCreateTime ? -1 : 0);
            } else {
                return lhsItem.mCreateTime > rhsItem.mCreateTime ? -1 : (lhsItem.mCreateTime < rhsItem.mCreateTime ? 1 : 0);
            }
        }
    }
}
