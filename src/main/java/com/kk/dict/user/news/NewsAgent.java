/*
 * Builds request URLs for the news service, fetches JSON over HTTP, caches raw response bodies in
 * ACache keyed by the full URL, and parses them into the *Info model classes. The paged fetches
 * share one pattern: page 1 always goes to the network and falls back to the cache on failure,
 * while later pages prefer the cache and use the network only on a miss. They report each network
 * outcome to EventTracker. Each private parser returns null on a non-200 status or on any parse
 * error, which it also reports. Some URLs carry an MD5 token computed over their parameters plus
 * PRIVATE_KEY.
 */
package com.kk.dict.user.news;

import android.content.Context;
import android.text.TextUtils;

import com.kk.common.utils.ACache;
import com.kk.dict.utils.AppUtils;
import com.kk.common.utils.ReferenceType;
import com.kk.dict.user.HttpRequestUtil;
import com.kk.dict.utils.StorageUtils;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.kk.dict.stats.EventTracker;

public class NewsAgent {
    private static final String CHANEL = "channel";
    private static final String PARAM_INDEX_LIST_SIZE = "size";
    private static final String PARAM_INDEX_LIST_PAGE = "page";

    private static final String PARAM_CATEGORY_ARTICLE_ID = "id";
    private static final String PARAM_CATEGORY_ARTICLE_PAGE = "page";
    private static final String PARAM_CATEGORY_ARTICLE_SIZE = "size";

    /**
     * Appended to the hashed input of every token built here, so changing it changes every token
     * URL.
     */
    private static final String PRIVATE_KEY = "PRIVATE_KEY_PLACEHOLDER";

    private static final String PARAM_CATEGORY_ARTICLE_TOKEN = "token";

    private static final String PARAM_ARTICLE_DETAIL_AID = "aid";
    private static final String PARAM_ARTICLE_DETAIL_TOKEN = "token";
    private static final String PARAM_SHARE = "share";

    private static final String PARAM_SUBJECT_LIST_SID = "sid";
    private static final String PARAM_SUBJECT_LIST_PAGE = "page";
    private static final String PARAM_SUBJECT_LIST_SIZE = "size";

    private static final String PARAM_BANNER_GROUP = "group";

    // default cache time: 1hour
    private static final int DEFATLT_CACHE_TIME = 1 * 60 * 60;

    /**
     * Single shared instance, created by getInstance on first use; the private constructor leaves
     * getInstance as the only way to obtain one.
     */
    private static NewsAgent sAgent = null;

    private NewsAgent() {
    }

    /**
     * Each base URL ends in "?", so the builders append the first parameter directly and put "&"
     * only between later ones.
     */
    private static final String INDEX_LIST_URL = "http://news-cms.example/index/listAd.do?";
    private static final String CATEGORY_ARTICLE_LIST_URL = "http://news-cms.example/category/getCategory.do?";
    private static final String ARTICLE_DETAIL_URL = "http://news-cms.example/detail/viewDetail.do?";
    private static final String SUBJECT_LIST_URL = "http://news-cms.example/subject/list.do?";
    private static final String BANNER_LIST_URL = "http://news-cms.example/banner/list.do?";


    /**
     * Creates the agent on the first call and returns that same object on every later call.
     */
    public static NewsAgent getInstance() {
        if (null == sAgent) {
            sAgent = new NewsAgent();
        }
        return sAgent;
    }

    /**
     * Produces the same URL as getArticleDetailUrl with share=1 added. The token is the MD5 of aid
     * followed by PRIVATE_KEY, so the share flag is not part of the hashed input. For aid "42" the
     * hashed bytes are "42" followed by the key.
     */
    public static String getShareUrl(String aid) {
        StringBuilder sb = new StringBuilder();
        sb.append(ARTICLE_DETAIL_URL);
        sb.append(PARAM_ARTICLE_DETAIL_AID + "=" + aid);
        sb.append("&");
        sb.append(PARAM_ARTICLE_DETAIL_TOKEN + "="
                + AppUtils.getMD5((aid + PRIVATE_KEY).getBytes()));
        sb.append("&" + PARAM_SHARE + "=1");
        return sb.toString();
    }

