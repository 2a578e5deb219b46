/*
 * Holds one page of a subject: its name, read once from the top level of the reply, and its
 * article items with title, thumbnail, time, category and ids, in the order NewsApi.parseSubjects
 * reads them.
 */
package com.kk.dict.user.news;

import java.util.List;

public class SubjectList extends BaseResponse{


    public static final String SUBJECT_NAME_KEY = "subjectName";

    public static final String ARTICLE_ID_KEY = "articleId";

    public static final String TITLE_KEY = "title";

    public static final String THUMB_URL_KEY = "thumbUrl";

    public static final String CATEGORY_KEY = "category";

    public static final String EMPTY = "";

    public static final String CATEGORY_ID_KEY = "categoryId";

    public String subjectName;

    public List<SubjectItem> items;

    public static class SubjectItem{
        public String articleId;
        public String title;
        public String thumbUrl;
        public long time;
        public String category;
        public String categoryId;
    }
}
