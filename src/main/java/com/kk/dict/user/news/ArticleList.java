/*
 * Holds one page of an article list: the paging counts NewsApi.parseArticleList reads from the
 * reply's total, pageCount and pageSize fields, and the entries it builds from the data array in
 * array order.
 */
package com.kk.dict.user.news;

import android.text.TextUtils;

import java.util.List;

public class ArticleList extends BaseResponse{


    public static final String NAME = "name";

    public static final String IMAGE_URL = "imageUrl";

    public static final String CREATE_TIME = "createTime";

    public static final String TOTAL_KEY = "total";

    public static final String PAGE_COUNT_KEY = "pageCount";

    public static final String PAGE_SIZE_KEY = "pageSize";

    public static final String SITE_ID = "siteId";

    public static final String SITE_NAME = "siteName";

    public static final String EMPTY = "";

    public int totalCount;

    public int pageCount;

    public int pageSize;

    public List<ArticleEntry> entries;

    public static class ArticleEntry{
        public String key;
        public String name;
        public String imageUrl;
        public long createTime;
        public String siteId;
        public String siteName;

        /**
         * Entries match only on key: both keys must be non-empty and equal, so an entry with a
         * null or empty key is never equal to any entry, itself included, and all other fields are
         * ignored.
         */
        @Override
        public boolean equals(Object o) {
            boolean result = false;
            if(o!=null && o instanceof ArticleEntry){
                ArticleEntry target = (ArticleEntry)o;
                if(!TextUtils.isEmpty(target.key)&&!TextUtils.isEmpty(key)&&target.key.equals(key)) {
                    result = true;
                }
            }
            return result;
        }
    }

}
