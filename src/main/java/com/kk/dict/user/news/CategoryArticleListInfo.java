/*
 * Holds one page of a category's article list as NewsAgent parses it: paging totals from the
 * top-level object plus one CategoryArticleData for each data entry. Entries compare equal by id
 * alone, so list lookups such as contains match the same article across pages.
 */
package com.kk.dict.user.news;

import android.text.TextUtils;

import java.util.List;

public class CategoryArticleListInfo extends NewsCommon {
    public static class CategoryArticleData {
        public String mId = null;
        public String mName = null;
        public String mImageUrl = null;
        public long mCreateTime; // 时间
        public String mSourceId = null; // 新闻来源id
        public String mSourceName = null; // 新闻来源名称

        /**
         * Two entries are equal only when both ids are non-empty and match; name, image and time
         * are ignored, so ids "12" and "12" are equal whatever else differs. An entry with an
         * empty or null id compares unequal to every object.
         */
        @Override
        public boolean equals(Object o) {
            if(null == o) {
                return false;
            }

            if(o instanceof CategoryArticleData) {
                CategoryArticleData theData = (CategoryArticleData)o;

                if(!TextUtils.isEmpty(theData.mId) && !TextUtils.isEmpty(mId)) {
                    return theData.mId.equals(mId);
                }
            }

            return false;
        }
    }

    public static final String ID = "id";
    public static final String NAME = "name";
    public static final String IMAGE_URL = "imageUrl";
    public static final String CREATE_TIME = "createTime";
    /**
     * The source fields are filled from the siteId and siteName keys.
     */
    public static final String SOURCE_ID = "siteId";
    public static final String SOURCE_NAME = "siteName";
    public static final String TOTAL_COUNT = "total"; // 总数
    public static final String PAGE_COUNT = "pageCount"; // 总页数
    public static final String PAGE_SIZE = "pageSize"; // 单页数量

    public int mTotalCount;
    public int mPageCount;
    public int mPageSize;
    public List<CategoryArticleData> mListData;
}
