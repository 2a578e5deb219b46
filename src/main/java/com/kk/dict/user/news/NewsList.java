/*
 * Holds one page of the main feed: the items NewsApi.parseNews builds from the data array, the
 * field names it reads, and the item type codes.
 */
package com.kk.dict.user.news;

import android.text.TextUtils;

import java.util.List;

public class NewsList extends BaseResponse{


    public static final String TYPE_KEY = "type";

    public static final String EMPTY = "";

    public static final String TITLE_KEY = "title";

    public static final String CATEGORY_ID_KEY = "categoryId";

    public static final String CATEGORY_NAME_KEY = "categoryName";

    public static final String TIME_KEY = "time";

    public static final String IMAGE_URL_KEY = "imageUrl";

    public static final String LINK_KEY = "link";

    public static final String DESC_KEY = "desc";

    /**
     * Item type codes compared against NewsItem.type, which parseNews reads from the reply's type
     * field as an int.
     */
    public static final int TYPE_ARTICLE = 1;

    public static final int TYPE_VIDEO = 2;

    public static final int TYPE_TOPIC = 3;

    public static final int TYPE_AD = 4;

    public List<NewsItem> items;

    public static class NewsItem{
        public int type;
        public String id;
        public String title;
        public String categoryId;
        public String categoryName;
        public long time;
        public String desc;
        public String link;
        public String[] imageUrls;
        public String extra;

        /**
         * Items match when both ids are non-empty and equal and the types agree, so an article and
         * a video sharing an id differ; an item without an id equals nothing, not even itself.
         */
        @Override
        public boolean equals(Object o) {
            boolean result = false;
            if(o!=null && o instanceof NewsItem){
                NewsItem target = (NewsItem)o;
                if(!TextUtils.isEmpty(target.id)&&!TextUtils.isEmpty(id)&&target.id.equals(id)&&target.type==type)
                    result = true;
            }
            return result;
        }
    }
}
