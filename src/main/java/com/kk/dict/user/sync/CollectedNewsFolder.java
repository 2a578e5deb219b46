/*
 * A SyncFolder for collected news articles, encoded as JSON holding the name, description, icon
 * and creation time. The folder whose id equals collected_news is the built-in collection, and any
 * other id counts as user-made. decode sets missing text fields to empty strings and leaves
 * missing numeric fields unchanged. It fails only on input that is not JSON.
 */
package com.kk.dict.user.sync;

import android.text.TextUtils;

import com.lorvalin.sync.data.SyncFolder;

import org.json.JSONObject;

public class CollectedNewsFolder extends SyncFolder {
    public static final String METADATA = "news";
    public static final String COLLECTED_NEWS_ID = "collected_news";

    private static final String DATA_NAME = "name";
    private static final String DATA_DESC = "desc";
    private static final String DATA_ICON = "icon";
    
    private static final String DATA_CREATE_TIME = "time";
    
    public String mName = null;
    public String mDesc = "";
    
    public int mIcon = 0;
    public long mCreateTime = 0;

    public CollectedNewsFolder(String id) {
        super(id);
    }

    public boolean isCollectedNews() {
        // COLLECTED_NEWS_ID is non-null, so a null mId never matches here and counts as user-made.
        if (TextUtils.equals(COLLECTED_NEWS_ID, mId)) {
            return true;
        }
        return false;
    }
    
    public boolean isUserCustom() {
        return !isCollectedNews();
    }
    
    @Override
    public String toString() {
        // Prints the name rather than the id, so a folder without a name shows null.
        return mName + ", " + SyncUtils.saveStatusToString(mStatus);
    }
    
    @Override
    public String getMetadata() {
        return METADATA;
    }

    @Override
    public String encode() {
        JSONObject data = new JSONObject();
        try {
            // mDesc starts as an empty string, so it is written unless someone sets it to null. A
            // null mName leaves the name key out of the JSON.
            data.put(DATA_NAME, mName);
            data.put(DATA_DESC, mDesc);            
            data.put(DATA_ICON, mIcon);
            data.put(DATA_CREATE_TIME, mCreateTime);
            return data.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public boolean decode(String data) {
        JSONObject jsonData = null;
        try {
            jsonData = new JSONObject(data);
        } catch (Exception e) {
            jsonData = null;
        }
        if (jsonData == null) {
            return false;
        }
        try {
            mName = jsonData.getString(DATA_NAME);
        } catch (Exception e) {
            mName = "";
        }
        try {
            mDesc = jsonData.getString(DATA_DESC);
        } catch (Exception e) {
            mDesc = "";
        }
        try {
            mIcon = jsonData.getInt(DATA_ICON);
        } catch (Exception e) {
        }
        try {
            mCreateTime = jsonData.getLong(DATA_CREATE_TIME);
        } catch (Exception e) {
        }
        return true;
    }

}
