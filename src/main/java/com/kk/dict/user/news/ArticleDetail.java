/*
 * Holds an article detail reply as a list of items, each with title, content, thumbnail address,
 * publish time as a long, source site and key, together with constants naming the JSON fields they
 * come from.
 */
package com.kk.dict.user.news;

import java.util.List;

public class ArticleDetail extends BaseResponse{

    public static final String TITLE = "title";

    public static final String CONTENT = "content";

    public static final String THUMB_URL = "thumbUrl";

    public static final String PUBTIME = "pubtime";

    public static final String SOURCE_SITE = "sourceSite";

    public static final String EMPTY = "";

    public List<ArticleItem> items;

    public static class ArticleItem{
        public String title;
        public String thumbUrl;
        public String content;
        public long pubtime;
        public String sourceSite;
        public String key;
    }
}
