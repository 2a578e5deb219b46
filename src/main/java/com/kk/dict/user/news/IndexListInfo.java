/*
 * Holds one page of the home feed that NewsAgent parses from the index endpoint. Each IndexData is
 * a mixed item whose mType, compared against the TYPE_* codes, tells article, subject,
 * advertisement and feed advertisement apart. Its images are collected into an array. Status and
 * message come from NewsCommon.
 */
package com.kk.dict.user.news;

import android.text.TextUtils;

import java.util.List;

public class IndexListInfo extends NewsCommon {
    public static class IndexData {
        public int mType; // 资讯类型，1文章，2专题，3广告，4信息流广告

        public String mId = null; // 信息id
        public String mTitle = null; // 信息标题
        public String mCategoryId = null; // 分类id
        public String mCategoryName = null; // 分类名称
        public String[] mImageUrls = null; // 图片地址
        public long mTime; // 时间
        public String mDesc = null; // 信息描述
        public String mLink = null; // 跳转链接
        public String mAdThirdType = null; // 广告的第三方类型

        /**
         * Unlike CategoryArticleData, equality needs both the id and the type to match, so an
         * article and an advertisement that share id "7" stay distinct. An empty or null id on
         * either side makes the result false.
         */
        @Override
        public boolean equals(Object o) {
            if(null == o) {
                return false;
            }

            if(o instanceof IndexData) {
                IndexData theData = (IndexData)o;

                if(!TextUtils.isEmpty(theData.mId) && !TextUtils.isEmpty(mId)) {
                    return theData.mId.equals(mId) && theData.mType == mType;
                }
            }

            return false;
        }
    }

    public static final String TYPE = "type";
    public static final String ID = "id";
    public static final String TITLE = "title";
    public static final String CATEGORY_ID = "categoryId";
    public static final String CATEGORY_NAME = "categoryName";
    /**
     * Under this key the JSON holds an array, not a single string; the parser copies each element
     * into mImageUrls.
     */
    public static final String IMAGE_URL = "imageUrl";
    public static final String LINK = "link";
    public static final String DESC = "desc";
    public static final String TIME = "time";
    public static final int TYPE_ARTICLE = 1;
    public static final int TYPE_SUBJECT = 2;
    public static final int TYPE_ADVERTISEMENT = 3;
    public static final int TYPE_AD_FEED = 4;

    public List<IndexData> mListData; // 资讯列表
}
