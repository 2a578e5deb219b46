/*
 * Sync folder used for favorites, history and the word list. It holds a name, description, icon
 * number and creation time, writes them to a JSON string in encode and reads them back in decode.
 * The id passed to the constructor decides the kind: "history" and "mywordlist" are the two fixed
 * folders, and any other id is a user folder.
 */
package com.kk.dict.user.sync;

import android.text.TextUtils;

import com.lorvalin.sync.data.SyncFolder;

import org.json.JSONObject;

/**
 * 创建的文件夹目录
 */
public class FavoriteFolder extends SyncFolder {
    // 历史记录的ID
    public static final String HISTORY_ID = "history";
    // 生词本的ID
    public static final String MY_WORD_LIST_ID = "mywordlist";

    private static final String DATA_NAME = "name";
    private static final String DATA_DESC = "desc";
    private static final String DATA_ICON = "icon";
    private static final String DATA_CREATE_TIME = "time";
    // 标志folder数据的后缀名
    public static final String METADATA = "favorite";

    // 文件夹名称
    public String mName = null;
    // 文件夹说明
    public String mDesc = "";

    // 文件夹图标编号
    public int mIcon = 0;

    // 文件夹创建时间
    public long mCreateTime = 0;

    public FavoriteFolder(String id) {
        super(id);
    }

    @Override
    public String encode() {
        JSONObject data = new JSONObject();
        try {
            data.put(DATA_NAME, mName);
            data.put(DATA_DESC, mDesc);
            data.put(DATA_ICON, mIcon);
            data.put(DATA_CREATE_TIME, mCreateTime);
        } catch (Exception e) {
            e.printStackTrace();
            // A failed put yields null rather than a partial string.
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
        // Only input that does not parse as a JSON object fails; missing fields do not.
        if (json == null) {
            return false;
        }
        try {
            mName = json.getString(DATA_NAME);
        } catch (Exception e) {
            // A missing or non-string name becomes "", and the description below is handled the
            // same way.
            mName = "";
        }
        try {
            mDesc = json.getString(DATA_DESC);
        } catch (Exception e) {
            mDesc = "";
        }

        // A missing icon or time leaves the field's current value, which is 0 on a new folder.
        try {
            mIcon = json.getInt(DATA_ICON);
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

    /**
     * 是否是历史记录文件夹
     *
     * @return true 是历史记录 false 不是历史记录
     */
    public boolean isHistory() {
        return TextUtils.equals(HISTORY_ID, mId);
    }

    /**
     * 是否是生词本
     *
     * @return true 是生词本 false 不是生词本
     */
    public boolean isMyWordList() {
        return TextUtils.equals(MY_WORD_LIST_ID, mId);
    }

    /**
     * 是否是用户自定义的文件夹
     *
     * @return true 用户自建的文件夹 false 非用户自定义的文件夹
     */
    public boolean isUserCustom() {
        // True for every id other than the two fixed ones, including null.
        return !isHistory() && !isMyWordList();
    }

    @Override
    public String getMetadata() {
        return METADATA;
    }

    @Override
    public String toString() {
        return mName + ", " + SyncUtils.saveStatusToString(mStatus);
    }
}
