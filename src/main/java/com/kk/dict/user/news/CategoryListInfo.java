/*
 * Holds a list of categories, each an id and a name, keyed in JSON by ID and NAME.
 */
package com.kk.dict.user.news;

import java.util.List;

public class CategoryListInfo extends NewsCommon {
    public static class CategoryData {
        public String mId = null;
        public String mName = null;
    }

    public static final String ID = "id";
    public static final String NAME = "name";

    public List<CategoryData> mListData; // 分类列表
}
