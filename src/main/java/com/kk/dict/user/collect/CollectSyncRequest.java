package com.kk.dict.user.collect;

import android.text.TextUtils;

import com.lorvalin.collection.model.CollectionItem;

import org.json.JSONObject;

/**
 * The collection of saved news articles ("collected_news"). Stored with the same JSON keys as
 * CollectedNewsFolder.
 */
public class CollectSyncRequest extends CollectionItem {
    public static final String COLLECTED_NEWS_ID = "collected_news";

    public String name = "";
    public String desc = "";
    public int iconType = 0;
    public long updateTime = 0;

    public CollectSyncRequest(String id) {
        super(id);
    }

    /** The collection's key: the id its records are loaded under. */
    public String getName() {
        return mId;
    }

    /** The built-in news collection stays. */
    public boolean isDeletable() {
        return !TextUtils.equals(COLLECTED_NEWS_ID, mId);
    }

    @Override
    public String getType() {
        return "news";
    }

    @Override
    public String encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("name", name);
            json.put("desc", desc);
            json.put("icon", iconType);
            json.put("time", updateTime);
        } catch (Exception e) {
            return null;
        }
        return json.toString();
    }

    @Override
    public void decode(String text) {
        try {
            JSONObject json = new JSONObject(text);
            name = json.optString("name", "");
            desc = json.optString("desc", "");
            iconType = json.optInt("icon", 0);
            updateTime = json.optLong("time", 0);
        } catch (Exception e) {
            // stored without data: defaults
        }
    }
}
