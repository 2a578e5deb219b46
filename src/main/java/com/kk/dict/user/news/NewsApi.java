/*
 * Fetches news content over HTTP and turns the JSON replies into this package's response types:
 * banners, the main feed, article lists and subject lists, plus detail and share page addresses.
 * Each load method builds a request string that is also its cache key, calls HttpClient.request,
 * caches a successful raw body for an hour and passes it to the matching parse method. Banners and
 * first pages are always fetched and use the cache only on failure, while later pages are served
 * from the cache when present. A load method returns null when neither network nor cache yields a
 * parseable body.
 */
package com.kk.dict.user.news;

import android.content.Context;
import android.text.TextUtils;

import com.kk.dict.stats.Analytics;
import com.kk.dict.user.HttpClient;
import com.kk.dict.utils.AppUtils;
import com.kk.dict.utils.CacheStore;
import com.kk.dict.utils.ResultHolder;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsApi {

    private static NewsApi instance;

    private NewsApi(){

    }

    /**
     * Creates the single instance on first call and returns that same object afterwards; it has no
     * fields of its own, so all state lives in HttpClient and CacheStore.
     */
    public static NewsApi getInstance(){
        if(instance == null){
            instance = new NewsApi();
        }
        return instance;
    }


    private static final String EMPTY_A = "";

    private static final String EMPTY_B = "";

    private static final String GROUP_KEY = "group";

    private static final String CHANNEL_KEY = "channel";

    private static final String EMPTY_C = "";

    private static final String PAGE_KEY_A = "page";

    private static final String SIZE_KEY_A = "size";

    private static final String CATEGORY_URL = "http://content.example/category/getCategory.do?";

    private static final String EMPTY_D = "";

    private static final String PAGE_KEY_B = "page";

    private static final String SIZE_KEY_B = "size";

    private static final String TOKEN_KEY_A = "token";

    private static final String DETAIL_URL = "http://content.example/detail/viewDetail.do?";

    private static final String EMPTY_E = "";

    private static final String TOKEN_KEY_B = "token";

    private static final String SHARE_KEY = "share";

    private static final String SUBJECT_LIST_URL = "http://content.example/subject/list.do?";

    private static final String EMPTY_F = "";

    private static final String PAGE_KEY_C = "page";

    private static final String SIZE_KEY_C = "size";

    /**
     * One hour (60 × 60 = 3600 seconds), the lifetime given to every CacheStore.put in this class.
     */
    private static final int CACHE_SECONDS = 60*60;


    /**
     * Loads the banner list for a group. The network is tried first; a 200 reply with a non-empty
     * body is cached under the request string and parsed, while any other outcome falls back to a
     * cached copy. Returns null when both fail or when parseBanners rejects the body.
     */
    public HomeData loadBanners(Context context, int group){
        HomeData result = null;
        // The request string doubles as the cache key, so each group and channel pair has its own
        // cached entry.
        String url = EMPTY_B+group+"&"+CHANNEL_KEY+"="+AppUtils.getChannel(context)+"&platform=android";
        ResultHolder<String> holder = new ResultHolder<String>(null);
        // HttpClient.request returns the status code and leaves the body in holder.value; both are
        // checked because a 200 with an empty body is treated as a failure.
        int status = HttpClient.request(url,holder);
        if (status==200&&!TextUtils.isEmpty(holder.value)){
            Analytics.log(context,"news_network_request", "news_network_request_banner_list_key","true");
            // The raw body is cached before parsing, so a reply whose own status field is not 200
            // is stored anyway and later yields null from the cache as well.
            CacheStore.of(context).put(url,holder.value,CACHE_SECONDS,false);
            result = parseBanners(holder.value);
        } else {
            Analytics.log(context,"news_network_request", "news_network_request_banner_list_key","false");
            String cache = CacheStore.of(context).get(url);
            if (!TextUtils.isEmpty(cache)){
                result = parseBanners(cache);
            }
        }

        return result;
    }

    /**
     * Loads one page of the main feed. Pages other than 1 are answered from the cache when an
     * entry exists, and only a cache miss goes to the network; page 1 goes to the network and uses
     * the cache only when the request fails. Returns null when no body is obtained or parsing
     * fails.
     */
    public NewsList loadMainNews(int page, int size, Context context){
        NewsList result = null;
        String news = EMPTY_C+page+"&"+SIZE_KEY_A+"="+size;
        // later pages are read from the cache first, the first page is always fetched again
        if(page != 1) {
            String cache = CacheStore.of(context).get(news);
            if (TextUtils.isEmpty(cache)) {
                ResultHolder<String> holder = new ResultHolder<String>(null);
                int status = HttpClient.request(news, holder);
                // A cache miss that also fails on the network returns null: there is no copy to
                // fall back to, since the lookup above already found none.
                if (status == 200 && !TextUtils.isEmpty(holder.value)) {
                    Analytics.log(context, "news_network_request", "news_network_request_mian_all_key", "true");
                    if (holder.value != null && !TextUtils.isEmpty(holder.value))
                        CacheStore.of(context).put(news, holder.value, CACHE_SECONDS, true);
                    result = parseNews(holder.value);
                } else {
                    Analytics.log(context, "news_network_request", "news_network_request_mian_all_key", "false");
                }
            } else {
                // A cache hit sends no request and logs no analytics event.
                result = parseNews(cache);
            }
        } else {
            ResultHolder<String> holder = new ResultHolder<String>(null);
            int status = HttpClient.request(news, holder);
            if (status == 200 && !TextUtils.isEmpty(holder.value)) {
                Analytics.log(context, "news_network_request", "news_network_request_mian_all_key", "true");
                if (holder.value != null && !TextUtils.isEmpty(holder.value)){
                    // The old entry is removed before the new body is stored, so a fresh first
                    // page replaces whatever was cached for it.
                    CacheStore.of(context).remove(news);
                    CacheStore.of(context).put(news, holder.value, CACHE_SECONDS, true);
                    result = parseNews(holder.value);
                }
            } else {
                Analytics.log(context, "news_network_request", "news_network_request_mian_all_key", "false");
                String cache = CacheStore.of(context).get(news);
                if (!TextUtils.isEmpty(cache)){
                    result = parseNews(cache);
                }
            }
        }

        return result;
    }

    /**
     * Loads one page of articles for a category, with the same cache rules as loadMainNews: later
     * pages prefer the cache, page 1 prefers the network and falls back to the cache on failure.
     */
    public ArticleList loadArticleList(int categoryId,int page,int size,Context context){
        ArticleList result = null;
        int type = categoryId;
        // The token input is a string join, not a sum: String.valueOf(page) makes each + a
        // concatenation, so categoryId 5, page 2, size 20 contribute the digits 5, 2 and 20 in
        // that order before the constant suffix. getBytes uses the platform default charset.
        // Because the token depends only on these values, the full string is the same on repeated
        // calls and works as a stable cache key.
        String url = EMPTY_D + type+"&"+PAGE_KEY_A+"="+page+"&"+SIZE_KEY_A+"="+size
                +"&"+TOKEN_KEY_A+"="+AppUtils.buildToken((type+String.valueOf(page)+String.valueOf(size)+EMPTY_C).getBytes());
        if (page != 1){
            String cache = CacheStore.of(context).get(url);
            if (TextUtils.isEmpty(cache)){
                ResultHolder<String> holder = new ResultHolder<String>(null);
                int status = HttpClient.request(url, holder);
                if (status == 200 && !TextUtils.isEmpty(holder.value)) {
                    Analytics.log(context, "news_network_request", "news_network_request_article_list_key", "true");
                    if (holder.value != null && !TextUtils.isEmpty(holder.value))
                        CacheStore.of(context).put(url, holder.value, CACHE_SECONDS, true);
                    result = parseArticleList(holder.value);
                } else {
                    Analytics.log(context, "news_network_request", "news_network_request_article_list_key", "false");
                }
            } else {
                result = parseArticleList(cache);
            }
        } else {
            ResultHolder<String> holder = new ResultHolder<String>(null);
            int status = HttpClient.request(url, holder);
            if (status == 200 && !TextUtils.isEmpty(holder.value)) {
                Analytics.log(context, "news_network_request", "news_network_request_article_list_key", "true");
                if (holder.value != null && !TextUtils.isEmpty(holder.value)){
                    CacheStore.of(context).remove(url);
                    CacheStore.of(context).put(url,holder.value,CACHE_SECONDS,true);
                    result = parseArticleList(holder.value);
                }
            } else {
                Analytics.log(context, "news_network_request", "news_network_request_article_list_key", "false");
                String cache = CacheStore.of(context).get(url);
                if (!TextUtils.isEmpty(cache)){
                    result = parseArticleList(cache);
                }
            }
        }

        return result;
    }

    /**
     * Builds the article detail address from the id alone: the aid parameter plus a token computed
     * from the id bytes with a constant suffix. It sends no request and touches no cache.
     */
    public String buildDetailUrl(String id,Context context){
        return DETAIL_URL+"aid="+id
                +"&"+TOKEN_KEY_B+"="+AppUtils.buildToken((id+EMPTY_E).getBytes());
    }

    /**
     * Gives the same address as buildDetailUrl for the same id, with share=1 appended; being
     * static it needs no instance.
     */
    public static String buildShareUrl(String id){
        return DETAIL_URL+"aid="+id+"&"+TOKEN_KEY_B+"="+AppUtils.buildToken((id+EMPTY_E).getBytes())+"&"+SHARE_KEY+"=1";
    }

    /**
     * Loads one page of a subject's articles under the same cache rules as loadMainNews and
     * loadArticleList; the subject id, page and size together form the cache key.
     */
    public SubjectList loadSubjectList(String id,int page,int size,Context context){
        SubjectList result = null;
        String subjects = EMPTY_F+id+"&"+PAGE_KEY_C+"="+page+"&"+SIZE_KEY_C+"="+size;
        if (page != 1){
            String cache = CacheStore.of(context).get(subjects);
            if (TextUtils.isEmpty(cache)){
                ResultHolder<String> holder = new ResultHolder<String>(null);
                int status = HttpClient.request(subjects,holder);
                if (status == 200 && !TextUtils.isEmpty(holder.value)) {
                    Analytics.log(context, "news_network_request", "news_network_request_subject_list_key", "true");
                    if (holder.value != null && !TextUtils.isEmpty(holder.value))
                        CacheStore.of(context).put(subjects, holder.value, CACHE_SECONDS, true);
                    result = parseSubjects(holder.value);
                } else {
                    Analytics.log(context, "news_network_request", "news_network_request_subject_list_key", "false");
                }
            } else {
                result = parseSubjects(cache);
            }
        } else {
            ResultHolder<String> holder = new ResultHolder<String>(null);
            int status = HttpClient.request(subjects,holder);
            if (status == 200 && !TextUtils.isEmpty(holder.value)) {
                Analytics.log(context, "news_network_request", "news_network_request_subject_list_key", "true");
                if (holder.value != null && !TextUtils.isEmpty(holder.value)){
                    CacheStore.of(context).remove(subjects);
                    CacheStore.of(context).put(subjects,holder.value,CACHE_SECONDS,true);
                    result =parseSubjects(holder.value);
                }
            } else {
                Analytics.log(context, "news_network_request", "news_network_request_subject_list_key", "false");
                String cache = CacheStore.of(context).get(subjects);
                if (!TextUtils.isEmpty(cache)){
                    result = parseSubjects(cache);
                }
            }
        }

        return result;
    }

    /**
     * Parses a feed reply into a NewsList. A status field other than 200 gives null, and so does
     * any exception: a missing or mistyped field makes the JSONObject getters throw and a
     * non-object in data fails the cast, so one bad item discards the whole page. Items keep the
     * order of the data array.
     */
    private NewsList parseNews(String content){

        NewsList news = new NewsList();
        try{
            JSONObject json = new JSONObject(content);
            news.status = json.getInt("status");
            if (news.status != 200){
                news = null;
                return news;
            }
            news.message = json.getString("message");
            news.items = new LinkedList<NewsList.NewsItem>();
            JSONArray array = json.getJSONArray("data");
            for (int i = 0;i < array.length();i++){
                JSONObject object = (JSONObject) array.get(i);
                NewsList.NewsItem item = new NewsList.NewsItem();
                item.type = object.getInt(NewsList.TYPE_KEY);
                item.id = object.getString(NewsList.EMPTY);
                item.title = object.getString(NewsList.TITLE_KEY);
                item.categoryId = object.getString(NewsList.CATEGORY_ID_KEY);
                item.categoryName = object.getString(NewsList.CATEGORY_NAME_KEY);
                item.time = object.getLong(NewsList.TIME_KEY);
                item.desc = object.getString(NewsList.DESC_KEY);
                item.link = object.getString(NewsList.LINK_KEY);
                // Image addresses are copied into an array of the same length; a non-string
                // element fails the String cast and ends parsing.
                JSONArray imageArray = object.getJSONArray(NewsList.IMAGE_URL_KEY);
                item.imageUrls = new String[imageArray.length()];
                for ( int j = 0;j < imageArray.length();j ++){
                    item.imageUrls[j]=(String)imageArray.get(j);
                }
                news.items.add(item);
            }

        } catch (Exception e){
            // report the parse failure together with its source position, then give up
            Exception ee = e;
            // The loop body returns on its first pass, so the report is made once. The position
            // recorded comes from a Throwable created here in the catch block, not from the place
            // the parse exception was thrown; that detail travels only in ee.toString().
            do{
                StackTraceElement se = new Throwable().getStackTrace()[0];
                Analytics.log(se.getFileName()+":"+se.getLineNumber(),ee.toString(),"error_report_other","error_report_other_user");
                try {
                    news = null;
                    return news;
                } catch (Exception eee) {
                    ee = eee;
                    continue;
                }
            }while (true);
        }

        return news;
    }

    /**
     * Parses a banner reply into HomeData under the same rules as parseNews: null on a non-200
     * status field or on any missing, mistyped or non-object entry.
     */
    private HomeData parseBanners(String content){

        HomeData home = new HomeData();
        try{
            JSONObject json = new JSONObject(content);
            home.status = json.getInt("status");
            if(home.status != 200){
                home = null;
                return home;
            }
            home.message = json.getString("message");
            home.items = new LinkedList<HomeData.BannerItem>();
            JSONArray array = json.getJSONArray("data");
            for (int i =0;i<array.length();i++){
                JSONObject object = (JSONObject)array.get(i);
                HomeData.BannerItem item = new HomeData.BannerItem();
                item.key = object.getString("");
                item.name = object.getString("name");
                item.imageUrl = object.getString("imageUrl");
                // targetType must be numeric (org.json also accepts a numeric string); any other
                // value fails the whole parse.
                item.targetType = object.getInt("targetType");
                item.targetId = object.getString("targetId");
                item.targetUrl = object.getString("targetUrl");
                item.categoryId = object.getString("categoryId");
                item.categoryName = object.getString("categoryName");
                home.items.add(item);
            }

        } catch (Exception e){
            Exception ee = e;
            do{
                StackTraceElement se = new Throwable().getStackTrace()[0];
                Analytics.log(se.getFileName()+":"+se.getLineNumber(),ee.toString(),"error_report_other","error_report_other_user");
                try {
                    home = null;
                    return home;
                } catch (Exception eee) {
                    ee = eee;
                    continue;
                }
            }while (true);
        }

        return home;
    }

    /**
     * Parses an article page into ArticleList; besides status and message, the top-level total,
     * pageCount and pageSize fields must all be present, otherwise the whole result is null like
     * any other parse failure.
     */
    private ArticleList parseArticleList(String content){

        ArticleList list = new ArticleList();
        try{
            JSONObject object = new JSONObject(content);
            list.status = object.getInt("status");
            if (list.status != 200){
                list = null;
                return list;
            }
            list.message = object.getString("message");
            list.totalCount = object.getInt(ArticleList.TOTAL_KEY);
            list.pageCount = object.getInt(ArticleList.PAGE_COUNT_KEY);
            list.pageSize = object.getInt(ArticleList.PAGE_SIZE_KEY);
            list.entries = new LinkedList<ArticleList.ArticleEntry>();
            JSONArray array = object.getJSONArray("data");
            for (int i = 0;i<array.length();i++){
                JSONObject obj = (JSONObject)array.get(i);
                ArticleList.ArticleEntry entry = new ArticleList.ArticleEntry();
                entry.key = obj.getString(ArticleList.EMPTY);
                entry.name = obj.getString(ArticleList.NAME);
                entry.imageUrl = obj.getString(ArticleList.IMAGE_URL);
                entry.createTime = obj.getLong(ArticleList.CREATE_TIME);
                entry.siteId = obj.getString(ArticleList.SITE_ID);
                entry.siteName = obj.getString(ArticleList.SITE_NAME);
                list.entries.add(entry);
            }

        } catch (Exception e){
            Exception ee = e;
            do{
                StackTraceElement se = new Throwable().getStackTrace()[0];
                Analytics.log(se.getFileName()+":"+se.getLineNumber(),ee.toString(),"error_report_other","error_report_other_user");
                try {
                    list = null;
                    return list;
                } catch (Exception eee) {
                    ee = eee;
                    continue;
                }
            }while (true);
        }

        return list;
    }

    /**
     * Parses a subject page into SubjectList; subjectName is read once from the top level of the
     * reply, alongside status and message, and each data element becomes a SubjectItem in array
     * order.
     */
    private SubjectList parseSubjects(String content){

        SubjectList list = new SubjectList();
        list.items = new LinkedList<SubjectList.SubjectItem>();
        try{
            JSONObject object = new JSONObject(content);
            list.status = object.getInt("status");
            if (list.status!=200){
                list = null;
                return list;
            }
            list.message = object.getString("message");
            list.subjectName = object.getString(SubjectList.SUBJECT_NAME_KEY);
            JSONArray array = object.getJSONArray("data");
            for (int i =0;i<array.length();i++){
                JSONObject obj = (JSONObject)array.get(i);
                SubjectList.SubjectItem item = new SubjectList.SubjectItem();
                item.title = obj.getString(SubjectList.TITLE_KEY);
                item.thumbUrl = obj.getString(SubjectList.THUMB_URL_KEY);
                item.time = obj.getLong(SubjectList.EMPTY);
                item.category = obj.getString(SubjectList.CATEGORY_KEY);
                item.articleId = obj.getString(SubjectList.ARTICLE_ID_KEY);
                item.categoryId = obj.getString(SubjectList.CATEGORY_ID_KEY);
                list.items.add(item);
            }

        } catch (Exception e){
            Exception ee = e;
            do{
                StackTraceElement se = new Throwable().getStackTrace()[0];
                Analytics.log(se.getFileName()+":"+se.getLineNumber(),ee.toString(),"error_report_other","error_report_other_user");
                try {
                    list = null;
                    return list;
                } catch (Exception eee) {
                    ee = eee;
                    continue;
                }
            }while (true);
        }

        return list;
    }
}
