/*
 * Synchronizes the user's favorites with a server. downloadFavorites signs a GET request with a
 * digest of the secret, uid and table name, then parses the response into a FavoriteData.
 * uploadFavorites turns a FavoriteData into JSON, signs the secret, uid, table name and that
 * content, and form-posts it. Downloaded JSON with a version key is read in the current flat
 * format, where every entry holds both book and word fields; JSON without one goes to the legacy
 * parser, which reads separate book and word arrays and fills defaults for the fields that format
 * lacks. Times are sent as second-level strings, held locally in milliseconds, and request
 * outcomes and parse errors are reported through Analytics.
 */
package com.kk.dict.user;

import android.content.Context;
import android.text.TextUtils;

import com.kk.dict.data.dict.DictManager;
import com.kk.dict.provider.DictProviderHelper2;
import com.kk.dict.stats.Analytics;
import com.kk.dict.user.favorite.FavoriteInfo;
import com.kk.dict.utils.AppConstants;
import com.kk.dict.utils.AppUtils;
import com.kk.dict.utils.Logger;
import com.kk.dict.utils.ResultHolder;
import com.kk.dict.vocabulary.DictTableFive;
import com.kk.dict.vocabulary.DictTableFour;
import com.kk.dict.vocabulary.DictTableSeven;
import com.kk.dict.vocabulary.DictTableSix;
import com.kk.dict.vocabulary.DictTableThree;
import com.kk.dict.vocabulary.DictTableTwo;
import com.kk.dict.vocabulary.VocabularyDao;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 同步收藏：从服务器下载收藏数据，以及上传本地收藏至服务器。
 * 格式：[{bt:"创建时间", t:"收藏单词还是图书"，
 * bty:"图书收藏类型", bdt:"图书词典类型", bid:"图书ID", bin:"书籍索引", bdbn:"书籍所属数据库",
 * btn:"书籍所属表", bn:"书籍名称", bdesc:"图书描述", bpx:"pagex的值", wt:"创建时间",
 * wpy:"单词对应拼音", wty:"收藏类型"， wdesc:"收藏来源描述", wn:"单词"}]
 */
public class FavoriteSync {

    // ---------------------------------------------------
    // 操作类型对应的key
    private static final String TYPE_KEY = "t";
    // 图书收藏对应的key
    private static final String BOOK_DATE_KEY = "bdt";
    /**
     * Keys of the current per-entry format; a downloaded entry is kept only when every one of them
     * is present.
     */
    private static final String BOOK_ID_KEY = "bid";
    private static final String BOOK_DB_NAME_KEY = "bdbn";
    private static final String BOOK_TABLE_NAME_KEY = "btn";
    private static final String BOOK_TYPE_KEY = "bty";
    private static final String BOOK_POSITION_KEY = "bpx";
    private static final String BOOK_INDEX_KEY = "bin";
    private static final String BOOK_NAME_KEY = "bn";
    private static final String BOOK_TIME_KEY = "bt";
    private static final String BOOK_DESC_KEY = "bdesc";
    // 单词收藏对应的key
    private static final String WORD_NAME_KEY = "wn";
    /**
     * Word keys of the current format; they appear in every entry alongside the book keys, because
     * buildUploadJson writes all of them and parseFavorites requires all of them.
     */
    private static final String WORD_TIME_KEY = "wt";
    private static final String WORD_DESC_KEY = "wdesc";
    private static final String WORD_TYPE_KEY = "wty";
    private static final String WORD_PINYIN_KEY = "wpy";

    // ---------------------------------------------------
    public static final String UID_KEY = "uid";

