/*
 * One collected news article, held as a sync item under a CollectedNewsFolder. copyFrom fills the
 * fields from a CollectedNewsProvider.CollectedNews record, and encode writes them as a JSON
 * object under the public key constants. decode reads that object back, setting missing text
 * fields to empty strings and leaving missing numbers untouched. It returns false only when the
 * input is not JSON.
 */
package com.kk.dict.user.sync;

import com.kk.dict.provider.CollectedNewsProvider;
import com.lorvalin.sync.data.SyncItem;

import org.json.JSONObject;

public class CollectedNewsItem extends SyncItem {
    public static final String ARTICLE_ID = "article_id";
    public static final String IMAGE_URL = "image_url";
    public static final String SHARE_TITLE = "share_title";
    public static final String CATEGORY_ID = "category_id";
    public static final String CATEGORY_NAME = "category_name";
    public static final String COLLECTED_TIME = "collected_time";

    public int mArticleId = 0;
    public String mImageUrl = null;
    public String mShareTitle = null;
    public int mCategoryId = 0;
    public String mCategoryName = null;
    public long mCollectedTime = 0;

    public CollectedNewsItem(String id, String parentId) {
        super(id, parentId);
    }

    /**
     * Copies each content field from the record without keeping a reference to the record itself,
     * so the record must be non-null. The id and parent id are not touched here; they come only
     * from the constructor.
     */
    public void copyFrom(CollectedNewsProvider.CollectedNews item) {
        mArticleId = item.articleId;
        mImageUrl = item.imageUrl;
        mShareTitle = item.shareTitle;
        mCategoryId = item.categoryId;
        mCategoryName = item.categoryName;
        mCollectedTime = item.collectedTime;
    }

    @Override
    public String getMetadata() {
        return CollectedNewsFolder.METADATA;
    }

    @Override
    public String encode() {
        JSONObject json = new JSONObject();
        try {
            json.put(ARTICLE_ID, mArticleId);
            // A null image URL, title or category name is left out of the JSON, and decode then
            // turns it into an empty string.
            json.put(IMAGE_URL, mImageUrl);
            json.put(SHARE_TITLE, mShareTitle);
            json.put(CATEGORY_ID, mCategoryId);
            json.put(CATEGORY_NAME, mCategoryName);
            json.put(COLLECTED_TIME, mCollectedTime);
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public boolean decode(String data) {
        JSONObject json = null;
        try {
            json = new JSONObject(data);
        } catch (Exception e) {
            json = null;
        }
        if (json == null) {
            return false;
        }
        try {
            // Numbers have no fallback, so a missing article id, category id or time keeps its
            // earlier value, which is 0 for a fresh item.
            mArticleId = json.getInt(ARTICLE_ID);
        } catch (Exception e) {
        }
        try {
            mImageUrl = json.getString(IMAGE_URL);
        } catch (Exception e) {
            mImageUrl = "";
        }
        try {
            mShareTitle = json.getString(SHARE_TITLE);
        } catch (Exception e) {
            mShareTitle = "";
        }
        try {
            mCategoryId = json.getInt(CATEGORY_ID);
        } catch (Exception e) {
        }
        try {
            mCategoryName = json.getString(CATEGORY_NAME);
        } catch (Exception e) {
            mCategoryName = "";
        }
        try {
            mCollectedTime = json.getLong(COLLECTED_TIME);
        } catch (Exception e) {
        }
        return true;
    }

}
