/*
 * Holds a list of articles. Each ArticleData carries one article's id, title, body, publish time,
 * thumbnail and source site, and the constants name the JSON key for each field. Status and
 * message fields come from NewsCommon.
 */
package com.kk.dict.user.news;

import java.util.List;

public class ArticleInfo extends NewsCommon {
    public static class ArticleData {
        public String mAId = null;
        public String mTitle = null;
        public String mContent = null;
        public long mPubTime;
        public String mThumbUrl = null;
        public String mSourceSite = null;
    }

    public static final String AID = "aid";
    public static final String TITLE = "title";
    public static final String CONTENT = "content";
    public static final String PUB_TIME = "pubtime";
    public static final String SOURCE_TIME = "sourceSite";
    public static final String THUMB_URL = "thumbUrl";

    public List<ArticleData> mListData;
}