    /**
     * Top-level array keys of the legacy download format, which keeps book and word favorites in
     * two separate lists instead of one list with a type per entry.
     */
    public static final String DATA_WORD_KEY = "data_word";
    public static final String DATA_BOOK_KEY = "data_book";
    // 收藏单词时，单词关键字
    public static final String WORD_WORD_KEY = "word_word";
    // 收藏单词时，拼音关键字
    public static final String WORD_PINYIN_FIELD_KEY = "word_pinyin";
    // 收藏单词时，字頫关键字
    public static final String WORD_ZIPIN_KEY = "word_zipin";
    // 收藏单词时，时间关键字
    public static final String WORD_TIME_FIELD_KEY = "word_time";
    // 收藏单词时，类型关键字
    public static final String WORD_TYPE_FIELD_KEY = "word_type";

    // 收藏图书时，书id关键字
    public static final String BOOK_ID_FIELD_KEY = "book_id";
    // 收藏图书时，收藏时间关键字
    public static final String BOOK_TIME_FIELD_KEY = "book_time";
    // 收藏图书时，书类型关键字
    public static final String BOOK_TYPE_FIELD_KEY = "book_type";
    // 收藏图书时，书籍名称关键字
    public static final String BOOK_NAME_FIELD_KEY = "book_name";
    // 收藏图书时，显示类型关键字
    public static final String BOOK_DISPLAY_KEY = "book_display";

    /**
     * Optional legacy book fields; when absent, parseLegacyFavorites falls back to "datum" for the
     * database and to a table found from the legacy book type.
     */
    public static final String BOOK_DB_NAME_FIELD_KEY = "book_db_name";
    public static final String BOOK_TABLE_NAME_FIELD_KEY = "book_table_name";
    // ---------------------------------------------------
    // 签名密钥
    private static final String SIGN_SECRET = "YOUR_SIGN_SECRET";
    // 从服务器获取收藏数据地址
    private static final String GET_URL = "http://sync.example/bs2/favorite/get.do?";
    // 上传收藏数据至服务器地址
    private static final String PUT_URL = "http://sync.example/bs2/favorite/put.do";
    // 收藏同步功能， 字段名
    private static final String FAVORITE_TABLE = "bs2_dict_favorite";

    // 请求参数名
    private static final String SYNC_UID_KEY = "uid";
    /**
     * Form parameter names of the upload POST; the download GET sends only uid and token.
     */
    private static final String CONTENT_KEY = "content";
    private static final String TOKEN_KEY = "token";

    // ---------------------------------------------------
    // 当前版本号
    private static final int CURRENT_VERSION = 1;

    // 收藏同步json中用户编号
    private static final String USER_UID_KEY = "uid";
    // 收藏同步json中版本key
    private static final String VERSION_KEY = "version";
    // 收藏同步json中收藏列表key
    private static final String FAVORITE_LIST_KEY = "sc";

    /**
     * Created lazily by getInstance; the class has no other instance fields, so every caller
     * shares this one object.
     */
    private static FavoriteSync instance;

    /**
     * Private, so instances come only from getInstance.
     */
    private FavoriteSync() {

    }

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static FavoriteSync getInstance() {
        if (instance == null) {
            instance = new FavoriteSync();
        }
        return instance;
    }

    /**
     * 从服务器获取最新同步的json数据，并处理，
     * 
     * @param uid
     *            用户唯一标识
     * @return 解析后得到的数据，失败时为null
     */
    public FavoriteData downloadFavorites(Context context, String uid) {
        // Stays null unless a 200 response with a usable body parses, so null covers network
        // failure, a "-1" body and parse errors alike.
        FavoriteData favoriteData = null;
        StringBuilder sbWhole = new StringBuilder();
        String token;

        // The signature input is the secret, the uid and the table name joined with no separators,
        // in that order; any other order gives a different digest.
        sbWhole.append(SIGN_SECRET).append(uid).append(FAVORITE_TABLE);

        // 计算出签名
        token = AppUtils.digest(sbWhole.toString().getBytes());
        StringBuilder sbURL = new StringBuilder();
        sbURL.append(GET_URL).append(SYNC_UID_KEY).append('=').append(uid)
                .append('&').append(TOKEN_KEY).append('=').append(token);

        ResultHolder<String> holder = new ResultHolder<String>(null);
        // The response body is read from holder.value after the call, and the returned status
        // decides whether the request counts as successful.
        int status = HttpClient.get(sbURL.toString(), holder);
        if (status == 200 && !TextUtils.isEmpty(holder.value)) {
            Analytics.onEvent(context, "network_request",
                    "network_request_synchronization_key", "true");
            // A "-1" body still counts as a successful request for analytics but gives no data, so
            // the method returns null.
            if (!TextUtils.isEmpty(holder.value) && !holder.value.equals("-1")){
                favoriteData = this.parseFavorites(context, holder.value);
            }
        } else {
            Analytics.onEvent(context, "network_request",
                    "network_request_synchronization_key", "false");
        }

        return favoriteData;
    }

