package com.kk.dict.user.collection;

import android.text.TextUtils;

import com.lorvalin.collection.model.CollectionItem;

import org.json.JSONObject;

/**
 * A label that words are collected under. Two are built in: the lookup history ("history") and the
 * new-word book ("mywordlist"); the others are the user's. Stored with the same JSON keys as
 * FavoriteFolder, so both views of the favorites read the same labels.
 */
public class WordLabel extends CollectionItem {
    public static final String HISTORY_ID = "history";
    public static final String NEW_WORD_BOOK_ID = "mywordlist";

    public String name = "";
    public String desc = "";
    public int iconType = 0;
    /** When the label was made or last moved to the top. */
    public long updateTime = 0;
    public long timestamp = 0;
    public String userId = "";

    public WordLabel(String id) {
        super(id);
    }

    public String getKey() {
        return mId;
    }

    @Override
    public String getType() {
        return "favorite";
    }

    public int getItemCount() {
        return getCount();
    }

    public boolean isHistory() {
        return TextUtils.equals(HISTORY_ID, mId);
    }

    public boolean isNewWordBook() {
        return TextUtils.equals(NEW_WORD_BOOK_ID, mId);
    }

    /** The new-word book, where a collected word goes when no label is chosen. */
    public boolean isDefaultLabel() {
        return isNewWordBook();
    }

    public boolean isSystemLabel() {
        return isHistory();
    }

    /** The built-in labels stay. */
    public boolean isDeletable() {
        return !isHistory() && !isNewWordBook();
    }

    /** Changed on the device since the last sync. */
    public boolean isDirty() {
        return mStatus != 0;
    }

    @Override
    public String encode() {
        JSONObject data = new JSONObject();
        try {
            data.put("name", name);
            data.put("desc", desc);
            data.put("icon", iconType);
            data.put("time", Math.max(updateTime, timestamp));
        } catch (Exception e) {
            return null;
        }
        return data.toString();
    }

    @Override
    public void decode(String data) {
        try {
            JSONObject json = new JSONObject(data);
            name = json.optString("name", "");
            desc = json.optString("desc", "");
            iconType = json.optInt("icon", 0);
            updateTime = json.optLong("time", 0);
            timestamp = updateTime;
        } catch (Exception e) {
            // a label stored without data keeps its defaults
        }
    }
}