    /**
     * Fetches the banners for a group, tagged with the app's channel and a fixed platform value.
     * Unlike the paged methods it does not look at the HTTP return code: any non-empty body counts
     * as fresh data. The cached body is used only when the body is empty. Returns null when both
     * are empty or when parsing fails.
     */
    public BannerInfo getBannerNews(Context con, int group) {
        StringBuilder urlSB = new StringBuilder();
        urlSB.append(BANNER_LIST_URL);
        urlSB.append(PARAM_BANNER_GROUP + "=" + group);
        urlSB.append("&");
        urlSB.append(CHANEL + "=" + StorageUtils.getChannel(con));
        urlSB.append("&platform=android");


        final String url = urlSB.toString();
        // ReferenceType serves as an out-parameter: the code reads the response body from
        // strRef.value after httpGetRequest returns.
        ReferenceType<String> strRef = new ReferenceType<String>(null);

        HttpRequestUtil.httpGetRequest(url, strRef);
        if (!TextUtils.isEmpty(strRef.value)) {
            // The raw body is cached before parsing, so it is stored even when its status field
            // later makes the parser return null. The key is the whole URL, so each group and
            // channel pair has its own entry.
            ACache.get(con).put(url, strRef.value, DEFATLT_CACHE_TIME, false);
            return getBannerNewsInfoFromJsonString(strRef.value);
        } else {
            // Network gave nothing: fall back to the body cached for this exact URL, or return
            // null if none is cached.
            String cachedJson = ACache.get(con).getString(url);
            if (!TextUtils.isEmpty(cachedJson)) {
                return getBannerNewsInfoFromJsonString(cachedJson);
            }
            return null;
        }
    }

    /**
     * from is the page number, starting at 1, and num is the page size. Both go into the URL,
     * which is also the cache key, so pages cached at one size never serve another; from=2, num=10
     * ends the URL with page=2&size=10. Returns null when a network failure meets an empty cache,
     * or when parsing fails.
     */
    public IndexListInfo getIndexList(int from, int num, Context con) {
        StringBuilder urlSB = new StringBuilder();
        urlSB.append(INDEX_LIST_URL);
        urlSB.append(PARAM_INDEX_LIST_PAGE + "=" + from);
        urlSB.append("&");
        urlSB.append(PARAM_INDEX_LIST_SIZE + "=" + num);

        final String url = urlSB.toString();
        ReferenceType<String> strRef = new ReferenceType<String>(null);

        // Later pages use a cached copy first and touch the network only on a miss. A failed fetch
        // here falls through to the final null, because the cache for this URL was already empty.
        if (from != 1) { // 页号不是第一页
            String cachedJson = ACache.get(con).getString(url);
            if (TextUtils.isEmpty(cachedJson)) {
                int result = HttpRequestUtil.httpGetRequest(url, strRef);
                // Success needs both a 200 code and a non-empty body; if either fails, the request
                // is tracked as false.
                if (result == 200
                        && !TextUtils.isEmpty(strRef.value)) {
                    EventTracker.reportEvent(con,
                            "news_network_request",
                            "news_network_request_mian_all_key",
                            "true");
                    if (strRef.value != null
                            && !TextUtils.isEmpty(strRef.value)) {
                        ACache.get(con).put(url, strRef.value,
                                DEFATLT_CACHE_TIME, true);
                    }
                    return getIndexListInfoFromJsonString(strRef.value);
                } else {
                    EventTracker.reportEvent(con,
                            "news_network_request",
                            "news_network_request_mian_all_key",
                            "false");
                }
            } else {
                return getIndexListInfoFromJsonString(cachedJson);
            }
        } else { // 第一页
            // Page 1 always refetches, so the top of the feed reflects the server. On success the
            // old cache entry for this URL is cleared and replaced with the new body.
            int result = HttpRequestUtil.httpGetRequest(url, strRef);
            if (result == 200
                    && !TextUtils.isEmpty(strRef.value)) {
                EventTracker.reportEvent(con,
                        "news_network_request",
                        "news_network_request_mian_all_key",
                        "true");
                if (strRef.value != null
                        && !TextUtils.isEmpty(strRef.value)) {
                    ACache.get(con).clear(url);
                    ACache.get(con).put(url, strRef.value, DEFATLT_CACHE_TIME,
                            true);
                }
                return getIndexListInfoFromJsonString(strRef.value);
            } else {
                EventTracker.reportEvent(con,
                        "news_network_request",
                        "news_network_request_mian_all_key",
                        "false");
                // Page 1 failed on the network: use whatever ACache still returns for this URL,
                // and fall through to null if that is empty too.
                String cachedJson = ACache.get(con).getString(url);
                if (!TextUtils.isEmpty(cachedJson)) {
                    return getIndexListInfoFromJsonString(cachedJson);
                }
            }
        }

        return null;
    }