    /**
     * 上传当前收藏的数据至服务器
     * 
     * @param favoriteData
     * @return 是否上传成功
     */
    public boolean uploadFavorites(FavoriteData favoriteData) {
        // Nothing is sent when the uid is missing or the list is empty, so this method never
        // uploads an empty favorites list.
        if (favoriteData == null || TextUtils.isEmpty(favoriteData.uid)
                || favoriteData.favorites == null
                || favoriteData.favorites.size() == 0) {
            return false;
        }

        // buildUploadJson returns "" only for inputs already rejected above and null when building
        // the JSON throws, so in practice this check catches that failure.
        String content = buildUploadJson(favoriteData);
        if (TextUtils.isEmpty(content)) {
            return false;
        }

        StringBuilder sbToken = new StringBuilder();
        // Unlike the download signature, this one also covers the JSON content, appended after the
        // table name; the digest is computed on the text before URL encoding.
        sbToken.append(SIGN_SECRET).append(favoriteData.uid).append(FAVORITE_TABLE)
                .append(content);
        String token = AppUtils.digest(sbToken.toString().getBytes());

        String uidEncoded = null;
        String contentEncoded = null;
        String tokenEncoded = null;
        // An encoding failure is only reported; the encoded variables stay null, and the emptiness
        // check below turns that into a false return.
        try {
            uidEncoded = URLEncoder.encode(favoriteData.uid, "UTF-8");
            contentEncoded = URLEncoder.encode(content, "UTF-8");
            tokenEncoded = URLEncoder.encode(token, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // The report location is the file name and line number of this frame, taken from the
            // first stack element of a new Throwable.
            StackTraceElement trace = new Throwable().getStackTrace()[0];
            StringBuilder location = new StringBuilder();
            location.append(trace.getFileName()).append(':')
                    .append(trace.getLineNumber());
            Analytics.reportError(location.toString(), e.toString(),
                    "error_report_other",
                    "error_report_other_user");
        }
        if (TextUtils.isEmpty(uidEncoded) || TextUtils.isEmpty(contentEncoded)
                || TextUtils.isEmpty(tokenEncoded)) {
            return false;
        }

        StringBuilder sbPost = new StringBuilder();
        // The body joins uid, content and token, each URL-encoded, as name=value pairs separated
        // by '&'.
        sbPost.append(SYNC_UID_KEY).append('=').append(uidEncoded).append('&')
                .append(CONTENT_KEY).append('=').append(contentEncoded).append('&')
                .append(TOKEN_KEY).append('=').append(tokenEncoded);

        ResultHolder<String> holder = new ResultHolder<String>(null);
        int statusCode = HttpClient.post(PUT_URL, sbPost.toString(), holder);
        // Success needs status 200 and a body that parses to the integer 1: "1" returns true,
        // while "0" or non-numeric text falls through and returns false.
        if (statusCode == 200 && holder.value != null) {
            try {
                if (Integer.valueOf(holder.value) == 1) {
                    return true;
                }
            } catch (NumberFormatException nfe) {
                StackTraceElement trace = new Throwable().getStackTrace()[0];
                StringBuilder location = new StringBuilder();
                location.append(trace.getFileName()).append(':')
                        .append(trace.getLineNumber());
                Analytics.reportError(location.toString(), nfe.toString(),
                        "error_report_other",
                        "error_report_other_user");
            }
            // Reached only when the server did not answer 1; the exchange itself is still logged
            // as a successful network request.
            Analytics.onEvent(AppConstants.appContext,
                    "network_request",
                    "network_request_synchronization_key", "true");
        } else {
            Analytics.onEvent(AppConstants.appContext,
                    "network_request",
                    "network_request_synchronization_key", "false");
        }
        return false;
    }

    /**
     * 解析从服务器下载的json
     * 
     * @param json json格式字符串
     * @return 解析后得到的数据
     */
    private FavoriteData parseFavorites(Context context, String json) {
        FavoriteData favoriteData = new FavoriteData();
        // Holds the text of the array or entry being read, so an exception report shows the JSON
        // that failed.
        String subStr = "";
        JSONObject jsonObj;
        JSONObject subObj;
        JSONArray jsonArray;

        try {
            jsonObj = new JSONObject(json);
            // JSON without a version key goes to the legacy parser before any current-format field
            // is read.
            if (!jsonObj.has(VERSION_KEY)) {
                return parseLegacyFavorites(context, json);
            }

            // getInt and getString throw when a key is missing or has the wrong type; the catch
            // below turns that into a null result.
            int version = jsonObj.getInt(VERSION_KEY);
            String uid = jsonObj.getString(USER_UID_KEY);
            if (TextUtils.isEmpty(uid)) {
                return null;
            }

            favoriteData.version = version;
            favoriteData.uid = uid;
            // The entry list sits under "sc"; if it is absent, getJSONArray throws and the whole
            // parse returns null.
            jsonArray = jsonObj.getJSONArray(FAVORITE_LIST_KEY);
            subStr = jsonArray.toString();

            if (jsonArray != null) {
                List<FavoriteInfo> lstFavoriteInfo = new ArrayList<FavoriteInfo>();

                for (int i = 0; i < jsonArray.length(); i++) {
                    FavoriteInfo info = new FavoriteInfo();
                    subObj = (JSONObject) jsonArray.get(i);
                    subStr = subObj.toString();
                    // An entry missing any of the sixteen keys is skipped and reported while the
                    // rest of the list is still parsed; a key that is present but has the wrong
                    // type throws instead and discards the whole download.
                    if (subObj.has(BOOK_TIME_KEY)
                            && subObj.has(TYPE_KEY)
                            && subObj.has(BOOK_TYPE_KEY)
                            && subObj.has(BOOK_DATE_KEY)
                            && subObj.has(BOOK_ID_KEY)
                            && subObj.has(BOOK_INDEX_KEY)
                            && subObj.has(BOOK_DB_NAME_KEY)
                            && subObj.has(BOOK_TABLE_NAME_KEY)
                            && subObj.has(BOOK_NAME_KEY)
                            && subObj.has(BOOK_DESC_KEY)
                            && subObj.has(BOOK_POSITION_KEY)
                            && subObj.has(WORD_TIME_KEY)
                            && subObj.has(WORD_PINYIN_KEY)
                            && subObj.has(WORD_TYPE_KEY)
                            && subObj.has(WORD_DESC_KEY)
                            && subObj.has(WORD_NAME_KEY)) {
                        // 秒级时间补齐为毫秒
                        String timeText = subObj.getString(BOOK_TIME_KEY);
                        // Seconds are padded to milliseconds by appending three zeros, so
                        // "1400000000" becomes 1400000000000; a one-character value such as "0" is
                        // left as is, so an unset time stays 0.
                        if (timeText.length() > 1) {
                            timeText += "000";
                        }
                        info.bookTime = Long.parseLong(timeText);
                        info.type = subObj.getInt(TYPE_KEY);
                        info.bookType = subObj.getInt(BOOK_TYPE_KEY);
                        // The "bdt" value is stored as bookDisplay, the same field buildUploadJson
                        // writes back under that key.
                        info.bookDisplay = subObj.getInt(BOOK_DATE_KEY);
                        info.bookId = subObj.getInt(BOOK_ID_KEY);
                        info.bookIndex = subObj.getInt(BOOK_INDEX_KEY);
                        info.bookDbName = subObj.getString(BOOK_DB_NAME_KEY);
                        info.bookTableName = subObj.getString(BOOK_TABLE_NAME_KEY);
                        info.bookName = subObj.getString(BOOK_NAME_KEY);
                        info.bookDesc = subObj.getString(BOOK_DESC_KEY);
                        info.bookPageX = subObj.getLong(BOOK_POSITION_KEY);
                        // 秒级时间补齐为毫秒
                        timeText = subObj.getString(WORD_TIME_KEY);
                        if (timeText.length() > 1) {
                            timeText += "000";
                        }
                        info.wordTime = Long.parseLong(timeText);
                        info.wordPinyin = subObj.getString(WORD_PINYIN_KEY);
                        info.wordType = subObj.getInt(WORD_TYPE_KEY);
                        info.wordDesc = subObj.getString(WORD_DESC_KEY);
                        info.word = subObj.getString(WORD_NAME_KEY);
                        lstFavoriteInfo.add(info);
                    } else {
                        StringBuilder sbBuf = new StringBuilder();
                        sbBuf.append("json error: ").append(subStr);

                        Analytics.onEvent(context,
                                "sysc_error",
                                "sysc_error_key", sbBuf.toString());
                    }
                }
                // The list may be empty if every entry was skipped; the result is still non-null,
                // with uid and version set.
                favoriteData.favorites = lstFavoriteInfo;
                return favoriteData;
            }
        } catch (Exception e) {
            StringBuilder sbBuf = new StringBuilder();
            sbBuf.append(e.toString()).append(subStr);
            Analytics.onEvent(context, "sysc_error",
                    "sysc_error_key", sbBuf.toString());
            return null;
        }
        return null;
    }

    /**
     * 为上传构建收藏json
     * 
     * @param favoriteData 收藏数据
     * @return json字符串，数据为空时为""，出错时为null
     */
    private String buildUploadJson(FavoriteData favoriteData) {
        if (favoriteData == null || TextUtils.isEmpty(favoriteData.uid)
                || favoriteData.favorites == null
                || favoriteData.favorites.size() == 0) {
            return "";
        }

        List<FavoriteInfo> lstFavoriteInfo = favoriteData.favorites;

        // Stays null if any put or the final toString throws; uploadFavorites treats that as
        // failure.
        String jsonRtn = null;
        JSONObject jsonObj = null;
        JSONObject subObj = null;
        JSONArray subArray = null;

        try {
            subArray = new JSONArray();
            for (FavoriteInfo info : lstFavoriteInfo) {
                subObj = new JSONObject();

                subObj.put(TYPE_KEY, info.type);

                // 时间为0时传"0"，否则截取为秒级（前10位）
                String time = "0";
                // Millisecond times are cut to their first ten digits, which is seconds:
                // 1400000000123 becomes "1400000000". Zero or negative times are sent as "0",
                // which the download parser reads back as 0.
                if (info.wordTime > 0) {
                    time = info.wordTime + "";
                    int len = time.length();
                    if (len > 10) {
                        time = time.substring(0, 10);
                    }
                }
                // Times are written as strings, matching the download side, which reads them with
                // getString before padding.
                subObj.put(WORD_TIME_KEY, time);
                subObj.put(WORD_PINYIN_KEY, info.wordPinyin);
                subObj.put(WORD_TYPE_KEY, info.wordType);
                subObj.put(WORD_DESC_KEY, info.wordDesc);
                subObj.put(WORD_NAME_KEY, info.word);
                // 时间为0时传"0"，否则截取为秒级（前10位）
                time = "0";
                if (info.bookTime > 0) {
                    time = info.bookTime + "";
                    int len = time.length();
                    if (len > 10) {
                        time = time.substring(0, 10);
                    }
                }
                subObj.put(BOOK_TIME_KEY, time);
                subObj.put(BOOK_TYPE_KEY, info.bookType);
                subObj.put(BOOK_DATE_KEY, info.bookDisplay);
                subObj.put(BOOK_ID_KEY, info.bookId);
                subObj.put(BOOK_DB_NAME_KEY, info.bookDbName);
                subObj.put(BOOK_TABLE_NAME_KEY, info.bookTableName);
                subObj.put(BOOK_NAME_KEY, info.bookName);
                subObj.put(BOOK_POSITION_KEY, info.bookPageX);
                subObj.put(BOOK_DESC_KEY, info.bookDesc);
                subObj.put(BOOK_INDEX_KEY, info.bookIndex);

                subArray.put(subObj);
            }

            // The top level holds the uid, CURRENT_VERSION and the list under "sc", so a later
            // download of this data takes the current-format path in parseFavorites.
            jsonObj = new JSONObject();
            jsonObj.put(USER_UID_KEY, favoriteData.uid);
            jsonObj.put(VERSION_KEY, CURRENT_VERSION);
            jsonObj.put(FAVORITE_LIST_KEY, subArray);

            jsonRtn = jsonObj.toString();
        } catch (Exception e) {
            StackTraceElement trace = new Throwable().getStackTrace()[0];
            StringBuilder location = new StringBuilder();
            location.append(trace.getFileName()).append(':')
                    .append(trace.getLineNumber());
            Analytics.reportError(location.toString(), e.toString(),
                    "error_report_other",
                    "error_report_other_user");
        }
        return jsonRtn;
    }

    /**
     * 解析从服务器下载的json ！！！收藏同步与备份添加version属性之前调用此方法解析！！！
     * 
     * @param json json格式字符串
     * @return 解析后得到的数据
     */
    private FavoriteData parseLegacyFavorites(Context context,
            String json) {
        // Legacy data is tagged version 0 to tell it apart from the current format.
        FavoriteData data = new FavoriteData();
        JSONObject jsonObj;
        JSONArray jsonArray;

        try {
            jsonObj = new JSONObject(json);

            String uid = jsonObj.getString(UID_KEY);
            if (TextUtils.isEmpty(uid)) {
                return null;
            }

            data.version = 0;
            data.uid = uid;
            // Books are appended first and words after them, so the list keeps that grouping
            // rather than any time order.
            List<FavoriteInfo> list = new LinkedList<FavoriteInfo>();
            data.favorites = list;

            // parse book data
            jsonArray = jsonObj.getJSONArray(DATA_BOOK_KEY);

            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    FavoriteInfo info = new FavoriteInfo();

                    JSONObject child;
                    child = (JSONObject) jsonArray.get(i);

                    // Legacy book entries become type 1 and word entries type 2. The other half of
                    // each entry gets zero or empty defaults, so the entry has every field the
                    // current format needs when it is uploaded again.
                    info.type = 1;
                    info.bookId = child.getInt(BOOK_ID_FIELD_KEY);
                    // Legacy times are stored as given, without the seconds-to-milliseconds
                    // padding the current-format parser applies.
                    info.bookTime = child.getLong(BOOK_TIME_FIELD_KEY);

                    int type = child.getInt(BOOK_TYPE_FIELD_KEY);

                    if (child.has(BOOK_DISPLAY_KEY)) {
                        info.bookDisplay = child.getInt(BOOK_DISPLAY_KEY);
                    } else {
                        info.bookDisplay = 1;
                    }

                    if (child.has(BOOK_DB_NAME_FIELD_KEY)) {
                        info.bookDbName = child.getString(BOOK_DB_NAME_FIELD_KEY);
                    } else {
                        info.bookDbName = "datum";
                    }
                    if (child.has(BOOK_TABLE_NAME_FIELD_KEY)) {
                        info.bookTableName = child.getString(BOOK_TABLE_NAME_FIELD_KEY);
                    } else {
                        // The table name comes from the legacy book type through getTableName,
                        // which returns "" for an unknown type.
                        info.bookTableName = getTableName(type);
                    }
                    if (child.has(BOOK_NAME_FIELD_KEY)) {
                        info.bookName = child.getString(BOOK_NAME_FIELD_KEY);
                    } else {
                        // Without a stored name, the display name is looked up in DictManager by
                        // book id and table name.
                        info.bookName = getDictDisplayName(info.bookId, info.bookTableName);
                    }
                    // The "vocabulary" table maps directly to book type 4; other tables ask
                    // DictManager, and a resulting type 0 is reported as an unknown table while
                    // the entry is still kept.
                    if (info.bookTableName.equals("vocabulary")) {
                        info.bookType = 4;
                    } else {
                        info.bookType = DictManager.getInstance().getDictType(
                                info.bookTableName);
                    }
                    if (info.bookType == 0) {
                        Logger.reportUnknownTable(info.bookTableName);
                    }
                    info.bookIndex = 0;
                    info.bookDesc = "";
                    info.bookPageX = 0;
                    // 单词收藏
                    info.wordTime = 0;
                    info.wordPinyin = "";
                    info.wordType = 0;
                    info.wordDesc = "";
                    info.word = "";

                    list.add(info);
                }
            }

            // parse word data
            jsonArray = jsonObj.getJSONArray(DATA_WORD_KEY);

            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject child;
                    child = (JSONObject) jsonArray.get(i);

                    FavoriteInfo info = new FavoriteInfo();

                    info.type = 2;

                    info.bookId = 0;
                    info.bookTime = 0;
                    info.bookDisplay = 0;
                    // Word entries have no book of their own; they are attached to "Dict.db" and
                    // named after the dictionary name from DictProviderHelper2.
                    info.bookDbName = "Dict.db";
                    info.bookTableName = "";
                    info.bookName = DictProviderHelper2
                            .getDictName(context);
                    info.bookType = 0;
                    info.bookIndex = 0;

                    info.bookDesc = "";
                    info.bookPageX = 0;
                    // 单词收藏
                    info.wordTime = child.getLong(WORD_TIME_FIELD_KEY);
                    info.wordPinyin = child.getString(WORD_PINYIN_FIELD_KEY);
                    info.wordType = child.getInt(WORD_TYPE_FIELD_KEY);
                    info.wordDesc = "";
                    info.word = child.getString(WORD_WORD_KEY);

                    list.add(info);
                }
            }
        } catch (Exception e) {
            StackTraceElement trace = new Throwable().getStackTrace()[0];
            StringBuilder location = new StringBuilder();
            location.append(trace.getFileName()).append(':')
                    .append(trace.getLineNumber());
            Analytics.reportError(location.toString(), e.toString(),
                    "error_report_other",
                    "error_report_other_user");
            return null;
        }

        return data;
    }

    /**
     * Looks up the dictionary in DictManager by id and table name and returns its display name.
     */
    private static String getDictDisplayName(int dicId, String tabName) {
        return DictManager.getInstance().getDict(dicId, tabName).displayName;
    }

    /**
     * 根据书的类型获取所属数据库的表名
     * 
     * @param bookType 书类型
     * @return 表名，未知类型时为""
     */
    private String getTableName(int bookType) {
        String tableName = "";
        // Maps legacy book types to table names: type 1 to VocabularyDao's table and 2 to 7 to the
        // matching DictTable classes; any other value is reported and leaves "".
        switch (bookType) {
            case 1:
                tableName = VocabularyDao.getTableName();
                break;
            case 2:
                tableName = DictTableTwo.getTableName();
                break;
            case 3:
                tableName = DictTableThree.getTableName();
                break;
            case 4:
                tableName = DictTableFour.getTableName();
                break;
            case 5:
                tableName = DictTableFive.getTableName();
                break;
            case 6:
                tableName = DictTableSix.getTableName();
                break;
            case 7:
                tableName = DictTableSeven.getTableName();
                break;
            default:
                Logger.reportUnknownBookType(bookType);
                break;
        }
        return tableName;
    }
}
