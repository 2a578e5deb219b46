package com.kk.dict.user.news;

import java.util.List;

/**
 * The banners of the news and discovery pages: NewsApi.loadBanners fills items, the news screen
 * keeps its filtered copy in banners.
 */
public class HomeData {
    public int status;
    public String message;
    public long timestamp;
    public int version;
    public List<BannerItem> items;
    public List<BannerItem> banners;

    /**
     * One banner; type says what a click opens (1 article, 2 subject, 3 event page, 4 download,
     * 5 goods).
     */
    public static class BannerItem {
        public String id;
        public String key;
        public String name;
        public String title;
        public int type;
        public String imageUrl;
        public int targetType;
        public String targetId;
        public String targetUrl;
        public String categoryId;
        public String categoryName;
        public String source;
        public String link;
        public String url;
    }
}