    /**
     * Same cache and network flow as getIndexList, keyed by category id, page and size, plus a
     * token. The token is the MD5 of id, page and size joined with no separators, then
     * PRIVATE_KEY: id=5, from=2, num=20 hashes "5220" followed by the key. Tracking uses the
     * article_list key, so this feed is counted apart from the index feed.
     */
    public CategoryArticleListInfo getCategoryArticleList(int id, int from,
                                                          int num, Context con) {
        StringBuilder urlSB = new StringBuilder();
        urlSB.append(CATEGORY_ARTICLE_LIST_URL);
        urlSB.append(PARAM_CATEGORY_ARTICLE_ID + "=" + id);
        urlSB.append("&");
        urlSB.append(PARAM_CATEGORY_ARTICLE_PAGE + "=" + from);
        urlSB.append("&");
        urlSB.append(PARAM_CATEGORY_ARTICLE_SIZE + "=" + num);
        urlSB.append("&");
        urlSB.append(PARAM_CATEGORY_ARTICLE_TOKEN
                + "="
                + AppUtils.getMD5((id + String.valueOf(from)
                + String.valueOf(num) + PRIVATE_KEY).getBytes()));

        final String url = urlSB.toString();
        ReferenceType<String> strRef = new ReferenceType<String>(null);

        // Non-first page: a cached body for this exact URL, token included, is parsed without any
        // network call.
        if (from != 1) { // 页号不是第一页
            String cachedJson = ACache.get(con).getString(url);

            if (TextUtils.isEmpty(cachedJson)) {
                int result = HttpRequestUtil.httpGetRequest(url, strRef);

                if (result == 200
                        && !TextUtils.isEmpty(strRef.value)) {
                    EventTracker
                            .reportEvent(
                                    con,
                                    "news_network_request",
                                    "news_network_request_article_list_key",
                                    "true");
                    if (strRef.value != null
                            && !TextUtils.isEmpty(strRef.value)) {
                        ACache.get(con).put(url, strRef.value,
                                DEFATLT_CACHE_TIME, true);
                    }
                    return getCategoryArticleListInfoFromJsonString(strRef.value);
                } else {
                    EventTracker
                            .reportEvent(
                                    con,
                                    "news_network_request",
                                    "news_network_request_article_list_key",
                                    "false");
                    // On a later page there is no cache to fall back to, because the miss above is
                    // what led to this fetch.
                    return null;
                }
            } else {
                return getCategoryArticleListInfoFromJsonString(cachedJson);
            }
        } else { // 第一页
            // Page 1 fetches first and replaces the cached entry on success, exactly as
            // getIndexList does.
            int result = HttpRequestUtil.httpGetRequest(url, strRef);
            if (result == 200
                    && !TextUtils.isEmpty(strRef.value)) {
                EventTracker
                        .reportEvent(
                                con,
                                "news_network_request",
                                "news_network_request_article_list_key",
                                "true");
                if (strRef.value != null
                        && !TextUtils.isEmpty(strRef.value)) {
                    ACache.get(con).clear(url);
                    ACache.get(con).put(url, strRef.value, DEFATLT_CACHE_TIME,
                            true);
                }
                return getCategoryArticleListInfoFromJsonString(strRef.value);
            } else {
                EventTracker
                        .reportEvent(
                                con,
                                "news_network_request",
                                "news_network_request_article_list_key",
                                "false");
                // Network failed on page 1, so the last cached body for this URL is parsed if one
                // exists.
                String cachedJson = ACache.get(con).getString(url);

                if (!TextUtils.isEmpty(cachedJson)) {
                    return getCategoryArticleListInfoFromJsonString(cachedJson);
                }
            }
        }

        return null;
    }

