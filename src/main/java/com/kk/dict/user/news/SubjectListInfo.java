/*
 * Holds one page of a subject's articles as NewsAgent parses it: the subject's name from the
 * top-level object and one SubjectData for each data entry, filled through the key constants.
 * Status and message come from NewsCommon.
 */
package com.kk.dict.user.news;

import java.util.List;

public class SubjectListInfo extends NewsCommon {
    public static class SubjectData {
        public String mTitle = null;
        public String mThumbUrl = null;
        public long mPubTime;
        public String mCategory = null;
        public String mArticalId = null;
        public String mCategoryId = null;
    }

    public static final String SUBJECT_NAME = "subjectName";
    public static final String TITLE = "title";
    public static final String THUMB_URL = "thumbUrl";
    public static final String PUB_TIME = "pubTime";
    public static final String CATEGORY = "category";
    /**
     * Key for mArticalId; the JSON field itself is articleId.
     */
    public static final String ATICALID = "articleId";
    public static final String CATEGORY_ID = "categoryId";
    public String mSubjectName = null; // subject name
    public List<SubjectData> mListData; // 资讯列表
}
