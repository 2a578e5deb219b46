package com.kk.dict.user.collect;

import com.kk.dict.provider.NewsContract;
import com.lorvalin.collection.model.WordRecord;

import org.json.JSONObject;

/**
 * A news article in the news collection, its id being the article id. Stored with the same JSON
 * keys as CollectedNewsItem.
 */
public class CollectedNews extends WordRecord {
    public int articleId;
    public int newsId;
    public int categoryId;
    public String categoryName = "";
    public String thumbUrl = "";
    public String title = "";
    /** When it was collected. */
    public long publishTime;
    /** The article taken from the news screen, which stamps its collect time when it is collected. */
    private NewsContract.NewsItem item;

    public CollectedNews(String articleId, String collectionId) {
        super(articleId, collectionId);
        try {
            this.articleId = Integer.parseInt(articleId);
        } catch (NumberFormatException e) {
            this.articleId = 0;
        }
        newsId = this.articleId;
    }

    /** Takes the article shown on the news screen. */
    public void setNewsItem(NewsContract.NewsItem item) {
        this.item = item;
        articleId = item.articleId;
        newsId = item.articleId;
        categoryId = item.categoryId;
        categoryName = item.categoryName;
        thumbUrl = item.imageUrl;
        title = item.title;
        publishTime = item.collectTime;
    }

    @Override
    public String getType() {
        return "news";
    }

    @Override
    public String encode() {
        if (item != null) {
            publishTime = item.collectTime;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("article_id", articleId);
            json.put("image_url", thumbUrl);
            json.put("share_title", title);
            json.put("category_id", categoryId);
            json.put("category_name", categoryName);
            json.put("collected_time", publishTime);
        } catch (Exception e) {
            return null;
        }
        return json.toString();
    }

    @Override
    public void decode(String data) {
        try {
            JSONObject json = new JSONObject(data);
            articleId = json.optInt("article_id", articleId);
            newsId = articleId;
            thumbUrl = json.optString("image_url", "");
            title = json.optString("share_title", "");
            categoryId = json.optInt("category_id", 0);
            categoryName = json.optString("category_name", "");
            publishTime = json.optLong("collected_time", 0);
        } catch (Exception e) {
            // stored without data: the id alone
        }
    }
}