    /**
     * Only builds the detail URL; nothing is fetched or cached. The token is the MD5 of aid
     * followed by PRIVATE_KEY, the same one getShareUrl computes, so the two URLs differ only by
     * share=1.
     */
    public String getArticleDetailUrl(String aid, Context con) {
        StringBuilder sb = new StringBuilder();
        sb.append(ARTICLE_DETAIL_URL);
        sb.append(PARAM_ARTICLE_DETAIL_AID + "=" + aid);
        sb.append("&");
        sb.append(PARAM_ARTICLE_DETAIL_TOKEN + "="
                + AppUtils.getMD5((aid + PRIVATE_KEY).getBytes()));
        return sb.toString();
    }

    /**
     * Same page-1-network, later-pages-cache flow as the other paged fetches, keyed by subject id,
     * page and size. No token is added to this URL, and tracking uses the subject_list key. The id
     * is a String here and is appended exactly as given.
     */
    public SubjectListInfo getSubjectList(String id, int from, int size,
                                          Context con) {
        StringBuilder sb = new StringBuilder();
        sb.append(SUBJECT_LIST_URL);
        sb.append(PARAM_SUBJECT_LIST_SID + "=" + id);
        sb.append("&");
        sb.append(PARAM_SUBJECT_LIST_PAGE + "=" + from);
        sb.append("&");
        sb.append(PARAM_SUBJECT_LIST_SIZE + "=" + size);

        final String url = sb.toString();
        ReferenceType<String> strRef = new ReferenceType<String>(null);

        // Later pages return the cached page when present, and otherwise fetch once and return
        // null on failure.
        if (from != 1) { // 页号不是第一页
            String cachedJson = ACache.get(con).getString(url);
            if (TextUtils.isEmpty(cachedJson)) {
                int result = HttpRequestUtil.httpGetRequest(url, strRef);
                if (result == 200
                        && !TextUtils.isEmpty(strRef.value)) {
                    EventTracker
                            .reportEvent(
                                    con,
                                    "news_network_request",
                                    "news_network_request_subject_list_key",
                                    "true");

                    if (strRef.value != null
                            && !TextUtils.isEmpty(strRef.value)) {
                        ACache.get(con).put(url, strRef.value,
                                DEFATLT_CACHE_TIME, true);
                    }
                    return getSubjectListFromJsonString(strRef.value);
                } else {
                    EventTracker
                            .reportEvent(
                                    con,
                                    "news_network_request",
                                    "news_network_request_subject_list_key",
                                    "false");
                    return null;
                }
            } else { // 获取缓存
                return getSubjectListFromJsonString(cachedJson);
            }
        } else { // 第一页
            // Page 1 goes to the network first; a successful body replaces the cached entry before
            // it is parsed.
            int result = HttpRequestUtil.httpGetRequest(url, strRef);
            if (result == 200
                    && !TextUtils.isEmpty(strRef.value)) {
                EventTracker
                        .reportEvent(
                                con,
                                "news_network_request",
                                "news_network_request_subject_list_key",
                                "true");
                if (strRef.value != null && !TextUtils.isEmpty(strRef.value)) {
                    ACache.get(con).clear(url);
                    ACache.get(con).put(url, strRef.value, DEFATLT_CACHE_TIME,
                            true);
                }
                return getSubjectListFromJsonString(strRef.value);
            } else {
                EventTracker
                        .reportEvent(
                                con,
                                "news_network_request",
                                "news_network_request_subject_list_key",
                                "false");
                // Fallback for a failed page-1 request: parse the cached body if ACache still has
                // one for this URL.
                String cachedJson = ACache.get(con).getString(url);
                if (!TextUtils.isEmpty(cachedJson)) {
                    return getSubjectListFromJsonString(cachedJson);
                }
            }
        }

        return null;
    }

