/*
 * Holds the banner list that NewsAgent.getBannerNews parses: one BannerData for each entry of the
 * response's data array, filled through the key constants below. Status and message are inherited
 * from NewsCommon.
 */
package com.kk.dict.user.news;

import java.util.List;

public class BannerInfo extends NewsCommon {
    public static class BannerData {
        public String mId = null;
        public String mName = null;
        public String mImageUrl = null;
        public int mTargetType;
        public String mTargetId = null;
        public String mTargetUrl = null;
        public String mCategoryId = null;
        public String mCategoryName = null;
        public int mItemTargetType;
    }

    public static final String ID = "id";
    public static final String NAME = "name";
    public static final String IMAGE_URL = "imageUrl";
    public static final String TARGET_TYPE = "targetType";
    public static final String TARGET_ID = "targetId";
    public static final String TARGET_URL = "targetUrl";
    public static final String CATEGORY_ID = "categoryId";
    public static final String CATEGORY_NAME = "categoryName";
    /**
     * Codes that mTargetType may hold, read as an int from the targetType key; the parser stores
     * whatever integer arrives without checking it against these values.
     */
    public static final int TARGET_TYPE_ARTICLE = 1;
    public static final int TARGET_TYPE_TOPIC = 2;
    public static final int TARGET_TYPE_EVENT = 3;
    public static final int TARGET_TYPE_DOWNLOAD = 4;
    public static final int TARGET_TYPE_ACTIVITY = 5;
    public static final int TARGET_TYPE_GOODS = 6;

    public List<BannerData> mListData;
}