    // get banner list info
    private BannerInfo getBannerNewsInfoFromJsonString(String jsonString) {
        BannerInfo item = new BannerInfo();

        JSONObject json = null;
        try {
            json = new JSONObject(jsonString);

            item.mStatus = json.getInt("status");

            if (item.mStatus != 200) {
                return null;
            }

            item.mMessage = json.getString("message");

            item.mListData = new LinkedList<BannerInfo.BannerData>();

            JSONArray jsonArray = json.getJSONArray("data");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jo = (JSONObject) jsonArray.get(i);

                BannerInfo.BannerData idata = new BannerInfo.BannerData();

                idata.mId = jo.getString(BannerInfo.ID);
                idata.mName = jo.getString(BannerInfo.NAME);
                idata.mImageUrl = jo.getString(BannerInfo.IMAGE_URL);
                idata.mTargetType = jo.getInt(BannerInfo.TARGET_TYPE);

                idata.mTargetId = jo.getString(BannerInfo.TARGET_ID);
                idata.mTargetUrl = jo.getString(BannerInfo.TARGET_URL);
                idata.mCategoryId = jo.getString(BannerInfo.CATEGORY_ID);
                idata.mCategoryName = jo.getString(BannerInfo.CATEGORY_NAME);

                item.mListData.add(idata);
            }

        } catch (Exception e) {
            // Takes the top frame of a freshly created Throwable, so the report names this file
            // and the line of this statement rather than the line that actually threw.
            StackTraceElement currentStack = new Throwable().getStackTrace()[0];
            EventTracker.reportError(
                    currentStack.getFileName() + ":"
                            + currentStack.getLineNumber(), e.toString(),
                    "error_report_other",
                    "error_report_other_user");
            return null;
        }

        return item;
    }

    // get index list info
    private IndexListInfo getIndexListInfoFromJsonString(String jsonString) {
        IndexListInfo item = new IndexListInfo();

        JSONObject json = null;
        try {
            json = new JSONObject(jsonString);

            item.mStatus = json.getInt("status");

            if (item.mStatus != 200) {
                return null;
            }

            item.mMessage = json.getString("message");

            item.mListData = new LinkedList<IndexListInfo.IndexData>();

            JSONArray jsonArray = json.getJSONArray("data");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jo = (JSONObject) jsonArray.get(i);

                IndexListInfo.IndexData idata = new IndexListInfo.IndexData();

                idata.mType = jo.getInt(IndexListInfo.TYPE);
                idata.mId = jo.getString(IndexListInfo.ID);
                idata.mTitle = jo.getString(IndexListInfo.TITLE);

                idata.mCategoryId = jo
                        .getString(IndexListInfo.CATEGORY_ID);
                idata.mCategoryName = jo
                        .getString(IndexListInfo.CATEGORY_NAME);

                idata.mTime = jo.getLong(IndexListInfo.TIME);

                idata.mDesc = jo.getString(IndexListInfo.DESC);
                idata.mLink = jo.getString(IndexListInfo.LINK);

                JSONArray imageArray = jo
                        .getJSONArray(IndexListInfo.IMAGE_URL);
                idata.mImageUrls = new String[imageArray.length()];
                for (int j = 0; j < imageArray.length(); j++) {
                    // The cast requires each image element to be a JSON string; a number or object
                    // throws ClassCastException, which the catch below reports.
                    idata.mImageUrls[j] = (String) imageArray.get(j);
                }

                item.mListData.add(idata);
            }

        } catch (Exception e) {
            StackTraceElement currentStack = new Throwable().getStackTrace()[0];
            EventTracker.reportError(
                    currentStack.getFileName() + ":"
                            + currentStack.getLineNumber(), e.toString(),
                    "error_report_other",
                    "error_report_other_user");
            return null;
        }

        return item;
    }

    // get category article list info
    private CategoryArticleListInfo getCategoryArticleListInfoFromJsonString(
            String jsonString) {
        CategoryArticleListInfo item = new CategoryArticleListInfo();

        JSONObject json = null;
        try {
            json = new JSONObject(jsonString);

            item.mStatus = json.getInt("status");

            if (item.mStatus != 200) {
                return null;
            }

            item.mMessage = json.getString("message");

            item.mTotalCount = json
                    .getInt(CategoryArticleListInfo.TOTAL_COUNT);
            item.mPageCount = json
                    .getInt(CategoryArticleListInfo.PAGE_COUNT);
            item.mPageSize = json
                    .getInt(CategoryArticleListInfo.PAGE_SIZE);

            item.mListData = new LinkedList<CategoryArticleListInfo.CategoryArticleData>();

            JSONArray jsonArray = json.getJSONArray("data");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jo = (JSONObject) jsonArray.get(i);

                CategoryArticleListInfo.CategoryArticleData idata = new CategoryArticleListInfo.CategoryArticleData();

                idata.mId = jo
                        .getString(CategoryArticleListInfo.ID);
                idata.mName = jo
                        .getString(CategoryArticleListInfo.NAME);

                idata.mImageUrl = jo
                        .getString(CategoryArticleListInfo.IMAGE_URL);

                idata.mCreateTime = jo
                        .getLong(CategoryArticleListInfo.CREATE_TIME);

                idata.mSourceId = jo
                        .getString(CategoryArticleListInfo.SOURCE_ID);
                idata.mSourceName = jo
                        .getString(CategoryArticleListInfo.SOURCE_NAME);

                item.mListData.add(idata);
            }

        } catch (Exception e) {
            StackTraceElement currentStack = new Throwable().getStackTrace()[0];
            EventTracker.reportError(
                    currentStack.getFileName() + ":"
                            + currentStack.getLineNumber(), e.toString(),
                    "error_report_other",
                    "error_report_other_user");
            return null;
        }

        return item;
    }

    /**
     * Creates the list before parsing, yet a non-200 status or any failure still returns null
     * rather than a partial object. It also reads subjectName from the top level, and each entry
     * needs all six keys.
     */
    private SubjectListInfo getSubjectListFromJsonString(String strJson) {
        SubjectListInfo item = new SubjectListInfo();
        item.mListData = new LinkedList<SubjectListInfo.SubjectData>();

        JSONObject json = null;
        try {
            json = new JSONObject(strJson);
            item.mStatus = json.getInt("status");

            if (item.mStatus != 200) {
                return null;
            }
            item.mMessage = json.getString("message");
            item.mSubjectName = json.getString(SubjectListInfo.SUBJECT_NAME);

            JSONArray jsonArray = json.getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jo = (JSONObject) jsonArray.get(i);
                SubjectListInfo.SubjectData idata = new SubjectListInfo.SubjectData();

                idata.mTitle = jo.getString(SubjectListInfo.TITLE);
                idata.mThumbUrl = jo.getString(SubjectListInfo.THUMB_URL);
                idata.mPubTime = jo.getLong(SubjectListInfo.PUB_TIME);
                idata.mCategory = jo.getString(SubjectListInfo.CATEGORY);
                idata.mArticalId = jo.getString(SubjectListInfo.ATICALID);
                idata.mCategoryId = jo.getString(SubjectListInfo.CATEGORY_ID);
                item.mListData.add(idata);
            }
        } catch (Exception e) {
            StackTraceElement currentStack = new Throwable().getStackTrace()[0];
            EventTracker.reportError(
                    currentStack.getFileName() + ":"
                            + currentStack.getLineNumber(), e.toString(),
                    "error_report_other",
                    "error_report_other_user");
            return null;
        }
        return item;
    }

}
